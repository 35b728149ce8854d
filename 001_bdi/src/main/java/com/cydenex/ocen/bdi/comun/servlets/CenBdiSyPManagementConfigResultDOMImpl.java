/*
 * Backs an outgoing XML result Document whose configuration is supplied through setConfiguration.
 * initialize creates a new main object, links a StructureArrangerDOMImpl to it and points the
 * arranger at the document's root element with setSourceNode, without filling anything from it.
 * setConfiguration then hands values to the main object, and validateMandatoryFields checks the
 * top-level structure through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementConfigResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManagementConfigResult {

    private ICenBdiSyPManagementConfigResult.__CenBdiSyPManagementConfig__ mainObject;

	// IMPLEMENTA 2 CONSTRUCTORES
	public CenBdiSyPManagementConfigResultDOMImpl() throws InvalidResult {
	    // initialize dereferences getDocument() at once, so the superclass no-argument constructor
	    // must leave a document in place.
	    initialize();
	}
	
	public CenBdiSyPManagementConfigResultDOMImpl(Document doc) throws InvalidResult {
	    super(doc);
	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);
	    // Replaces the main object, dropping any configuration set before this call.
	    initialize();
	}

	private void initialize() {
	    mainObject = new ICenBdiSyPManagementConfigResult.__CenBdiSyPManagementConfig__();


	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);

	    arranger.setSourceNode(getDocument().getDocumentElement());
	}
	
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	

	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementConfigResult
		@Override
		public void setConfiguration(ICenBdiSyPManagementConfigResult.Configuration myConfiguration) throws InvalidResult {
			mainObject.setConfiguration(myConfiguration);
		}
	
}
