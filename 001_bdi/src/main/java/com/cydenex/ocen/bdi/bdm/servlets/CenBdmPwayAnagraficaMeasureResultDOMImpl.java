/*
 * Builds the result for the measure operation and keeps the main object's session in step with the
 * result header. initialize creates an empty main object and points its arranger at the document's
 * root element. Each header setter first updates the superclass, then replaces the stored Session
 * with a copy that differs in one field. setRESULTADO supplies the payload. initialize here writes
 * no session, so the setters read whatever session the main object already holds.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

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

public class CenBdmPwayAnagraficaMeasureResultDOMImpl extends ResultDOMImpl implements ICenBdmPwayAnagraficaMeasureResult {
	private __CenBdmPwayAnagraficaMeasure__ mainObject;

	public CenBdmPwayAnagraficaMeasureResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenBdmPwayAnagraficaMeasureResultDOMImpl(Document xd) throws InvalidResult {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	/**
	 * setDocument reruns this, so a new document also drops the session that the setters built up.
	 */
	private void initialize() {
		mainObject = new __CenBdmPwayAnagraficaMeasure__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	// Each setter below also rewrites the main object's session with the new value
	public void setLanguage(Language language) throws InvalidResult {
		super.setLanguage(language);
		// The Session is rebuilt rather than changed in place, with readSession called once for
		// each kept field. For example, after setCountry(c) and then setLanguage(l), this call
		// reads the session that already holds c, so both values survive.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				language,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setCountry(Country country) throws InvalidResult {
		super.setCountry(country);
		// Only the second argument changes; the user, language, profile, method, both session ids
		// and the IP address are copied from the current session.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				country,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setMethod(Method method) throws InvalidResult {
		super.setMethod(method);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				method,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setUser(User user) throws InvalidResult {
		super.setUser(user);
		mainObject.writeSession(new Session(user,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setProfile(Profile profile) throws InvalidResult {
		super.setProfile(profile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				profile,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * sessionId and sessionAuthorityId are both Strings in adjacent positions. The sixth and
	 * seventh arguments must keep this order, or the two values would swap without a compile
	 * error.
	 */
	public void setSessionId(String sessionId) throws InvalidResult {
		super.setSessionId(sessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				sessionId,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		super.setSessionAuthorityId(sessionAuthorityId);
		// No setter here covers the IP address, so every rebuild carries it over from the session
		// already held.
		mainObject.writeSession(new Session(mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				sessionAuthorityId,
				mainObject.readSession().getIPAddress()));
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	/**
	 * Sets only the payload on the main object; unlike the header setters, it leaves the session
	 * untouched.
	 */
	public void setRESULTADO(java.lang.Long myRESULTADO) throws InvalidResult {
		mainObject.setRESULTADO(myRESULTADO);
	}
}
