/*
 * Builds the CenCmbRejectDeliveriesLotsDelivery result. Initialize creates a main object and an
 * arranger that is pointed at the document's root element as its source node, and set then hands a
 * single string value to the main object. Each setDocument call runs initialize again, so anything
 * set before it is discarded.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 *Implementacion DOM del result <b>CenCmbRejectDeliveriesLotsDelivery</b>.
 *
**/
public class CenCmbRejectDeliveriesLotsDeliveryResultDOMImpl extends ResultDOMImpl implements ICenCmbRejectDeliveriesLotsDeliveryResult {
	/**
	 * Recreated on every initialize; set writes into it.
	 */
	private __CenCmbRejectDeliveriesLotsDelivery__ mainObject;


	/**
	 * No document is passed; initialize relies on whatever getDocument returns through the base
	 * class.
	 */
	public CenCmbRejectDeliveriesLotsDeliveryResultDOMImpl() throws InvalidResult {
		initialize();
	}
	public CenCmbRejectDeliveriesLotsDeliveryResultDOMImpl(Document myDocument) throws InvalidResult {
		super(myDocument);
		initialize();
	}

	@Override
	public final void setDocument(Document myDocument) {
		super.setDocument(myDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbRejectDeliveriesLotsDelivery__();
		// Built with only the main object, unlike the flagged constructor used by the other result
		// class.
		StructureArrangerDOMImpl Arranger = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(Arranger);
		// The root element is only set as the source node; nothing is read from it here.
		Arranger.setSourceNode(getDocument().getDocumentElement());
	}
	/**
	 * The cast relies on initialize having stored a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public void set(String CenCmbRejectDeliveriesLotsDelivery) throws InvalidResult {
		mainObject.set(CenCmbRejectDeliveriesLotsDelivery);
	}
}
