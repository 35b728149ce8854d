/*
 * Wraps a DOM document as a parameter-update result. A new __CenLabParameterUpdate__ structure is
 * tied to the document root each time a document is set, and setGlobal writes the Global value
 * into it.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabParameterUpdateResultDOMImpl extends ResultDOMImpl implements ICenLabParameterUpdateResult {

	private ICenLabParameterUpdateResult.__CenLabParameterUpdate__ mainObject;

	public CenLabParameterUpdateResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenLabParameterUpdateResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabParameterUpdateResult.__CenLabParameterUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Declared with the Global nested in ICenLabParameterUpdateResult. The value goes to the
	 * current mainObject, so after setDocument it lands in the new structure.
	 */
	public void setGlobal(ICenLabParameterUpdateResult.Global value) throws InvalidResult {
		mainObject.setGlobal(value);
	}
}
