/*
 * Parses a general-planning revision save request out of an XML document. initialize builds a
 * holder, fills it from the root element through a read-mode arranger, then attaches a Session
 * copied field by field from the active session. Callers read the element list through
 * getListElement or test for it with existsListElement. Because initialize runs from both the
 * constructor and setDocument, a malformed document or missing session surfaces as an unchecked
 * exception at construction or document replacement time.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM based implementation of the Request interface
 */
public class CenManRPSaveGeneralPlanningRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPSaveGeneralPlanningRevisionRequest {
	
	private ICenManRPSaveGeneralPlanningRevisionRequest.__CenManRPSaveGeneralPlanningRevision__ mainObject;
	
	public CenManRPSaveGeneralPlanningRevisionRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveGeneralPlanningRevisionRequest.__CenManRPSaveGeneralPlanningRevision__();
		
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false); // Create a read arranger
			mainObject.writeArranger(arranger);
			
			// Must precede the session write so the holder already contains the parsed request
			// data when the session is added.
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Eight session attributes are copied in a fixed constructor order; reordering the
			// arguments would put values in the wrong Session fields.
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(
				activeSession.getUser(),
				activeSession.getCountry(),
				activeSession.getLanguage(),
				activeSession.getProfile(),
				activeSession.getMethod(),
				activeSession.getSessionId(),
				activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()
			));
		} catch (InvalidValueFormatException ex) {
			// Both checked failures are wrapped with their cause, so the original format or
			// request error stays visible in the stack trace.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
	///////// implementation of ICenManRPSaveGeneralPlanningRevisionRequest ///////////
	
	public ICenManRPSaveGeneralPlanningRevisionRequest.ListElement/*entity list*/ getListElement() throws InvalidRequest{
		return mainObject.getListElement();
	}
	
	/**
	 * Returns true only when the accessor neither throws InvalidRequest nor returns null; either
	 * case yields false.
	 */
	public boolean existsListElement(){
		boolean result = true;
		try {
			// Invoke the accesor to determine if exists the information.
			result = getListElement() != null;
		} catch (InvalidRequest ex) {
			result = false;
		}
		return result;
	}
	
	
}
