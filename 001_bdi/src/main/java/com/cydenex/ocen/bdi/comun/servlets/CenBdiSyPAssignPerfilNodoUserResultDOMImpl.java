/*
 * Builds the result document for assigning a UserPerfilNode. A __CenBdiSyPAssignPerfilNodoUser__
 * object holds the data, and a StructureArrangerDOMImpl is bound to the document's root element.
 * Each constructor and setDocument calls initialize, which creates a fresh data object and
 * arranger, so values set before a new document arrives are discarded. Each session setter first
 * updates the superclass, then rebuilds the data object's Session from its current one with only
 * the named field replaced. validateMandatoryFields checks the top structure through the arranger
 * that initialize stored.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public class CenBdiSyPAssignPerfilNodoUserResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPAssignPerfilNodoUserResult
{
	/**
	 * Replaced on every initialize call, so all setters and validation act on the instance made
	 * for the latest document.
	 */
	private __CenBdiSyPAssignPerfilNodoUser__ mainObject;

	/**
	 * The implicit superclass constructor runs first. initialize then reads
	 * getDocument().getDocumentElement(), so a document must already be in place at that point.
	 */
	public CenBdiSyPAssignPerfilNodoUserResultDOMImpl() throws InvalidResult
	{
		initialize();
	}

	public CenBdiSyPAssignPerfilNodoUserResultDOMImpl(Document theDocument) throws InvalidResult
	{
		super(theDocument);
		initialize();
	}

	/**
	 * Final, so a subclass cannot skip the re-initialize. Swapping the document builds a new
	 * mainObject and drops anything set through the old one.
	 */
	public final void setDocument(Document theDocument)
	{
		super.setDocument(theDocument);
		initialize();
	}

	private void initialize()
	{
		mainObject = new __CenBdiSyPAssignPerfilNodoUser__();
		
		// The arranger is stored on mainObject through writeArranger so that
		// validateMandatoryFields can read it back later.
		StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arr);
		// Only binds the arranger to the root element as its source; nothing is read from the
		// document here.
		arr.setSourceNode(getDocument().getDocumentElement());
	}
	
	/**
	 * The superclass is updated before mainObject's session is rebuilt. For example, with user U
	 * and country C, setLanguage(L) leaves a Session holding U, C and L, and the other five fields
	 * are copied unchanged. The IP address is always copied, because no setter in this class
	 * replaces it.
	 */
	public void setLanguage(Language theLanguage) throws InvalidResult
	{
		super.setLanguage(theLanguage);
		// readSession is called once per field, so every value is taken from whatever Session
		// mainObject currently holds.
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			theLanguage,
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),			
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}
	
	public void setCountry(Country theCountry) throws InvalidResult
	{
		super.setCountry(theCountry);
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			theCountry,
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),			
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setMethod(Method theMethod) throws InvalidResult
	{
		super.setMethod(theMethod);
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			theMethod,	
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setUser(User theUser) throws InvalidResult
	{
		super.setUser(theUser);
		mainObject.writeSession(new Session(
			theUser,
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),			
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setProfile(Profile theProfile) throws InvalidResult
	{
		super.setProfile(theProfile);
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			theProfile,
			mainObject.readSession().getMethod(),
			mainObject.readSession().getSessionId(),
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}

	public void setSessionId(String theSessionId) throws InvalidResult
	{
		super.setSessionId(theSessionId);
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),			
			theSessionId,
			mainObject.readSession().getSessionAuthorityId(),
			mainObject.readSession().getIPAddress()));
	}
	
	public void setSessionAuthorityId(String theSessionAuthorityId) throws InvalidResult
	{
		super.setSessionAuthorityId(theSessionAuthorityId);
		mainObject.writeSession(new Session(
			mainObject.readSession().getUser(),
			mainObject.readSession().getCountry(),
			mainObject.readSession().getLanguage(),
			mainObject.readSession().getProfile(),
			mainObject.readSession().getMethod(),			
			mainObject.readSession().getSessionId(),
			theSessionAuthorityId,
			mainObject.readSession().getIPAddress()));
	}
	
	/**
	 * The cast holds because initialize stores a StructureArrangerDOMImpl as the arranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

		
	/**
	 * Unlike the session setters, this only updates mainObject and never calls the superclass.
	 */
	public void setUserPerfilNode(UserPerfilNode theUserPerfilNode) throws InvalidResult
	{
		mainObject.setUserPerfilNode(theUserPerfilNode);
	}
	

}
