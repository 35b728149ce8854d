/*
 * Parses an incoming XML request into a __ValidateAgrSupplyUnit__ structure and exposes two values
 * from it, getNUnidadSuminAgrup and getOptimistLock. Parsing happens in the constructor and again
 * on every setDocument, so both getters reflect the most recent document.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ValidateAgrSupplyUnitRequestDOMImpl extends RequestDOMImp implements IValidateAgrSupplyUnitRequest {

	private __ValidateAgrSupplyUnit__ mainObject;

	public ValidateAgrSupplyUnitRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	/**
	 * Format errors while filling from the root element stop with a RuntimeException that carries
	 * the message, and this also happens during setDocument.
	 */
	private void initialize() {
		mainObject = new __ValidateAgrSupplyUnit__();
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

	/**
	 * Returned as a primitive long, unlike the boxed types used on the result side.
	 */
	public long getNUnidadSuminAgrup() throws InvalidRequest {
		return mainObject.getNUnidadSuminAgrup();
	}

	public long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

}
