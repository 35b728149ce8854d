/*
 * Reads a criteria request from a DOM document into a __Criterios__ structure and exposes its
 * single DatosTipo substructure. Both the constructor and setDocument run initialize, which builds
 * a new structure and fills it from the root element, so getDatosTipo always answers from the
 * latest document. A value format problem during filling surfaces as a RuntimeException carrying
 * only the original message.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CriteriosRequestDOMImpl extends RequestDOMImp implements ICriteriosRequest {

	// Main object
	private __Criterios__ mainObject;

	public CriteriosRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		// A new instance each time keeps values from a previous document out of the refilled
		// structure.
		mainObject = new __Criterios__();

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
    
    public DatosTipo getDatosTipo() throws InvalidRequest {
        return mainObject.getDatosTipo();
    }
    
}
