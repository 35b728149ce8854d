/*
 * Builds the DOM-backed result for saving an incidence on an element revision, returning the
 * incidence number, incidence id and optimistic-lock value. initialize creates a fresh holder,
 * registers a write-mode arranger and binds it to the document's root element.
 * validateMandatoryFields fetches that arranger from the holder to check the top-level structure,
 * so it should follow the setters.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM based implementation of the Result interface
 */
public class CenManRPSaveIncidenceElementRevisionResultDOMImpl extends ResultDOMImpl implements ICenManRPSaveIncidenceElementRevisionResult {
	
	private ICenManRPSaveIncidenceElementRevisionResult.__CenManRPSaveIncidenceElementRevision__ mainObject;
	
	public CenManRPSaveIncidenceElementRevisionResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public CenManRPSaveIncidenceElementRevisionResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	/**
	 * Replaces the holder, so setters must be called again after switching documents.
	 */
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveIncidenceElementRevisionResult.__CenManRPSaveIncidenceElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Initialize de arranger "writers" needed to set the mandatory fields
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
	///////// implementation of ICenManRPSaveIncidenceElementRevisionResult //////////

	public void setNumIncidencia(Long num_incidencia) throws InvalidResult{
		mainObject.setNumIncidencia(num_incidencia);
	}

	public void setIdIncidencia(Long id_incidencia) throws InvalidResult{
		mainObject.setIdIncidencia(id_incidencia);
	}

	/**
	 * The lock value is a boxed Long here, while the matching request getter returns a primitive
	 * long.
	 */
	public void setOptimistLock(Long optimist_lock) throws InvalidResult{
		mainObject.setOptimistLock(optimist_lock);
	}
}
