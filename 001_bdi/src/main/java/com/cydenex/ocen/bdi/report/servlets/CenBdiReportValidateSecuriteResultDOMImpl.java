/*
 * Builds the result document for security validation. initialize pairs each document with a fresh
 * __CenBdiReportValidateSecurite__ whose DOM arranger writes under the root element, and setList
 * stores the outcome list there. The session setters pass each value to the base class and then
 * replace the stored Session with a copy that differs in that one field, so both views agree.
 * Because setDocument creates a new object, the list and session values must be set after any
 * setDocument call.
 */
package com.cydenex.ocen.bdi.report.servlets;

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

public class CenBdiReportValidateSecuriteResultDOMImpl extends ResultDOMImpl implements ICenBdiReportValidateSecuriteResult
{
	private __CenBdiReportValidateSecurite__ mainObject;
	
	public CenBdiReportValidateSecuriteResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenBdiReportValidateSecuriteResultDOMImpl(Document document) throws InvalidResult
	{
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document)
	{
		super.setDocument(document);
		initialize();
	}
	
	private void initialize()
	{
		mainObject = new __CenBdiReportValidateSecurite__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * The super call comes first, so an InvalidResult leaves the stored Session untouched. The
	 * copy keeps the Session constructor order (user, country, language, profile, method, session
	 * id, authority id, IP address), with myLanguage third.
	 */
	public void setLanguage(Language myLanguage) throws InvalidResult
	{
		super.setLanguage(myLanguage);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), myLanguage, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * Country is the second argument; the other values are taken from the stored session as it is
	 * right now.
	 */
	public void setCountry(Country myCountry) throws InvalidResult
	{
		super.setCountry(myCountry);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), myCountry, mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	public void setMethod(Method myMethod) throws InvalidResult
	{
		super.setMethod(myMethod);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), myMethod, mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * myUser is the first argument. The IP address is always copied, since no setter here takes a
	 * new one.
	 */
	public void setUser(User myUser) throws InvalidResult
	{
		super.setUser(myUser);
		mainObject.writeSession(new Session(myUser, mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	public void setProfile(Profile myProfile) throws InvalidResult
	{
		super.setProfile(myProfile);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), myProfile, mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * Only the session id, the sixth argument, changes; the authority id, seventh, is left as
	 * stored.
	 */
	public void setSessionId(String mySessionId) throws InvalidResult
	{
		super.setSessionId(mySessionId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mySessionId, mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	public void setSessionAuthorityId(String mySessionAuthorityId) throws InvalidResult
	{
		super.setSessionAuthorityId(mySessionAuthorityId);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), mainObject.readSession().getLanguage(), mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mySessionAuthorityId, mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * The cast relies on initialize storing a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	/**
	 * The list is written only to mainObject and, unlike the session setters, is not passed to the
	 * base class.
	 */
	public void setList(List myList) throws InvalidResult
	{
		mainObject.setList(myList);
	}
}
