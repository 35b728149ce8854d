/*
 * Produces the result document for the check-authorize-delivery operation, whose one settable
 * value is the Long given to setErrorExistences. Both constructors and setDocument run initialize,
 * which creates mainObject and points its arranger at the current document's root element.
 * setErrorExistences and validateMandatoryFields both act on that mainObject.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CheckAuthorizeDeliveryResultDOMImpl extends ResultDOMImpl implements ICheckAuthorizeDeliveryResult {
	private ICheckAuthorizeDeliveryResult.__CheckAuthorizeDelivery__ mainObject;
	
	/**
	 * The no-argument form relies on the base class to supply a document, because initialize reads
	 * getDocument() straight away.
	 */
	public CheckAuthorizeDeliveryResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}
	
	public CheckAuthorizeDeliveryResultDOMImpl(Document __document__) throws InvalidResult {
		super(__document__);
		initialize();
	}
	
	@Override
	public final void setDocument(Document __document__) {
		super.setDocument(__document__);
		initialize();
	}
	
	private void initialize() {
		mainObject = new ICheckAuthorizeDeliveryResult.__CheckAuthorizeDelivery__();
		StructureArrangerDOMImpl __arranger__ = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(__arranger__);
		__arranger__.setSourceNode(getDocument().getDocumentElement());
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl __arranger__ = (StructureArrangerDOMImpl)mainObject.readArranger();
		__arranger__.validateTopMostStruct();
	}
	
	public void setErrorExistences(Long setIn) throws InvalidResult {
		mainObject.setErrorExistences(setIn);
	}
}
