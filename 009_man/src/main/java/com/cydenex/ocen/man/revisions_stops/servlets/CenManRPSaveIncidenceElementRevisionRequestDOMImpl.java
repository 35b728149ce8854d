/*
 * Parses an incidence-element revision save request from an XML document. initialize builds a
 * holder and fills it from the root element through a read-mode arranger; the getters then hand
 * back the parsed mode, element and incidence ids, lock value, description, report flag and
 * incidence type. Unlike the other request classes, no session is attached to the holder, and
 * there are no exists methods, so absent values must be handled by the caller through
 * InvalidRequest.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM based implementation of the Request interface
 */
public class CenManRPSaveIncidenceElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPSaveIncidenceElementRevisionRequest {
	
	private ICenManRPSaveIncidenceElementRevisionRequest.__CenManRPSaveIncidenceElementRevision__ mainObject;
	
	public CenManRPSaveIncidenceElementRevisionRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveIncidenceElementRevisionRequest.__CenManRPSaveIncidenceElementRevision__();
		
		try {
			// The true, false flag pair selects reading, the reverse of the result classes.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message text of the format error is kept; the exception itself is not
			// passed on as the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}
	
	/**
	 * Works on the same arranger that initialize stored, so it reflects the most recently set
	 * document.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
	///////// implementation of ICenManRPSaveIncidenceElementRevisionRequest ///////////
	
	public String getModo() throws InvalidRequest{
		return mainObject.getModo();
	}
	
	public long getIdElemento() throws InvalidRequest{
		return mainObject.getIdElemento();
	}
	
	public long getIdIncidencia() throws InvalidRequest{
		return mainObject.getIdIncidencia();
	}
	
	public long getOptimistLock() throws InvalidRequest{
		return mainObject.getOptimistLock();
	}
	
	public String getDesIncidencia() throws InvalidRequest{
		return mainObject.getDesIncidencia();
	}
	
	public long getFlgInforme() throws InvalidRequest{
		return mainObject.getFlgInforme();
	}
	
	public String getTipoIncidencia() throws InvalidRequest{
		return mainObject.getTipoIncidencia();
	}
	
	
}
