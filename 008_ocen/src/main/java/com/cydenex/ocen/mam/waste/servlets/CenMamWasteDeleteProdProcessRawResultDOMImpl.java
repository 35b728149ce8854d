/*
 * Produces the result document of a delete call, holding the raw deletion value in a typed
 * structure. Every construction and setDocument call runs initialize, which creates a new
 * structure and attaches an arranger whose source node is the document's root element, without
 * reading from it. setRawDelete stores into that structure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteProdProcessRawResultDOMImpl extends ResultDOMImpl implements com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawResult {
	private com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawResult.__CenMamWasteDeleteProdProcessRaw__ mainObject;

	/**
	 * Assumes the superclass's no-argument constructor has set a document, because initialize
	 * reads its root element.
	 */
	public CenMamWasteDeleteProdProcessRawResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenMamWasteDeleteProdProcessRawResultDOMImpl(Document aDocument) throws InvalidResult {
		super(aDocument);
		initialize();
	}

	/**
	 * Replacing the document replaces mainObject, so a value set through setRawDelete beforehand
	 * does not carry over.
	 */
	public final void setDocument(Document aDocument) {
		super.setDocument(aDocument);
		initialize();
	}

	private void initialize() {
		StructureArrangerDOMImpl anArranger;
		mainObject = new com.cydenex.ocen.mam.waste.servlets.ICenMamWasteDeleteProdProcessRawResult.__CenMamWasteDeleteProdProcessRaw__();
		anArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(anArranger);
		anArranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setRawDelete(Long aRawDelete) throws InvalidResult {
		mainObject.setRawDelete(aRawDelete);
	}

}
