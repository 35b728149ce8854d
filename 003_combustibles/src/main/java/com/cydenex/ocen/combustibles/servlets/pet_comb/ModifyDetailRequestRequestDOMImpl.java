/*
 * Parses an incoming detail-modification request document into the request's nested exchange
 * structure and exposes its four top-level parts through the interface getters. The constructor
 * and setDocument both rebuild the root structure and refill it from the document's root element,
 * so the parsed values follow the latest document. Mandatory-field checks run separately, when
 * validateMandatoryFields is called.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDetailRequestRequestDOMImpl extends RequestDOMImp implements IModifyDetailRequestRequest {
	private IModifyDetailRequestRequest.__ModifyDetailRequest__ mainObject;

	public ModifyDetailRequestRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {

		// A fresh root on each call drops any values filled from an earlier document.
		mainObject = new IModifyDetailRequestRequest.__ModifyDetailRequest__();
		StructureArrangerDOMImpl arranger = null;

		try {
			arranger = new StructureArrangerDOMImpl(mainObject, true, false /* validate mandatory fields */);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}

		catch (InvalidValueFormatException ex) {
			// Format errors during filling surface as an unchecked exception that keeps only the
			// original message.
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * Casts the arranger back to the DOM type that initialize installed and validates the top-most
	 * structure.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Each getter forwards to the root structure built in initialize.
	 */
	public GeneralData getGeneralData() throws InvalidRequest {
		return mainObject.getGeneralData();
	}
	public QuantityList getQuantityList() throws InvalidRequest {
		return mainObject.getQuantityList();
	}
	public QualityList getQualityList() throws InvalidRequest {
		return mainObject.getQualityList();
	}
	public BindList getBindList() throws InvalidRequest {
		return mainObject.getBindList();
	}

}
