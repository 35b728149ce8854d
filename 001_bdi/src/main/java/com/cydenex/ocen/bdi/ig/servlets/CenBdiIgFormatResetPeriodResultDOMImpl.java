/*
 * Builds the result document for the format reset period operation around a
 * __CenBdiIgFormatResetPeriod__ object attached to the document's root element. Besides storing
 * the GlobalResult, it keeps a Session inside that object in step with the session fields set on
 * the result. Each overridden setter first lets ResultDOMImpl record the value, then replaces the
 * stored Session with a copy in which only that one field differs. Because setDocument recreates
 * the object, session values and the GlobalResult set earlier are not carried over to a new
 * document.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.User;

import org.w3c.dom.Document;

public class CenBdiIgFormatResetPeriodResultDOMImpl extends ResultDOMImpl implements
        ICenBdiIgFormatResetPeriodResult {

	private __CenBdiIgFormatResetPeriod__ mainObject;

	public CenBdiIgFormatResetPeriodResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiIgFormatResetPeriodResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFormatResetPeriod__();
		StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(myArranger);
		myArranger.setSourceNode(getDocument().getDocumentElement());
	}

	// ------------------------------------------------------------------------
	// Session Handling
	// ------------------------------------------------------------------------

	@Override
	public void setLanguage(Language value) throws InvalidResult {
		// Calling super first means an InvalidResult from it leaves the stored Session unchanged.
		// The other seven values are taken from readSession(), which is called once per field;
		// language is the third constructor argument.
		super.setLanguage(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject
		        .readSession().getCountry(), value, mainObject.readSession().getProfile(),
		        mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
		        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession()
		                .getIPAddress()));
	}

	@Override
	public void setCountry(Country value) throws InvalidResult {
		// Country is the second Session argument. For example, after setCountry the stored session
		// keeps its old user, language, profile, method, ids and IP address and differs only in
		// country.
		super.setCountry(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), value, mainObject
		        .readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject
		        .readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject
		        .readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setMethod(Method value) throws InvalidResult {
		// Method is the fifth argument, between profile and session id.
		super.setMethod(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject
		        .readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject
		        .readSession().getProfile(), value, mainObject.readSession().getSessionId(),
		        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession()
		                .getIPAddress()));
	}

	@Override
	public void setUser(User value) throws InvalidResult {
		// User is the first argument; the other seven are copied from the current session.
		super.setUser(value);
		mainObject.writeSession(new Session(value, mainObject.readSession().getCountry(), mainObject
		        .readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject
		        .readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject
		        .readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setProfile(Profile value) throws InvalidResult {
		// Profile goes fourth, after language and before method.
		super.setProfile(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject
		        .readSession().getCountry(), mainObject.readSession().getLanguage(), value,
		        mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(),
		        mainObject.readSession().getSessionAuthorityId(), mainObject.readSession()
		                .getIPAddress()));
	}

	@Override
	public void setSessionId(String value) throws InvalidResult {
		// The session id is the sixth argument and the authority id the seventh. Both are Strings,
		// so swapping them would still compile and would silently exchange the two values.
		super.setSessionId(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject
		        .readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject
		        .readSession().getProfile(), mainObject.readSession().getMethod(), value, mainObject
		        .readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}

	@Override
	public void setSessionAuthorityId(String value) throws InvalidResult {
		// The IP address has no setter here, so every setter copies it unchanged from the current
		// session.
		super.setSessionAuthorityId(value);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject
		        .readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject
		        .readSession().getProfile(), mainObject.readSession().getMethod(), mainObject
		        .readSession().getSessionId(), value, mainObject.readSession().getIPAddress()));
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Stored on mainObject only; unlike the session setters, this does not call the superclass.
	 */
	@Override
	public void setGlobalResult(GlobalResult myGlobalResult) throws InvalidResult {
		mainObject.setGlobalResult(myGlobalResult);
	}

}
