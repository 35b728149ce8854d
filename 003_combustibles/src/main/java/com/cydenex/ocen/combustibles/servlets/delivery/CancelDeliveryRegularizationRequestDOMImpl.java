/*
 * Wraps a parsed XML document as the CancelDeliveryRegularization request. Initialize creates a
 * main object, stores an arranger in it and fills it from the root element, both at construction
 * and on every setDocument. The getters then read the values back from the main object. Unlike
 * CalculatePurchasesRegularizations, no session is copied into the main object here.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM de la request <b>CancelDeliveryRegularization</b>.
 *
**/
public class CancelDeliveryRegularizationRequestDOMImpl extends RequestDOMImp implements ICancelDeliveryRegularizationRequest {
	/**
	 * Replaced on every initialize, so getters always reflect the current document.
	 */
	private __CancelDeliveryRegularization__ mainObject;


	/**
	 * initialize must follow super so that getDocument returns myDocument.
	 */
	public CancelDeliveryRegularizationRequestDOMImpl(Document myDocument) {
		super(myDocument);
		initialize();
	}

	/**
	 * Final, so a document swap always reparses the document.
	 */
	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CancelDeliveryRegularization__();
		try {
			StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(Arranger);
			// The arranger is stored before filling so that validateMandatoryFields can read it
			// back.
			Arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message text of the parsing failure is carried by the unchecked exception.
			throw new RuntimeException(ex.getMessage());
		}
	}
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public ICancelDeliveryRegularizationRequest.StoresList getStoresList() throws InvalidRequest {
		return mainObject.getStoresList();
	}
	/**
	 * Primitive long, so unlike getNivelAgr and getCentral it cannot be tested for null.
	 */
	public long getIdEntregas() throws InvalidRequest {
		return mainObject.getIdEntregas();
	}
	public long getCodVersion() throws InvalidRequest {
		return mainObject.getCodVersion();
	}
	public long getOlEntregas() throws InvalidRequest {
		return mainObject.getOlEntregas();
	}
	public java.lang.Long getNivelAgr() throws InvalidRequest {
		return mainObject.getNivelAgr();
	}
	public java.lang.Long getCentral() throws InvalidRequest {
		return mainObject.getCentral();
	}
}
