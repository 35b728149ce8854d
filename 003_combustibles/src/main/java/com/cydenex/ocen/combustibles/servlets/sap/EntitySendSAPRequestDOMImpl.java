/*
 * Parses an incoming XML request into an __EntitySendSAP__ structure and exposes two lists from it
 * through getBillsNormalList and getBillsMultiConList. Parsing runs in the constructor and again
 * on every setDocument. validateMandatoryFields checks that filled structure through the arranger
 * stored on it.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class EntitySendSAPRequestDOMImpl extends RequestDOMImp implements IEntitySendSAPRequest {

	private __EntitySendSAP__ mainObject;

	public EntitySendSAPRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * The arranger is registered on mainObject before fillFromNode, which lets
	 * validateMandatoryFields fetch it later through readArranger. Format errors become a
	 * RuntimeException that carries the message.
	 */
	private void initialize() {
		mainObject = new __EntitySendSAP__();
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

	public BillsNormalList getBillsNormalList() throws InvalidRequest {
		return mainObject.getBillsNormalList();
	}

	public BillsMultiConList getBillsMultiConList() throws InvalidRequest {
		return mainObject.getBillsMultiConList();
	}

}
