/*
 * Builds the output XML for a step manager call, holding an integer return value and a return code
 * set through a structure bound to the document's root element. Session setters update the base
 * result and then replace the structure's Session with a copy that differs in one field. Because
 * setDocument reruns initialize and discards the structure, data set before it is lost, so the
 * document should be settled first.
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

public class CenBdiWfStepManagerResultDOMImpl extends ResultDOMImpl implements ICenBdiWfStepManagerResult 
{
	/**
	 * Replaced on each initialize; holds the arranger, the session and both return values.
	 */
	private ICenBdiWfStepManagerResult.__CenBdiWfStepManager__ mainObject;

	public CenBdiWfStepManagerResultDOMImpl () throws InvalidResult 
	{
		super();
		initialize();
	}
	
	public CenBdiWfStepManagerResultDOMImpl ( Document document ) throws InvalidResult 
	{
		super(document);
		initialize();
	}
	
	@Override
	final public void setDocument ( Document document ) 
	{
		// The base class must hold the new document before initialize reads its root element.
		super.setDocument(document);
		initialize();
	}
	
	private void initialize () 
	{
		//Initialize structure mainObject
		mainObject=new __CenBdiWfStepManager__();
		
		//Set arranger
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl ( mainObject, false, true );
		mainObject.writeArranger(arranger);
		
		//Set output node and create attributes on output document
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setLanguage ( Language language ) throws InvalidResult
	{
		super.setLanguage(language);
		// Rebuilds the session from the current one with only the language swapped, so values from
		// earlier setters persist. readSession must return a session here, or the first getUser
		// call throws NullPointerException. After setUser(u) and then setLanguage(l), both u and l
		// are in the stored session.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				language,
				mainObject.readSession().getProfile(), 
				mainObject.readSession().getMethod(), 
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setCountry ( Country country ) throws InvalidResult
	{
		super.setCountry(country);
		// Swaps only the country, in the second constructor position.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				country,
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(), 
				mainObject.readSession().getMethod(), 
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setMethod ( Method method ) throws InvalidResult
	{
		super.setMethod(method);
		// The method goes in the fifth position; every other field is read back from the stored
		// session.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(), 
				method,
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setUser ( User user ) throws InvalidResult
	{
		super.setUser(user);
		// Replaces the user in the first position and keeps the rest.
		mainObject.writeSession( new Session(
				user,
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(), 
				mainObject.readSession().getMethod(), 
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setProfile ( Profile profile ) throws InvalidResult
	{
		super.setProfile(profile);
		// Only the profile changes; the IP address has no setter and carries over.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				profile,
				mainObject.readSession().getMethod(), 
				mainObject.readSession().getSessionId(),
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setSessionId ( String sessionId ) throws InvalidResult
	{
		super.setSessionId(sessionId);
		// The session id is the sixth argument; the authority id and IP address stay as stored.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(), 
				sessionId,
				mainObject.readSession().getSessionAuthorityId(),
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * Propagate session data to subordinators
	 */
	public void setSessionAuthorityId ( String sessionAuthorityId ) throws InvalidResult
	{
		super.setSessionAuthorityId(sessionAuthorityId);
		// The authority id is the seventh argument; all other fields come from the current
		// session.
		mainObject.writeSession( new Session(
				mainObject.readSession().getUser(),
				mainObject.readSession().getCountry(),
				mainObject.readSession().getLanguage(),
				mainObject.readSession().getProfile(),
				mainObject.readSession().getMethod(), 
				mainObject.readSession().getSessionId(),
				sessionAuthorityId,
				mainObject.readSession().getIPAddress()));
	}

	/**
	 * The cast holds because initialize stores only a StructureArrangerDOMImpl as the arranger.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIntReturn ( int myIntReturn ) throws InvalidResult 
	{ 
		// Stored on the current structure, so a later setDocument drops it; the int is passed as
		// given, with no range check here.
		mainObject.setIntReturn(myIntReturn);
	}

	public void setCodReturn ( String myCodReturn ) throws InvalidResult 
	{ 
		// This method does not check the code before storing it.
		mainObject.setCodReturn(myCodReturn);
	}
}
