/*
 * Parses an incoming XML document into a typed step manager request. It carries entity id, module
 * code, step and next-step codes, comments, graph id, operation, entity status id and entity type.
 * The constructor and setDocument both rebuild the structure object, fill it from the document
 * root through a StructureArrangerDOMImpl and attach a Session copied from the active session.
 * Each getter delegates to the structure, and its exists partner answers true only when that
 * getter returns non-null without throwing InvalidRequest.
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

public class CenBdiWfStepManagerRequestDOMImpl extends RequestDOMImp implements ICenBdiWfStepManagerRequest 
{
	/**
	 * Recreated by each initialize call; the getters read whatever the latest document filled in.
	 */
	private ICenBdiWfStepManagerRequest.__CenBdiWfStepManager__ mainObject;

	public CenBdiWfStepManagerRequestDOMImpl ( Document document ) 
	{
		super(document);
		initialize();
	}
	
	@Override
	final public void setDocument ( Document document ) 
	{
		// Must run before initialize, which reads the root element of the document set here.
		super.setDocument(document);
		initialize();
	}
	
	/**
	 * Fill data from document
	 */
	private void initialize () 
	{
		//Initialize structure mainObject
		mainObject=new __CenBdiWfStepManager__();
		
		try
	    {
			//Set arranger
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl( mainObject, true, false );
			// The arranger stored here is the one validateMandatoryFields later casts and uses.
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
			// Wraps the checked exception so the constructor needs no throws clause; any parse or
			// session failure aborts construction.
			throw new RuntimeException(ex);
		}
		catch ( InvalidRequest ex )
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Not run during construction, so a caller must invoke it to detect missing mandatory fields.
	 */
	public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public Long getIdEntity () throws InvalidRequest 
	{ 
		return mainObject.getIdEntity(); 
	}

	public boolean existsIdEntity () 
	{
		// An InvalidRequest from the getter counts as absent, the same as a null value; for
		// example, an entity id the getter returns as null yields false.
		try
		{
			return getIdEntity()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public Long getCodModule () throws InvalidRequest 
	{ 
		return mainObject.getCodModule(); 
	}

	public boolean existsCodModule () 
	{
		try
		{
			return getCodModule()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public String getCodStep () throws InvalidRequest 
	{ 
		return mainObject.getCodStep(); 
	}

	public boolean existsCodStep () 
	{
		try
		{
			return getCodStep()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public String getCodNextStep () throws InvalidRequest 
	{ 
		return mainObject.getCodNextStep(); 
	}

	public boolean existsCodNextStep () 
	{
		try
		{
			return getCodNextStep()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public String getComments () throws InvalidRequest 
	{ 
		return mainObject.getComments(); 
	}

	public boolean existsComments () 
	{
		try
		{
			return getComments()!=null;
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
			return getIdGraph()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	/**
	 * Returned as raw text; this class does not check it against any fixed set of operations.
	 */
	public String getOperation () throws InvalidRequest 
	{ 
		return mainObject.getOperation(); 
	}

	public boolean existsOperation () 
	{
		try
		{
			return getOperation()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public Long getIdEntityStatus () throws InvalidRequest 
	{ 
		return mainObject.getIdEntityStatus(); 
	}

	public boolean existsIdEntityStatus () 
	{
		try
		{
			return getIdEntityStatus()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}

	public Long getTypeEntity () throws InvalidRequest 
	{ 
		return mainObject.getTypeEntity(); 
	}

	public boolean existsTypeEntity () 
	{
		try
		{
			return getTypeEntity()!=null;
		} 
		catch ( InvalidRequest ex )
		{
			return false;
		}
	}
}
