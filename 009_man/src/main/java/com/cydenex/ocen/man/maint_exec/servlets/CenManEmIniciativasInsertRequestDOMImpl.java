/*
 * Turns an XML request document into a typed request. Both the constructor and setDocument run
 * initialize. It builds a new structure object, attaches a StructureArrangerDOMImpl to it, fills
 * it from the document's root element, then stores a Session copied field by field from the active
 * session. Checked parsing or session failures come out as an unchecked RuntimeException that
 * wraps the cause. validateMandatoryFields and the Global accessors all work on the structure
 * object that initialize left in mainObject.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmIniciativasInsertRequestDOMImpl extends RequestDOMImp implements ICenManEmIniciativasInsertRequest
{
	private ICenManEmIniciativasInsertRequest.__CenManEmIniciativasInsert__ mainObject;
	
	public CenManEmIniciativasInsertRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Rebuilding here keeps mainObject in step with the new document; without it the getters
		// would keep returning data parsed from the previous document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmIniciativasInsertRequest.__CenManEmIniciativasInsert__();
		try
		{
			StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,true,false);
			// The arranger is registered on the structure object before filling, so that
			// validateMandatoryFields can fetch it back through readArranger and cast it to
			// StructureArrangerDOMImpl.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

			Request.ActiveSession activeSession=getActiveSession();
			mainObject.writeSession(
				new Session(
					activeSession.getUser(),
					activeSession.getCountry(),
					activeSession.getLanguage(),
					activeSession.getProfile(),
					activeSession.getMethod(),
					activeSession.getSessionId(),
					activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()
				)
			);
		}
		catch(InvalidValueFormatException ex)
		{
			// Wrapping keeps the original exception as the cause but makes it unchecked, so a
			// malformed document makes the constructor or setDocument fail outright.
			throw new RuntimeException(ex);
		}
		catch(InvalidRequest ex)
		{
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields()
		throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		StructureArrangerDOMImpl structureArranger= (StructureArrangerDOMImpl) mainObject.readArranger();
		structureArranger.validateTopMostStruct();
	}
	public ICenManEmIniciativasInsertRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}
	public boolean existsGlobal() 
	{
		try
		{
			Object atom=getGlobal();
			// Absence is reported both when the getter returns null and when it throws
			// InvalidRequest, so callers can test for the block without handling the checked
			// exception.
			return atom!=null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
}
