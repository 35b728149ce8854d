/*
 * Builds a __SendTaxFuelReportSap__ structure from a DOM request and exposes four values from it.
 * The constructor and setDocument both run initialize, which creates a fresh structure, attaches a
 * StructureArrangerDOMImpl and fills it from the document's root element. Validation and getters
 * use whatever structure the last initialize call produced.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SendTaxFuelReportSapRequestDOMImpl extends RequestDOMImp
		implements ISendTaxFuelReportSapRequest {

	private __SendTaxFuelReportSap__ mainObject;
	public SendTaxFuelReportSapRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * Filling errors of type InvalidValueFormatException are rethrown as RuntimeException with
	 * only the message.
	 */
	private void initialize() {
		mainObject = new __SendTaxFuelReportSap__();
		try {
			StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch ( InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Relies on the arranger written in initialize being a StructureArrangerDOMImpl.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();		
	}

	/**
	 * getIdPlantilla returns a Long, while getFechaRatio and getTipoRatio return strings that this
	 * class does not parse.
	 */
	public Long getIdPlantilla() throws InvalidRequest {
		return mainObject.getIdPlantilla();
	}
	public String getFechaRatio() throws InvalidRequest {
		return mainObject.getFechaRatio();
	}
	public String getTipoRatio() throws InvalidRequest {
		return mainObject.getTipoRatio();
	}
	public String getSociedad() throws InvalidRequest {
		return mainObject.getSociedad();
	}
}
