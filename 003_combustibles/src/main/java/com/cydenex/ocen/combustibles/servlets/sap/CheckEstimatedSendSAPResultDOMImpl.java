/*
 * Builds an XML result. The value given to setEstimatedList goes into a __CheckEstimatedSendSAP__
 * structure whose arranger is bound to the document's root element. Unlike the request side,
 * fillFromNode is not called; the root element is only attached through setSourceNode.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CheckEstimatedSendSAPResultDOMImpl extends ResultDOMImpl implements ICheckEstimatedSendSAPResult {

	private __CheckEstimatedSendSAP__ mainObject;

	/**
	 * initialize reads getDocument(), so this relies on the superclass no-arg constructor having
	 * supplied a document.
	 */
	public CheckEstimatedSendSAPResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CheckEstimatedSendSAPResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Rebuilds mainObject, so any list set before the swap is lost and must be set again.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CheckEstimatedSendSAP__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setEstimatedList(EstimatedList estimatedList) throws InvalidResult {
		mainObject.setEstimatedList(estimatedList);
	}

}
