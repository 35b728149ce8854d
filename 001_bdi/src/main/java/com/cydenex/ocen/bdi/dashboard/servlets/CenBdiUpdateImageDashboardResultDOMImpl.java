/*
 * Builds the outgoing DOM result for an update-image-dashboard call. A nested
 * __CenBdiUpdateImageDashboard__ object holds the content and is bound, through a
 * StructureArrangerDOMImpl, to the root element of the result document. Each session setter
 * changes the inherited result first and then replaces the nested object's Session with a copy
 * that differs in that one value. Session data is stored only in the nested object, and
 * setDocument discards everything by building a new nested object.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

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

public class CenBdiUpdateImageDashboardResultDOMImpl extends ResultDOMImpl implements ICenBdiUpdateImageDashboardResult
{
	/**
	 * Replaced by every initialize call, so earlier content is lost whenever the document changes.
	 */
	private ICenBdiUpdateImageDashboardResult.__CenBdiUpdateImageDashboard__ mainObject;
	
	public CenBdiUpdateImageDashboardResultDOMImpl() throws InvalidResult
	{
		super();
		// Must run after super() so that getDocument() returns the document the superclass
		// created.
		initialize();
	}
	
	public CenBdiUpdateImageDashboardResultDOMImpl(Document myDocument) throws InvalidResult
	{
		super(myDocument);		
		initialize();
	}
	
	/**
	 * Final, so the rebuild of the nested object and arranger cannot be skipped for a new
	 * document.
	 */
	public final void setDocument(Document myDocument)
	{
		super.setDocument(myDocument);
		initialize();
	}
	
	private void initialize()
	{
		// The arranger is written into the nested object before it is bound to the root element;
		// validateMandatoryFields later reads it back from the object.
		mainObject=new ICenBdiUpdateImageDashboardResult.__CenBdiUpdateImageDashboard__();
		
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void setLanguage(Language myLanguage) throws InvalidResult 

	{
		// The superclass goes first; if it throws InvalidResult, the nested session keeps its old
		// values.
		super.setLanguage(myLanguage);
		// Builds a fresh Session from the current nested one with only the language changed. For
		// example, profile P with language A becomes profile P with language B.
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				myLanguage,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	
	public void setCountry(Country myCountry) throws InvalidResult 

	{
		// The country is the second argument. None of these setters replaces the IP address; it is
		// always carried over.
		super.setCountry(myCountry);
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				myCountry,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	
	public void setMethod(Method myMethod) throws InvalidResult 

	{
		// The method fills the fifth slot; the user, country, language and profile are copied
		// unchanged.
		super.setMethod(myMethod);
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				myMethod,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	
	public void setUser(User myUser) throws InvalidResult 

	{
		// The user goes first; the other seven values come from the current nested session.
		super.setUser(myUser);
		mainObject.writeSession(new Session(
				myUser,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	
	public void setProfile(Profile myProfile) throws InvalidResult 

	{
		// The profile takes the fourth slot.
		super.setProfile(myProfile);
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				myProfile,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}
	
	public void setSessionId(String mySessionId) throws InvalidResult

	{
		// The session id fills the sixth slot.
		super.setSessionId(mySessionId);
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mySessionId,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	public void setSessionAuthorityId(String mySessionAuthorityId) throws InvalidResult
	{
		// The authority id takes the seventh slot, ahead of the copied IP address.
		super.setSessionAuthorityId(mySessionAuthorityId);
		mainObject.writeSession(new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mySessionAuthorityId,
				mainObject.readSession().getIPAddress()));
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
	{
		((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
	}
	

	public void setSessionData(SessionData mySessionData) throws InvalidResult 

	{
		// Written only to the nested object; the superclass is not updated here.
		mainObject.setSessionData(mySessionData);
	}
	

}
