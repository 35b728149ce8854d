/*
 * Produces an outgoing XML result carrying one Long value, set through a
 * __RegulariceExistencesCheck__ holder bound to the document's root element. Both constructors and
 * setDocument call initialize, which creates the holder, attaches a StructureArrangerDOMImpl and
 * sets the root as its source node. setExistRegul writes through the holder, and
 * validateMandatoryFields checks the required top-level fields.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RegulariceExistencesCheckResultDOMImpl extends ResultDOMImpl implements IRegulariceExistencesCheckResult {

	private __RegulariceExistencesCheck__ mainObject;

	/**
	 * Calls initialize without passing a document, so it relies on getDocument() from the
	 * superclass already holding one.
	 */
	public RegulariceExistencesCheckResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public RegulariceExistencesCheckResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Swapping the document rebuilds the holder, so a value set earlier with setExistRegul is
	 * lost.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __RegulariceExistencesCheck__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setExistRegul(java.lang.Long exist_regul) throws InvalidResult {
		mainObject.setExistRegul(exist_regul);
	}

}
