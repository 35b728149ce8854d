/*
 * Wraps a DOM document as a CenLabPatter update result. initialize ties a new
 * __CenLabPatterUpdate__ structure to the document root through an arranger. setGlobal stores the
 * result's own Global type in that structure.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabPatterUpdateResultDOMImpl extends ResultDOMImpl implements ICenLabPatterUpdateResult {

	private ICenLabPatterUpdateResult.__CenLabPatterUpdate__ mainObject;

	public CenLabPatterUpdateResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenLabPatterUpdateResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabPatterUpdateResult.__CenLabPatterUpdate__();
		// Unlike the request classes, the arranger is not filled from the document here. It is
		// given the root element through setSourceNode, which needs no catch for
		// InvalidValueFormatException.
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(ICenLabPatterUpdateResult.Global value) throws InvalidResult {
		mainObject.setGlobal(value);
	}
}
