/*
 * Parses a request XML document into a typed structure and exposes the process it names.
 * initialize runs from the constructor and from setDocument; it creates a new structure, stores an
 * arranger on it and fills it from the root element. getCenMamProcess and validateMandatoryFields
 * both work on that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdProcessRawRequestDOMImpl extends RequestDOMImp implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawRequest {

	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawRequest.__CenMamWasteDeleteProdProcessRaw__ mainObject;

	public CenMamWasteDeleteProdProcessRawRequestDOMImpl(Document aDocument) {
		super(aDocument);
		initialize();
	}

	/**
	 * Final, so every document swap rebuilds the structure; values from the previous document are
	 * not kept.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawRequest.__CenMamWasteDeleteProdProcessRaw__();
		try {
			anArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// Stored first so the cast in validateMandatoryFields finds this
			// StructureArrangerDOMImpl.
			mainObject.writeArranger(anArranger);
			anArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message passes through; the original exception is not chained as the cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawRequest.CenMamProcess getCenMamProcess() throws InvalidRequest {
		return mainObject.getCenMamProcess();
	}

}
