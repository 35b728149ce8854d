/*
 * Parses an incoming XML document into a typed step model maintenance request with a step model
 * list, a delete list, a step responsible list and a graph id. The constructor and setDocument
 * rebuild the structure, fill it from the root element through a StructureArrangerDOMImpl and
 * attach a Session copied from the active session. Getters delegate to that structure. Each exists
 * method is true only for a non-null result and false when the getter throws InvalidRequest.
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

public class CenBdiWfStepModelMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiWfStepModelMaintenanceRequest 
{
	/**
	 * A new instance per initialize, so lists from an earlier document do not survive setDocument.
	 */
	private ICenBdiWfStepModelMaintenanceRequest.__CenBdiWfStepModelMaintenance__ mainObject;

	public CenBdiWfStepModelMaintenanceRequestDOMImpl ( Document document ) 
	{
		super(document);
		initialize();
	}
	
	@Override
	final public void setDocument ( Document document ) 
	{
		// Must precede initialize, which reads this document's root element.
		super.setDocument(document);
		initialize();
	}
	
	/**
	 * Fill data from document
	 */
	private void initialize () 
	{
		//Initialize structure mainObject
		mainObject=new __CenBdiWfStepModelMaintenance__();
		
		try
	    {
			//Set arranger
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			mainObject.writeArranger(arranger);
			
			//Read input
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			//Set session
			Request.ActiveSession activeSession = this.getActiveSession();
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
			// Checked parse and session failures surface as unchecked exceptions with the cause
			// kept.
			throw new RuntimeException(ex);
		}
		catch ( InvalidRequest ex )
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Not called during initialize; callers run it to check mandatory fields of the top-level
	 * structure.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiWfStepModelMaintenanceRequest.StepModelList getStepModelList () throws InvalidRequest 
	{ 
		return mainObject.getStepModelList(); 
	}

	public boolean existsStepModelList () 
	{
		try
		{
			return getStepModelList()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public ICenBdiWfStepModelMaintenanceRequest.DeleteStepModelList getDeleteStepModelList () throws InvalidRequest 
	{ 
		return mainObject.getDeleteStepModelList(); 
	}

	public boolean existsDeleteStepModelList () 
	{
		try
		{
			return getDeleteStepModelList()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public ICenBdiWfStepModelMaintenanceRequest.StepResponsibleList getStepResponsibleList () throws InvalidRequest 
	{ 
		return mainObject.getStepResponsibleList(); 
	}

	public boolean existsStepResponsibleList () 
	{
		try
		{
			// Absent and unreadable lists look alike to callers: both give false.
			return getStepResponsibleList()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public Long getIdGraph () throws InvalidRequest 
	{ 
		return mainObject.getIdGraph(); 
	}

	public boolean existsIdGraph () 
	{
		try
		{
			// Checks only presence; a graph id of zero still counts as existing.
			return getIdGraph()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}
}
