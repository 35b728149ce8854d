/*
 * Turns a request XML document into a typed structure and exposes the process it carries. Every
 * construction or setDocument call runs initialize, which builds a new structure, attaches an
 * arranger to it and fills it from the document's root element. getCenMamProcess and
 * validateMandatoryFields then both work on that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProcessProdRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdRequest.__CenMamWasteDeleteProcessProd__ mainObject;

	public CenMamWasteDeleteProcessProdRequestDOMImpl(Document aDocument) {
		super(aDocument);
		initialize();
	}

	/**
	 * Being final, this rebuild cannot be overridden away; values read from the previous document
	 * are discarded along with the old structure.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdRequest.__CenMamWasteDeleteProcessProd__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is attached before filling so that validateMandatoryFields can fetch
			// this same arranger through readArranger and cast it back.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message survives here; the original exception is not set as the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProcessProdRequest.CenMamProcess getCenMamProcess() throws InvalidRequest {
		return mainObject.getCenMamProcess();
	}

}
