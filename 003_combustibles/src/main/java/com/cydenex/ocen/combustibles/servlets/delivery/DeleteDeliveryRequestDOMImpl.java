/*
 * Reads an incoming DOM request for the delete-delivery operation and exposes only its
 * DeliveriesList. initialize runs from the constructor and from setDocument. It replaces
 * mainObject and fills it from the root element through a StructureArrangerDOMImpl.
 * validateMandatoryFields checks the top-level structure through that arranger.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteDeliveryRequestDOMImpl extends RequestDOMImp implements IDeleteDeliveryRequest {
	private IDeleteDeliveryRequest.__DeleteDelivery__ mainObject;
	
	public DeleteDeliveryRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	/**
	 * Final, with initialize re-run, so a document swap always refreshes mainObject.
	 */
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IDeleteDeliveryRequest.__DeleteDelivery__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// A format error while filling becomes an unchecked exception with only its message.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
}
