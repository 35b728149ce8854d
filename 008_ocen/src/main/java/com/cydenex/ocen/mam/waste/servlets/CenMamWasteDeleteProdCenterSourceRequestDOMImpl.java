/*
 * Parses a request XML document into a typed structure and exposes the center it carries. The
 * constructor and setDocument both call initialize, which creates a fresh structure, stores an
 * arranger on it and fills it from the document's root element. getCenMamCenter reads from that
 * structure, and validateMandatoryFields checks it through the stored arranger.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdCenterSourceRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceRequest.__CenMamWasteDeleteProdCenterSource__ mainObject;

	public CenMamWasteDeleteProdCenterSourceRequestDOMImpl(Document aDocument) {
		// The superclass must hold the document first, since initialize reads it back through
		// getDocument.
		super(aDocument);
		initialize();
	}

	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceRequest.__CenMamWasteDeleteProdCenterSource__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// Stored before filling, so the cast in validateMandatoryFields finds this
			// StructureArrangerDOMImpl.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A badly formatted value aborts construction or setDocument with an unchecked
			// exception that keeps only the message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdCenterSourceRequest.CenMamCenter getCenMamCenter() throws InvalidRequest {
		return mainObject.getCenMamCenter();
	}

}
