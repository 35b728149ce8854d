/*
 * Reads a request XML document into a typed structure and hands out the center it describes. Both
 * the constructor and setDocument run initialize, which creates a new structure, stores an
 * arranger on it and fills it from the root element. getCenMamCenter returns data from that
 * structure, and validateMandatoryFields uses the same arranger to check it.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdCenterWarehouseRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseRequest.__CenMamWasteDeleteProdCenterWarehouse__ mainObject;

	public CenMamWasteDeleteProdCenterWarehouseRequestDOMImpl(Document aDocument) {
		super(aDocument);
		initialize();
	}

	/**
	 * Final, so this rebuild cannot be skipped by an override; anything read from the earlier
	 * document is dropped.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseRequest.__CenMamWasteDeleteProdCenterWarehouse__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// writeArranger comes before fillFromNode so the arranger later fetched by
			// readArranger is the one that was filled.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message text is kept; the format exception itself is not attached as the
			// cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterWarehouseRequest.CenMamCenter getCenMamCenter() throws InvalidRequest {
		return mainObject.getCenMamCenter();
	}

}
