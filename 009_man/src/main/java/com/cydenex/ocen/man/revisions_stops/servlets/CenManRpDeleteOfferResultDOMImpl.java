/*
 * Creates an outgoing DOM result carrying a typed delete-offer part. initialize sets up a new
 * holder and an arranger in result mode whose source node is the document root. setDeleteOffer
 * stores its value through the holder, and validateMandatoryFields checks that structure through
 * the same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpDeleteOfferResultDOMImpl extends ResultDOMImpl implements ICenManRpDeleteOfferResult {

	private ICenManRpDeleteOfferResult.__CenManRpDeleteOffer__ mainObject;
	
	public CenManRpDeleteOfferResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpDeleteOfferResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpDeleteOfferResult.__CenManRpDeleteOffer__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public void setDeleteOffer (ICenManRpDeleteOfferResult.DeleteOffer DeleteOffer) throws InvalidResult {
		mainObject.setDeleteOffer(DeleteOffer);
	}

}
