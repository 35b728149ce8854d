/*
 * Gives read access to the profile node of an incoming XML request Document via getPerfilNode.
 * initialize, run by the constructor and by setDocument, replaces the main object, registers a
 * StructureArrangerDOMImpl on it and fills it from the document's root element.
 * validateMandatoryFields fetches that registered arranger to validate the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementPerfilNodoRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManagementPerfilNodoRequest {

	private ICenBdiSyPManagementPerfilNodoRequest.__CenBdiSyPManagementPerfilNodo__ mainObject;

	// IMPLEMENTA 1 CONSTRUCTOR
	public CenBdiSyPManagementPerfilNodoRequestDOMImpl(Document doc) {
	    super(doc);

	    // Must run after super(doc), because initialize reads the document through getDocument().
	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);

	    initialize();
	}
	
	
	private void initialize() {
	    mainObject = new ICenBdiSyPManagementPerfilNodoRequest.__CenBdiSyPManagementPerfilNodo__();

	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    // Casts back the arranger stored by initialize; the cast depends on that method being the
	    // one that wrote it.
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}

	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementPerfilNodoRequest
		@Override
		public ICenBdiSyPManagementPerfilNodoRequest.PerfilNode getPerfilNode() throws InvalidRequest {
			return mainObject.getPerfilNode();
		}

	
}
