/*
 * Parses a functional data request and exposes two parts, a Header and a CenManInvEquipmentGlobal.
 * The constructor and setDocument call initialize, which builds a new structure, stores a
 * StructureArrangerDOMImpl on it and fills it from the document's root element. Both getters and
 * validateMandatoryFields read that structure. No Session is attached, and there are no exists
 * helpers for either part.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvFunctionalDataRequestDOMImpl extends RequestDOMImp implements ICenManInvFunctionalDataRequest {

	public CenManInvFunctionalDataRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	private ICenManInvFunctionalDataRequest.__CenManInvFunctionalData__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvFunctionalDataRequest.__CenManInvFunctionalData__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Keeps only the message of the format error when rethrowing it unchecked.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenManInvFunctionalDataRequest.Header getHeader() throws InvalidRequest {
		return ((ICenManInvFunctionalDataRequest.Header)mainObject.getHeader());
	}

	public ICenManInvFunctionalDataRequest.CenManInvEquipmentGlobal getCenManInvEquipmentGlobal() throws InvalidRequest {
		return ((ICenManInvFunctionalDataRequest.CenManInvEquipmentGlobal)mainObject.getCenManInvEquipmentGlobal());
	}

}
