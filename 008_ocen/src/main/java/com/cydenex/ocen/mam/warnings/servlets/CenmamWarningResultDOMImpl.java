/*
 * Builds the outgoing response for a warnings request. initialize creates a fresh
 * __CenmamWarning__ and gives it a DOM arranger whose source node is the document's root element.
 * initialize reruns on every constructor and setDocument call. setResult then writes the single
 * result code into that structure.
 */
package com.cydenex.ocen.mam.warnings.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmamWarningResultDOMImpl extends ResultDOMImpl implements ICenmamWarningResult {

	private __CenmamWarning__ mainObject;

	/**
	 * Relies on the implicit superclass no-arg constructor for the document that initialize reads.
	 */
	public CenmamWarningResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenmamWarningResultDOMImpl(Document document) throws InvalidResult {
		super(document);

		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);

		initialize();
	}

	private void initialize() {
		mainObject = new __CenmamWarning__();

		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setResult(Long result) throws InvalidResult {
		mainObject.setResult(result);
	}
}
