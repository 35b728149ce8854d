/*
 * Reads an incoming DOM request into a typed delete-offer object. initialize creates a fresh
 * holder, registers an arranger with the request-side flags and fills it from the root element. It
 * runs again on every setDocument call. validateMandatoryFields validates through the arranger the
 * holder returns, so it must follow initialize.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpDeleteOfferRequestDOMImpl extends RequestDOMImp implements ICenManRpDeleteOfferRequest {

	private ICenManRpDeleteOfferRequest.__CenManRpDeleteOffer__ mainObject;
	
	public CenManRpDeleteOfferRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpDeleteOfferRequest.__CenManRpDeleteOffer__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}


	public ICenManRpDeleteOfferRequest.DeleteOffer getDeleteOffer () throws InvalidRequest {
		return mainObject.getDeleteOffer();
	}

}
