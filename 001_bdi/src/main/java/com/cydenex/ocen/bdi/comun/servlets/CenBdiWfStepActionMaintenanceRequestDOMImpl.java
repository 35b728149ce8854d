/*
 * Turns an incoming XML document into a typed step action maintenance request holding a step
 * action list and a delete list. The constructor and setDocument both build a fresh structure
 * object and bind a StructureArrangerDOMImpl to it. They then fill it from the document's root
 * element and store a Session copied from the active session. Getters read from that structure,
 * and each exists method reports whether its getter yields a non-null value.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiWfStepActionMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiWfStepActionMaintenanceRequest 
{
	/**
	 * Replaced by a new instance on every initialize call, so nothing read from an earlier
	 * document survives setDocument.
	 */
	private ICenBdiWfStepActionMaintenanceRequest.__CenBdiWfStepActionMaintenance__ mainObject;

	public CenBdiWfStepActionMaintenanceRequestDOMImpl ( Document document ) 
	{
		super(document);
		initialize();
	}
	
	@Override
	final public void setDocument ( Document document ) 
	{
		// The superclass must hold the new document first, since initialize reads
		// getDocument().getDocumentElement().
		super.setDocument(document);
		initialize();
	}
	
	/**
	 * Fill data from document
	 */
	private void initialize () 
	{
		//Initialize structure mainObject
		mainObject=new __CenBdiWfStepActionMaintenance__();
		
		try
	    {
			//Set arranger
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger(arranger);
			
			//Read input
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			//Set session
			Request.ActiveSession activeSession = this.getActiveSession();
			// Copies all eight active-session fields, including the IP address, into a new Session
			// owned by the structure.
			mainObject.writeSession(new Session(
					activeSession.getUser(),
					activeSession.getCountry(),
					activeSession.getLanguage(),
					activeSession.getProfile(),
					activeSession.getMethod(),
					activeSession.getSessionId(), 
					activeSession.getSessionAuthorityId(), 
					activeSession.getIPAddress()));
	    }
		catch ( InvalidValueFormatException ex )
		{
			// Checked parse failures become unchecked, so the constructor and setDocument declare
			// no exceptions; the cause is kept.
			throw new RuntimeException(ex);
		}
		catch ( InvalidRequest ex )
		{
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiWfStepActionMaintenanceRequest.StepActionList getStepActionList () throws InvalidRequest 
	{ 
		return mainObject.getStepActionList(); 
	}

	public boolean existsStepActionList () 
	{
		try
		{
			return getStepActionList()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public ICenBdiWfStepActionMaintenanceRequest.DeleteStepActionList getDeleteStepActionList () throws InvalidRequest 
	{ 
		return mainObject.getDeleteStepActionList(); 
	}

	public boolean existsDeleteStepActionList () 
	{
		try
		{
			return getDeleteStepActionList()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}
}
