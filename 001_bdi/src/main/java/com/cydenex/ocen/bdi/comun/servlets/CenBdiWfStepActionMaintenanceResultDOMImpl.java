/*
 * Builds the output XML for a step action maintenance call: the step action list and delete list
 * are written through a structure object bound to the document's root element. Each session setter
 * first updates the base result, then stores in the structure a new Session equal to the current
 * one with just that field swapped. Calling setDocument runs initialize again, which discards the
 * structure and any lists or session values already set on it, so the document should be settled
 * before data is filled in.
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

public class CenBdiWfStepActionMaintenanceResultDOMImpl extends ResultDOMImpl implements ICenBdiWfStepActionMaintenanceResult 
{
	/**
	 * Owns the arranger and session for the output; recreated by each initialize call.
	 */
	private ICenBdiWfStepActionMaintenanceResult.__CenBdiWfStepActionMaintenance__ mainObject;

	public CenBdiWfStepActionMaintenanceResultDOMImpl () throws InvalidResult 
	{
		super();
		initialize();
	}
	
	public CenBdiWfStepActionMaintenanceResultDOMImpl ( Document document ) throws InvalidResult 
	{
		super(document);
		initialize();
	}
	
	@Override
	final public void setDocument ( Document document ) 
	{
		// The base class must hold the new document before initialize binds the arranger to its
		// root element.
		super.setDocument(document);
		initialize();
	}
	
	private void initialize () 
	{
		//Initialize structure mainObject
		mainObject=new __CenBdiWfStepActionMaintenance__();
		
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
		// Every field but language is re-read from the current session, so an earlier setCountry
		// or setUser stays in effect. readSession must already return a session here, or the first
		// getUser call throws NullPointerException. For example, after setCountry(c) and then
		// setLanguage(l), the stored session holds both c and l.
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
		// Same copy-and-replace pattern as setLanguage, swapping only the country.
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
		// Swaps only the method; user, country, language, profile, both ids and IP address carry
		// over.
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
		// Replaces the user while keeping every other field of the current structure session.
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
		// Only the profile changes here; fields changed by earlier setters are preserved because
		// each is read back from the stored session.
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
		// The new session id goes in the sixth constructor position; the authority id and IP
		// address are kept.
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
		// The IP address has no setter in this class, so it carries over from the session already
		// stored.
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
	 * Casts the stored arranger back to StructureArrangerDOMImpl, which holds since initialize
	 * stores only that type, and checks the top-level structure's mandatory fields.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setStepActionList ( ICenBdiWfStepActionMaintenanceResult.StepActionList myStepActionList ) throws InvalidResult 
	{ 
		// Stored on the current structure; a later setDocument drops it.
		mainObject.setStepActionList(myStepActionList);
	}

	public void setDeleteStepActionList ( ICenBdiWfStepActionMaintenanceResult.DeleteStepActionList myDeleteStepActionList ) throws InvalidResult 
	{ 
		mainObject.setDeleteStepActionList(myDeleteStepActionList);
	}
}
