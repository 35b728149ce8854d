/*
 * Turns an incoming request document into a typed structure and exposes its process. The
 * constructor and setDocument both call initialize, which builds a fresh structure, attaches an
 * arranger and fills it from the document's root element. getCenMamProcess reads that structure,
 * and validateMandatoryFields validates it through the attached arranger.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdProcessProductRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductRequest.__CenMamWasteDeleteProdProcessProduct__ mainObject;

	public CenMamWasteDeleteProdProcessProductRequestDOMImpl(Document aDocument) {
		// The document must reach the superclass before initialize, which fetches it back through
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
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductRequest.__CenMamWasteDeleteProdProcessProduct__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// Attaching the arranger before filling lets validateMandatoryFields retrieve this
			// same instance with readArranger.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A format error becomes an unchecked exception carrying only the message, so callers
			// of the constructor or setDocument get no checked exception.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessProductRequest.CenMamProcess getCenMamProcess() throws InvalidRequest {
		return mainObject.getCenMamProcess();
	}

}
