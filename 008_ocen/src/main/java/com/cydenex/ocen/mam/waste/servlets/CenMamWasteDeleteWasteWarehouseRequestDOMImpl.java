/*
 * Reads a request XML document into a typed structure and exposes the warehouse it carries. The
 * constructor and setDocument both call initialize, which builds a new structure, attaches an
 * arranger and fills it from the document's root element. getCenMamWarehouse returns data from
 * that structure, and validateMandatoryFields checks it through the attached arranger.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteWasteWarehouseRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseRequest.__CenMamWasteDeleteWasteWarehouse__ mainObject;

	public CenMamWasteDeleteWasteWarehouseRequestDOMImpl(Document aDocument) {
		// super must store the document first, since initialize reads it back through getDocument.
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseRequest.__CenMamWasteDeleteWasteWarehouse__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger goes onto mainObject before filling, so readArranger in
			// validateMandatoryFields returns this filled instance.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A badly formatted value surfaces as an unchecked exception that keeps only the
			// message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteWasteWarehouseRequest.CenMamWarehouse getCenMamWarehouse() throws InvalidRequest {
		return mainObject.getCenMamWarehouse();
	}

}
