/*
 * Reads an incoming XML request into a __CheckEstimatedSendSAP__ structure and exposes its
 * estimated list. The root element is parsed in the constructor and again on each setDocument, so
 * getEstimatedList reflects the latest document.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CheckEstimatedSendSAPRequestDOMImpl extends RequestDOMImp implements ICheckEstimatedSendSAPRequest {

	private __CheckEstimatedSendSAP__ mainObject;

	public CheckEstimatedSendSAPRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * A fresh mainObject drops the values from any earlier document. A value format error stops
	 * construction as an unchecked RuntimeException that carries the message.
	 */
	private void initialize() {
		mainObject = new __CheckEstimatedSendSAP__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public EstimatedList getEstimatedList() throws InvalidRequest {
		return mainObject.getEstimatedList();
	}

}
