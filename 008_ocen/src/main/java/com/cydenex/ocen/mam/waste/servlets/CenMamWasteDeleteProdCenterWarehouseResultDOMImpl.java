/*
 * Builds the result document of a delete call and carries the center deletion value in a typed
 * structure. Every constructor and setDocument call runs initialize, which makes a new structure,
 * attaches an arranger and sets the root element as its source node rather than reading from it.
 * setCenterDelete stores into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdCenterWarehouseResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseResult.__CenMamWasteDeleteProdCenterWarehouse__ mainObject;

	/**
	 * Depends on the superclass's no-argument constructor supplying a document, because initialize
	 * reads its root element.
	 */
	public CenMamWasteDeleteProdCenterWarehouseResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteProdCenterWarehouseResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * A new mainObject is created here, so values set before this call do not reach the new
	 * structure.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseResult.__CenMamWasteDeleteProdCenterWarehouse__();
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
