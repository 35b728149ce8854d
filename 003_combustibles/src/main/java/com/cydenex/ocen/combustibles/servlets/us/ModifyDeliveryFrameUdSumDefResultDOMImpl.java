/*
 * Builds a result carrying a delivery frame: the structure's arranger is bound to the document's
 * root element, and setDeliveryFrame stores the frame into that structure. Both constructors and
 * setDocument run initialize. A new document therefore gets a new structure, and the frame must be
 * set again.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDeliveryFrameUdSumDefResultDOMImpl 
	extends	ResultDOMImpl 
implements 	IModifyDeliveryFrameUdSumDefResult {
	private IModifyDeliveryFrameUdSumDefResult.__ModifyDeliveryFrameUdSumDef__ 
		mainObject;

	/**
	 * initialize reads getDocument(), so the superclass must already supply a document at this
	 * point.
	 */
	public ModifyDeliveryFrameUdSumDefResultDOMImpl() throws InvalidResult {
		initialize();
		
	}
	public ModifyDeliveryFrameUdSumDefResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	
	
	private void initialize() {
		mainObject = new IModifyDeliveryFrameUdSumDefResult.__ModifyDeliveryFrameUdSumDef__();
		StructureArrangerDOMImpl arranger = 
			new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
	public void setDeliveryFrame(IModifyDeliveryFrameUdSumDefResult.DeliveryFrame value) throws InvalidResult {
		mainObject.setDeliveryFrame(value);
	}
}
