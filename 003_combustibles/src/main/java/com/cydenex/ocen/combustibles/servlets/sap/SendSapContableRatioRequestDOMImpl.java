/*
 * Builds a __SendSapContableRatio__ structure from a DOM request and exposes getFechaEnvio and
 * getSociedad. The constructor and setDocument both call initialize, which replaces the structure,
 * attaches a StructureArrangerDOMImpl and fills it from the root element. Getters therefore read
 * the document most recently given.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class SendSapContableRatioRequestDOMImpl extends RequestDOMImp
		implements ISendSapContableRatioRequest {

	private __SendSapContableRatio__ mainObject;
	public SendSapContableRatioRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * A new structure is made on each call, so nothing from an earlier document survives; format
	 * errors become a RuntimeException carrying only the message.
	 */
	private void initialize() {
		mainObject = new __SendSapContableRatio__();
		try {
			StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch ( InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast depends on initialize having stored a StructureArrangerDOMImpl through
	 * writeArranger.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();		
	}

	/**
	 * Returns the value typed as Date by the filled structure; InvalidRequest passes through
	 * unchanged.
	 */
	public Date getFechaEnvio() throws InvalidRequest {
		return mainObject.getFechaEnvio();
	}
	public String getSociedad() throws InvalidRequest {
		return mainObject.getSociedad();
	}
}
