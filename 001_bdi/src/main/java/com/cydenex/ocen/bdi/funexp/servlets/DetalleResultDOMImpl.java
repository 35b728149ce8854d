/*
 * Holds a detail result whose only content is one DataGeneral substructure, set through
 * setDataGeneral on a __Detalle__ structure bound to the document's root element. initialize does
 * not parse the document: it builds an empty structure, attaches an arranger created with the
 * flags false, true, and sets the root element as that arranger's source node. The constructors
 * and setDocument all run it, so a DataGeneral set before a setDocument call is dropped.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DetalleResultDOMImpl extends ResultDOMImpl implements IDetalleResult {

	// Main object
	private __Detalle__ mainObject;

	public DetalleResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public DetalleResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __Detalle__();

		// Fill the structure
		StructureArrangerDOMImpl mainResultArranger = new StructureArrangerDOMImpl(mainObject, false, true);

		mainObject.writeArranger(mainResultArranger);

		mainResultArranger.setSourceNode(getDocument().getDocumentElement());
	}
		
	// Check if mandatory fields are filled
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}
    
    //
    // Fields, substructures and repetitive substructures management
    //
    
    public void setDataGeneral(DataGeneral DataGeneral) throws InvalidResult {
        mainObject.setDataGeneral(DataGeneral);
    }
    
}
