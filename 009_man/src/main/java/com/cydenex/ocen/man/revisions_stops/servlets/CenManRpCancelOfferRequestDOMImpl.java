/*
 * Turns an incoming DOM request into a typed cancel-offer object. Attaching a document, whether by
 * constructor or by setDocument, reruns initialize, which creates a new holder, registers an
 * arranger on it and fills it from the root element. validateMandatoryFields uses the arranger
 * registered in that step, cast back to the DOM type.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpCancelOfferRequestDOMImpl extends RequestDOMImp implements ICenManRpCancelOfferRequest {

	private ICenManRpCancelOfferRequest.__CenManRpCancelOffer__ mainObject;
	
	public CenManRpCancelOfferRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpCancelOfferRequest.__CenManRpCancelOffer__();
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


	public ICenManRpCancelOfferRequest.CancelOffer getCancelOffer () throws InvalidRequest {
		return mainObject.getCancelOffer();
	}

}
