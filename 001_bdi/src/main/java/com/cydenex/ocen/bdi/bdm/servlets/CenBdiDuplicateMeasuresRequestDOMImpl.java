/*
 * Parses a duplicate-measures request document into a __CenBdiDuplicateMeasures__ that a
 * StructureArrangerDOMImpl fills from the root element, rebuilding it on construction and on every
 * setDocument; getMeasures and validateMandatoryFields both go through that object and its stored
 * arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDuplicateMeasuresRequestDOMImpl extends RequestDOMImp implements ICenBdiDuplicateMeasuresRequest {

	private __CenBdiDuplicateMeasures__ mainObject;

	public CenBdiDuplicateMeasuresRequestDOMImpl(Document data) {
		super(data);
		initialize();
	}

	/**
	 * Being final, no subclass can drop the initialize call, which would leave mainObject
	 * describing the previous document.
	 */
	@Override
	public final void setDocument(Document data) {
		super.setDocument(data);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdiDuplicateMeasures__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Rethrown unchecked so the constructor and setDocument need not declare it.
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
		
	
	}
	

	@Override
	public Measures getMeasures() throws InvalidRequest {

		return mainObject.getMeasures();
	}
}
