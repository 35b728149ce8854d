package com.cydenex.ocen.mam.measures.servlets;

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

/**
 * Implementation class for interface {@link ICenMamObtainDateNextThrowResult}
 */
public  class
			CenMamObtainDateNextThrowResultDOMImpl
extends		ResultDOMImpl
implements	ICenMamObtainDateNextThrowResult
{
	//private variables
	private __CenMamObtainDateNextThrow__ mainObject;
	/**
	 * Constructor that does not initialize result with xml document
	 */
	public
		CenMamObtainDateNextThrowResultDOMImpl()
	throws InvalidResult
	{
		super();
		initialize();
	}

	/**
	 * Constructor for initializing result with xml document
	 * @param doc xml document that will initialize this result
	 */
	public
		CenMamObtainDateNextThrowResultDOMImpl(
		Document doc) 
	throws InvalidResult
	{
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc)
	{
	   super.setDocument(doc);
	   initialize();
	}

	/**
	 * Initializes this result to the xml structure
	 */
	private void
	initialize()
	{
		mainObject = new __CenMamObtainDateNextThrow__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

   

		
	

	/**
	 * Set the result's language
	 * @param lang language information to fill this result with
	 */
	public void
	setLanguage(
	Language lang)
	throws InvalidResult
	{
		super.setLanguage(lang);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				lang,
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}

	/**
	 * Set the result's country
	 * @param cnt country information to fill this result with
	 */
	public void
	setCountry(
	Country cnt)
	throws InvalidResult
	{
		super.setCountry(cnt);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				cnt,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}

	/**
	 * Set the result's method
	 * @param met method information to fill this result with
	 */
	public void
	setMethod(
	Method met)
	throws InvalidResult
	{
		super.setMethod(met);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				met,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}

	/**
	 * Sets the result's user
	 * @param usr User information to fill this result with
	 */
	public void
	setUser(
	User usr)
	throws InvalidResult
	{
		super.setUser(usr);
		mainObject.writeSession(
			new Session(
				usr,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}

	/**
	 * Sets the result's profile
	 * @param prf Profile information to fill this result with
	 */
	public void
	setProfile(
	Profile prf)
	throws InvalidResult
	{
		super.setProfile(prf);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				prf,
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}
	
	public void
	setSessionId(
	String sessionId)
	throws InvalidResult
	{
		super.setSessionId(sessionId);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				sessionId,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress())
			);
			
		
	}

	public void
	setSessionAuthorityId(
	String sessionAuthorityId)
	throws InvalidResult
	{
		super.setSessionAuthorityId(sessionAuthorityId);
		mainObject.writeSession(
			new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(),
				mainObject.readSession().getSessionId(),
				sessionAuthorityId,
				mainObject.readSession().getIPAddress())
			);
			
		
	}
	

	/**
	 * Validates that this result has all required fields, throws MissingMandatoryFieldException
	 * if validation fails
	 */
	public void
	validateMandatoryFields()
	throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void
	setCenMamElement(CenMamElement myCenMamElement)
		throws InvalidResult
	{
		mainObject.setCenMamElement(myCenMamElement);
	}
	

	
		
}
