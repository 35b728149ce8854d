/*
 * Reads a request to modify the delivery frame of a defined supply unit. The XML root element is
 * parsed into a structure whose only exposed part is the delivery frame. Each setDocument call
 * rebuilds the structure from the new document, and validateMandatoryFields checks the filled
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDeliveryFrameUdSumDefRequestDOMImpl 
	extends	RequestDOMImp 
implements 	IModifyDeliveryFrameUdSumDefRequest {
	private IModifyDeliveryFrameUdSumDefRequest.__ModifyDeliveryFrameUdSumDef__ 
		mainObject;

	public ModifyDeliveryFrameUdSumDefRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * A format error while filling is rethrown as an unchecked exception that carries only the
	 * message, not the cause.
	 */
	private void initialize() {
		mainObject = new IModifyDeliveryFrameUdSumDefRequest.__ModifyDeliveryFrameUdSumDef__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * The cast expects readArranger to return a StructureArrangerDOMImpl, which is the type
	 * initialize writes. Call this only after construction or setDocument.
	 */
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	
	public IModifyDeliveryFrameUdSumDefRequest.DeliveryFrame getDeliveryFrame()
	throws InvalidRequest {
		return mainObject.getDeliveryFrame();
	}
}
