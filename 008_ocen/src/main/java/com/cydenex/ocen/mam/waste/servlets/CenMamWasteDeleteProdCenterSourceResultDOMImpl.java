/*
 * Produces a result document that reports the center deletion through a typed structure.
 * initialize runs on every construction and setDocument call; it creates a new structure, attaches
 * an arranger and binds that arranger to the root element through setSourceNode instead of filling
 * from it. setCenterDelete writes into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdCenterSourceResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceResult.__CenMamWasteDeleteProdCenterSource__ mainObject;

	/**
	 * initialize reads getDocument().getDocumentElement(), so the superclass's no-argument
	 * constructor must already have provided a document.
	 */
	public CenMamWasteDeleteProdCenterSourceResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteProdCenterSourceResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * A value set through setCenterDelete before this call stays with the discarded structure, not
	 * the new one.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceResult.__CenMamWasteDeleteProdCenterSource__();
		anArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(anArranger);
		anArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenterDelete(Long aCenterDelete) throws InvalidResult {
		mainObject.setCenterDelete(aCenterDelete);
	}

}
