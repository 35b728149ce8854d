/*
 * Parses an incoming DOM request for the virtual lot-conversion delivery operation and exposes two
 * values, a DeliveriesList and the getObservaciones string. Both the constructor and setDocument
 * call initialize, which rebuilds mainObject and fills it from the document's root element through
 * an attached StructureArrangerDOMImpl. validateMandatoryFields checks the top-level structure on
 * that same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ConvertLotesVirtualDeliveryRequestDOMImpl extends RequestDOMImp implements IConvertLotesVirtualDeliveryRequest {
	private IConvertLotesVirtualDeliveryRequest.__ConvertLotesVirtualDelivery__ mainObject;
	
	public ConvertLotesVirtualDeliveryRequestDOMImpl(Document __document__) {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new IConvertLotesVirtualDeliveryRequest.__ConvertLotesVirtualDelivery__();
		try {
			StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(__arranger__);
			__arranger__.fillFromNode(getDocument().getDocumentElement());
		}
		catch(InvalidValueFormatException e) {
			// Wrapping keeps the constructor's signature free of checked exceptions. Only the
			// message of the format error is passed on.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast relies on initialize having stored a StructureArrangerDOMImpl.
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	@Override
	public DeliveriesList getDeliveriesList() throws InvalidRequest {
		return mainObject.getDeliveriesList();
	}
	@Override
	public String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}
}
