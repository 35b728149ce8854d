/*
 * Assembles an outgoing DOM result carrying a typed assign-offer part. Each initialize call
 * discards any earlier holder, attaches a new arranger with the result-side flags and points it at
 * the document root. setAssignOffer stores its value through that holder. validateMandatoryFields
 * validates through the arranger the holder hands back.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpAssignOfferResultDOMImpl extends ResultDOMImpl implements ICenManRpAssignOfferResult {

	private ICenManRpAssignOfferResult.__CenManRpAssignOffer__ mainObject;
	
	public CenManRpAssignOfferResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpAssignOfferResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpAssignOfferResult.__CenManRpAssignOffer__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public void setAssignOffer (ICenManRpAssignOfferResult.AssignOffer AssignOffer) throws InvalidResult {
		mainObject.setAssignOffer(AssignOffer);
	}

}
