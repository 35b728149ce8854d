/*
 * Builds the result document that reports the product deletion through a typed structure.
 * initialize runs on every construction and setDocument call, creating a new structure and an
 * arranger bound to the root element through setSourceNode rather than filled from it.
 * setProductDelete writes into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdProcessProductResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductResult.__CenMamWasteDeleteProdProcessProduct__ mainObject;

	/**
	 * initialize needs a document here, so the superclass's no-argument constructor must already
	 * have set one.
	 */
	public CenMamWasteDeleteProdProcessProductResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteProdProcessProductResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * Rebuilds mainObject, so a product deletion value set before this call is left behind in the
	 * old structure.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductResult.__CenMamWasteDeleteProdProcessProduct__();
		anArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(anArranger);
		anArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setProductDelete(Long aProductDelete) throws InvalidResult {
		mainObject.setProductDelete(aProductDelete);
	}

}
