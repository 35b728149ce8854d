/*
 * Builds the result document of a delete call around a typed structure. Every construction or
 * setDocument call runs initialize, which creates a new structure, attaches an arranger and points
 * it at the root element with setSourceNode rather than reading values from it. setProcessDelete
 * then writes into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProcessProdResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdResult.__CenMamWasteDeleteProcessProd__ mainObject;

	/**
	 * Relies on the superclass's no-argument constructor having provided a document, because
	 * initialize reads its root element.
	 */
	public CenMamWasteDeleteProcessProdResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteProcessProdResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * Replaces mainObject, so a value set before this call is not carried over to the new
	 * structure.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdResult.__CenMamWasteDeleteProcessProd__();
		anArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(anArranger);
		anArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setProcessDelete(Long aProcessDelete) throws InvalidResult {
		mainObject.setProcessDelete(aProcessDelete);
	}

}
