/*
 * Reads an incoming DOM request for the check-authorize-delivery operation and hands out its
 * single DeliveriesList. The constructor and setDocument both call initialize, which parses the
 * root element into a new mainObject through a StructureArrangerDOMImpl attached to it. Filling
 * and validation are separate steps.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CheckAuthorizeDeliveryRequestDOMImpl extends RequestDOMImp implements ICheckAuthorizeDeliveryRequest {
	private ICheckAuthorizeDeliveryRequest.__CheckAuthorizeDelivery__ mainObject;
	
	public CheckAuthorizeDeliveryRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new ICheckAuthorizeDeliveryRequest.__CheckAuthorizeDelivery__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// A malformed value surfaces as an unchecked RuntimeException carrying only the
			// message. This lets the constructor and setDocument declare no checked exceptions.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize attaches a StructureArrangerDOMImpl before any caller
		// can reach this method.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
}
