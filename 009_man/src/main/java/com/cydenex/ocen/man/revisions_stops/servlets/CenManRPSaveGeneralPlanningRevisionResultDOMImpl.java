/*
 * Builds the DOM-backed result for saving a general planning revision, holding a single Long
 * result value. initialize creates the holder, registers a write-mode arranger and binds it to the
 * document's root element; validateMandatoryFields retrieves that arranger to check the top-level
 * structure.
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
public class CenManRPSaveGeneralPlanningRevisionResultDOMImpl extends ResultDOMImpl implements ICenManRPSaveGeneralPlanningRevisionResult {
	
	private ICenManRPSaveGeneralPlanningRevisionResult.__CenManRPSaveGeneralPlanningRevision__ mainObject;
	
	/**
	 * Relies on the superclass default constructor having provided a document, since initialize
	 * reads getDocument().
	 */
	public CenManRPSaveGeneralPlanningRevisionResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public CenManRPSaveGeneralPlanningRevisionResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveGeneralPlanningRevisionResult.__CenManRPSaveGeneralPlanningRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Initialize de arranger "writers" needed to set the mandatory fields
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
///////// implementation of ICenManRPSaveGeneralPlanningRevisionResult //////////

	public void setResult(Long result) throws InvalidResult{
		// Accepts null because the parameter is a boxed Long; whether that passes validation
		// depends on the holder's mandatory-field rules.
		mainObject.setResult(result);
	}

}
