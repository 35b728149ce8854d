/*
 * Builds the DOM-backed result for saving a detailed element revision. initialize creates a fresh
 * holder, registers a write-mode arranger on it and binds that arranger to the document's root
 * element, so the element id and optimistic-lock value set later land on the holder tied to that
 * node. validateMandatoryFields reads the same arranger back from the holder, so it is meaningful
 * only after initialize has run and the setters have been called.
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
public class CenManRPSaveDetailedElementRevisionResultDOMImpl extends ResultDOMImpl implements ICenManRPSaveDetailedElementRevisionResult {
	
	/**
	 * Recreated by every initialize call, so values set before setDocument are not carried over to
	 * the new document.
	 */
	private ICenManRPSaveDetailedElementRevisionResult.__CenManRPSaveDetailedElementRevision__ mainObject;
	
	public CenManRPSaveDetailedElementRevisionResultDOMImpl() throws InvalidResult {
		initialize();
	}
	
	public CenManRPSaveDetailedElementRevisionResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document){
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new  ICenManRPSaveDetailedElementRevisionResult.__CenManRPSaveDetailedElementRevision__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		// Initialize de arranger "writers" needed to set the mandatory fields
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize always stores a StructureArrangerDOMImpl through
		// writeArranger.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	
///////// implementation of ICenManRPSaveDetailedElementRevisionResult //////////

	public void setIdElemento(long id_elemento) throws InvalidResult{
		mainObject.setIdElemento(id_elemento);
	}

	public void setOptimistLockElement(long optimist_lock_element) throws InvalidResult{
		mainObject.setOptimistLockElement(optimist_lock_element);
	}
	
}
