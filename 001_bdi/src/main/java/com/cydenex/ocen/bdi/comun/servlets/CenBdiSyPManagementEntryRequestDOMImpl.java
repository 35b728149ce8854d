/*
 * Exposes the entries of an incoming XML request Document through getEntries. Each construction or
 * setDocument call runs initialize, which creates a new main object, stores a
 * StructureArrangerDOMImpl in it and populates it from the root element. validateMandatoryFields
 * reads the stored arranger back to check the topmost structure, so it always reflects the most
 * recent document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;



public class CenBdiSyPManagementEntryRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPManagementEntryRequest {
	
	private ICenBdiSyPManagementEntryRequest.__CenBdiSyPManagementEntry__ mainObject;

	// IMPLEMENTA 1 CONSTRUCTOR
	public CenBdiSyPManagementEntryRequestDOMImpl(Document doc) {
	    super(doc);

	    initialize();
	}
	
	
	@Override
	public final void setDocument(Document doc) {
	    super.setDocument(doc);

	    // Must follow super.setDocument so that getDocument() inside initialize returns the new
	    // document rather than the old one.
	    initialize();
	}
	
	
	private void initialize() {
	    mainObject = new ICenBdiSyPManagementEntryRequest.__CenBdiSyPManagementEntry__();

	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);

			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// A format error in the document surfaces here as a RuntimeException holding just the
			// message.
			throw new RuntimeException(e.getMessage());
		}

	}


	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	    StructureArrangerDOMImpl mainArranger = (StructureArrangerDOMImpl)mainObject.readArranger();

	    mainArranger.validateTopMostStruct();
	}

	// Implementar TODOS los metodos segun interfaz ICenBdiSyPManagementEntryRequest
		@Override
		public ICenBdiSyPManagementEntryRequest.Entries getEntries() throws InvalidRequest {
			return mainObject.getEntries();
		}


	
}
