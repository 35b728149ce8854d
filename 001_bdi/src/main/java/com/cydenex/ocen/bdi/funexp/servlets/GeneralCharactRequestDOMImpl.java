/*
 * Reads a general-characteristics request from a DOM document into a __GeneralCharact__ structure
 * and exposes its Datos substructure. Each constructor call and each setDocument call runs
 * initialize, which swaps in a new structure, wires a new arranger to it and fills that arranger
 * from the root element, so getDatos reflects only the latest document. validateMandatoryFields
 * checks that filled structure, while value format problems raised during filling come out as a
 * RuntimeException instead.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GeneralCharactRequestDOMImpl extends RequestDOMImp implements IGeneralCharactRequest {

	// Main object
	private __GeneralCharact__ mainObject;

	public GeneralCharactRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __GeneralCharact__();

		// Fill the structure
		try {
			StructureArrangerDOMImpl mainArranger = new StructureArrangerDOMImpl(mainObject, true, false);

			mainObject.writeArranger(mainArranger);

			mainArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}
		
	// Check if mandatory fields are filled
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
    
    //
    // Fields, substructures and repetitive substructures management
    //
    
    public Datos getDatos() throws InvalidRequest {
        return mainObject.getDatos();
    }
    
}
