/*
 * Builds the result document that reports the warehouse deletion through a typed structure.
 * initialize runs on every construction and setDocument call; it creates a new structure and an
 * arranger set to the root element through setSourceNode rather than filled from it.
 * setWarehouseDelete stores into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteWasteWarehouseResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseResult.__CenMamWasteDeleteWasteWarehouse__ mainObject;

	/**
	 * The superclass's no-argument constructor must already provide a document, because initialize
	 * reads its root element.
	 */
	public CenMamWasteDeleteWasteWarehouseResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteWasteWarehouseResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * Creates a new mainObject, so a warehouse deletion value set earlier stays with the discarded
	 * structure.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseResult.__CenMamWasteDeleteWasteWarehouse__();
		anArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(anArranger);
		anArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setWarehouseDelete(Long aWarehouseDelete) throws InvalidResult {
		mainObject.setWarehouseDelete(aWarehouseDelete);
	}

}
