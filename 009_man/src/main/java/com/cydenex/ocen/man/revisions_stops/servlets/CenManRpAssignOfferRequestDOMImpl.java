/*
 * Reads an incoming DOM request into a typed assign-offer object. initialize, run by both the
 * constructor and setDocument, replaces the holder, links a new arranger through writeArranger and
 * fills it from the document root. validateMandatoryFields then casts the arranger returned by
 * readArranger back to the DOM implementation and validates the top-level structure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpAssignOfferRequestDOMImpl extends RequestDOMImp implements ICenManRpAssignOfferRequest {

	private ICenManRpAssignOfferRequest.__CenManRpAssignOffer__ mainObject;
	
	public CenManRpAssignOfferRequestDOMImpl(Document request) {
		super(request);
		initialize();
	}

	@Override
	public final void setDocument(Document request) {
		super.setDocument(request);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpAssignOfferRequest.__CenManRpAssignOffer__();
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


	public ICenManRpAssignOfferRequest.AssignOffer getAssignOffer () throws InvalidRequest {
		return mainObject.getAssignOffer();
	}

}
