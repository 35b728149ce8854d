/*
 * Exposes a DOM request for a measurement download definition, read as a single Descarga section.
 * Each document supplied through the constructor or setDocument is parsed into a new structure
 * object by a standard arranger, and getDescarga and validateMandatoryFields both use that object.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmDefDownloadMeasurementsRequestDOMImpl extends RequestDOMImp implements ICenBdmDefDownloadMeasurementsRequest {

	/**
	 * Replaced by initialize on every new document, never updated in place.
	 */
	private __CenBdmDefDownloadMeasurements__ mainObject;
	
	public CenBdmDefDownloadMeasurementsRequestDOMImpl(Document document) {
		
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) { 
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		
		this.mainObject = new ICenBdmDefDownloadMeasurementsRequest.__CenBdmDefDownloadMeasurements__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// A format error while parsing surfaces as an unchecked exception carrying only the
			// message.
			throw new RuntimeException(e.getMessage());
		}
	}
    
	@Override
	public void validateMandatoryFields()
			throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdmDefDownloadMeasurementsRequest.Descarga getDescarga() throws InvalidRequest {
		return mainObject.getDescarga();
	}
}
