/*
 * Turns a delete-measurement request document into a typed object: initialize builds a fresh
 * __CenBdiDeleteMeasurement__, attaches a StructureArrangerDOMImpl to it and fills it from the
 * document's root element, and getDeleteMeasure reads back from that object.
 * validateMandatoryFields checks the same arranger, so it relies on initialize having run.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDeleteMeasurementRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteMeasurementRequest {

	private __CenBdiDeleteMeasurement__ mainObject;

	public CenBdiDeleteMeasurementRequestDOMImpl(Document data) {
		super(data);
		initialize();
	}

	@Override
	public final void setDocument(Document data) {
		// Replacing the base document first makes initialize parse the new root element, so the
		// getter never sees the old data.
		super.setDocument(data);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiDeleteMeasurement__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		
	
	}
	

	@Override
	public DeleteMeasure getDeleteMeasure() throws InvalidRequest {

		return mainObject.getDeleteMeasure();
	}
}
