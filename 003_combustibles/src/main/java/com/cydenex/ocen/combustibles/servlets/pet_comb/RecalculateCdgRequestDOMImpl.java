/*
 * Parses a CDG recalculation request document into the IRecalculateCdgRequest structure tree. It
 * rebuilds the tree and refills it from the document's root element both at construction and on
 * setDocument. getCdgList then serves the parsed list, and validateMandatoryFields checks required
 * fields on demand.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RecalculateCdgRequestDOMImpl extends RequestDOMImp implements IRecalculateCdgRequest {
	private IRecalculateCdgRequest.__RecalculateCdg__ mainObject;

	public RecalculateCdgRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {

		// New root each time; its no-arg constructor installs a nude arranger, which the next
		// lines replace with one that reads from the DOM.
		mainObject = new IRecalculateCdgRequest.__RecalculateCdg__();
		StructureArrangerDOMImpl arranger = null;

		try {
			arranger = new StructureArrangerDOMImpl(mainObject, true, false /* validate mandatory fields */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}

		catch (InvalidValueFormatException ex) {
			// Rethrows a format error as unchecked, keeping only its message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public CdgList getCdgList() throws InvalidRequest {
		return mainObject.getCdgList();
	}

}
