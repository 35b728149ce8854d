/*
 * Wraps an incoming XML request Document so that the configuration it carries can be read through
 * getConfiguration. On construction and on setDocument, initialize builds a fresh main object,
 * attaches a StructureArrangerDOMImpl to it and fills it from the document's root element.
 * validateMandatoryFields later takes that same arranger back from the main object to check the
 * top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementConfigRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManagementConfigRequest {
	
    /**
     * Rebuilt by every initialize call, so values read before a setDocument call belong to the
     * previous document.
     */
    private ICenBdiSyPManagementConfigRequest.__CenBdiSyPManagementConfig__ mainObject;

	// IMPLEMENTA 1 CONSTRUCTOR
	public CenBdiSyPManagementConfigRequestDOMImpl(Document doc) {
	    super(doc);
	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);
	    initialize();
	}
	
	
	private void initialize() {
	    mainObject = new ICenBdiSyPManagementConfigRequest.__CenBdiSyPManagementConfig__();

	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Only the message is carried over, not the exception as cause, so callers get an
			// unchecked exception instead of InvalidValueFormatException.
			throw new RuntimeException(e.getMessage());
		}

	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    // The cast relies on initialize having stored a StructureArrangerDOMImpl through
	    // writeArranger.
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}

	// Implementar todos los metodos segun interfaz ICenBdiSyPManagementConfigRequest
		@Override
		public ICenBdiSyPManagementConfigRequest.Configuration getConfiguration() throws InvalidRequest {
			return mainObject.getConfiguration();
		}

	

	
}
