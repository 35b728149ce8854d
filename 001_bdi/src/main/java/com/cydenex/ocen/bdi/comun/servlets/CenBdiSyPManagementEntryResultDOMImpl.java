/*
 * Holds an outgoing XML result Document whose content is a single string given to set. initialize
 * makes a new main object, stores a StructureArrangerDOMImpl in it and sets the document's root
 * element as the arranger's source node. set passes the string to the main object, and
 * validateMandatoryFields checks the top-level structure through the stored arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementEntryResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPManagementEntryResult {

	private ICenBdiSyPManagementEntryResult.__CenBdiSyPManagementEntry__ mainObject;

	// IMPLEMENTA 2 CONSTRUCTORES
	public CenBdiSyPManagementEntryResultDOMImpl() throws InvalidResult {
	    initialize();
	}
	
	public CenBdiSyPManagementEntryResultDOMImpl(Document doc) throws InvalidResult {
	    super(doc);

	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);

	    // Runs after super.setDocument so the arranger is bound to the new root element; any value
	    // passed to set earlier is lost together with the old main object.
	    initialize();
	}
	

	private void initialize() {
	    mainObject = new ICenBdiSyPManagementEntryResult.__CenBdiSyPManagementEntry__();


	    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
	    mainObject.writeArranger(arranger);

	    arranger.setSourceNode(getDocument().getDocumentElement());
	}
	

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}
	
	

	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementEntryResult
		@Override
		public void set(String myCenBdiSyPManagementEntry) throws InvalidResult {
			mainObject.set(myCenBdiSyPManagementEntry);
		}
	
	
}
