/*
 * Produces an outgoing DOM result holding a typed cancel-offer part. initialize builds a holder,
 * ties an arranger to it with the result-mode flags and sets the document root as its source node.
 * setCancelOffer writes into that holder. validateMandatoryFields then checks the structure
 * through the arranger the holder returns.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpCancelOfferResultDOMImpl extends ResultDOMImpl implements ICenManRpCancelOfferResult {

	private ICenManRpCancelOfferResult.__CenManRpCancelOffer__ mainObject;
	
	/**
	 * The no-argument form passes no document, so initialize works on the superclass's own
	 * document.
	 */
	public CenManRpCancelOfferResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpCancelOfferResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpCancelOfferResult.__CenManRpCancelOffer__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public void setCancelOffer (ICenManRpCancelOfferResult.CancelOffer CancelOffer) throws InvalidResult {
		mainObject.setCancelOffer(CancelOffer);
	}

}
