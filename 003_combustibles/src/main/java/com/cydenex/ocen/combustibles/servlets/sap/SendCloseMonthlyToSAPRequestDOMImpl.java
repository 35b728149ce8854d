/*
 * Builds a __SendCloseMonthlyToSAP__ structure from a DOM request and exposes its rows. The
 * constructor and setDocument both call initialize. initialize makes a new structure, gives it a
 * StructureArrangerDOMImpl and fills it from the document's root element. So getRowsSendToSAP and
 * validateMandatoryFields read the last document set.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SendCloseMonthlyToSAPRequestDOMImpl extends RequestDOMImp
		implements ISendCloseMonthlyToSAPRequest {

	private __SendCloseMonthlyToSAP__ mainObject;
	public SendCloseMonthlyToSAPRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * A format error while filling is rethrown unchecked with only its message; the original
	 * exception is not attached as the cause.
	 */
	private void initialize() {
		mainObject = new __SendCloseMonthlyToSAP__();
		try {
			StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch ( InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Casts the arranger back to StructureArrangerDOMImpl, the type initialize passed to
	 * writeArranger, so it can validate the topmost structure.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();		
	}

	public RowsSendToSAP getRowsSendToSAP() throws InvalidRequest {
		return mainObject.getRowsSendToSAP();
	}

}
