/*
 * Builds the send-mail result document. initialize gives each document a fresh
 * __CenBdiReportStoreSendMail__ whose DOM arranger targets the root element, and setResult and
 * setMessage write outcome fields into it. Each session setter first hands its value to the base
 * class, then rebuilds the object's Session with that one field replaced and the others copied
 * from the current session. This keeps the base class and the stored Session in step. setDocument
 * resets the object, so values set before it are lost.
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

public class CenBdiReportStoreSendMailResultDOMImpl extends ResultDOMImpl implements ICenBdiReportStoreSendMailResult
{
	private __CenBdiReportStoreSendMail__ mainObject;
	
	public CenBdiReportStoreSendMailResultDOMImpl() throws InvalidResult
	{
		super();
		initialize();
	}
	
	public CenBdiReportStoreSendMailResultDOMImpl(Document document) throws InvalidResult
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
		mainObject = new __CenBdiReportStoreSendMail__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * Session is rebuilt whole rather than changed in place. It takes eight arguments in a fixed
	 * order (user, country, language, profile, method, session id, authority id, IP address), and
	 * myLanguage goes third. If super.setLanguage throws InvalidResult, the stored session stays
	 * unchanged.
	 */
	public void setLanguage(Language myLanguage) throws InvalidResult
	{
		super.setLanguage(myLanguage);
		mainObject.writeSession(new Session(mainObject.readSession().getUser(), mainObject.readSession().getCountry(), myLanguage, mainObject.readSession().getProfile(), mainObject.readSession().getMethod(), mainObject.readSession().getSessionId(), mainObject.readSession().getSessionAuthorityId(), mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * Same rebuild with myCountry in second place; the other seven values are read from the stored
	 * session as it stands at this call.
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
	 * Same rebuild with myUser first. No setter here replaces the IP address, so every rebuild
	 * carries it over unchanged.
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
	 * Only the sixth argument changes. For example, setting "abc" keeps user, country, language,
	 * profile, method, authority id and address as they were.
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
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
	
	/**
	 * Unlike the session setters, result and message go only to mainObject and not to the base
	 * class.
	 */
	public void setResult(Long myResult) throws InvalidResult
	{
		mainObject.setResult(myResult);
	}
	
	public void setMessage(String myMessage) throws InvalidResult
	{
		mainObject.setMessage(myMessage);
	}
}
