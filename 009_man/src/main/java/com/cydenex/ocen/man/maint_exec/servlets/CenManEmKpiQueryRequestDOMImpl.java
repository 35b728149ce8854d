/*
 * Turns an XML KPI query request document into a typed request. Both the constructor and
 * setDocument run initialize. It builds a new structure object, registers a
 * StructureArrangerDOMImpl on it, fills it from the root element, then stores a Session built from
 * the active session's eight fields. Checked failures from parsing or from reading the session are
 * rethrown as RuntimeException with the cause kept. getGlobal and existsGlobal read the filled
 * structure.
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

public class CenManEmKpiQueryRequestDOMImpl extends RequestDOMImp implements ICenManEmKpiQueryRequest
{
	private ICenManEmKpiQueryRequest.__CenManEmKpiQuery__ mainObject;
	
	public CenManEmKpiQueryRequestDOMImpl(Document doc)
	{
		super(doc);
		initialize();
	}
	
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Without this re-initialization mainObject would still describe the old document.
		initialize();
	}
	
	private void initialize()
	{
		mainObject=new ICenManEmKpiQueryRequest.__CenManEmKpiQuery__();
		try
		{
			StructureArrangerDOMImpl structureArranger= new StructureArrangerDOMImpl(mainObject,true,false);
			mainObject.writeArranger(structureArranger);
			// The arranger is registered before filling, because validateMandatoryFields later
			// reads it back from mainObject rather than keeping its own reference.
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
	public ICenManEmKpiQueryRequest.Global getGlobal() throws InvalidRequest
	{
		return mainObject.getGlobal();
	}
	public boolean existsGlobal() 
	{
		try
		{
			Object atom=getGlobal();
			// Returns false for a null Global and also when InvalidRequest is thrown, so callers
			// get a plain yes or no.
			return atom!=null;
		}
		catch (InvalidRequest ex)
		{
			return false;
		}
	}
}
