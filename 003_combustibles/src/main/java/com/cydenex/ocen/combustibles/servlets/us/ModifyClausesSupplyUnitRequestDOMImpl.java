/*
 * Wraps an XML request document and parses its root element into a clause-modification structure.
 * It then serves, from that structure, the list of clauses and the list of clauses to delete.
 * Construction and setDocument both rebuild the structure, and validateMandatoryFields checks it
 * afterwards.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyClausesSupplyUnitRequestDOMImpl 
	extends	RequestDOMImp 
implements 	IModifyClausesSupplyUnitRequest {
	/**
	 * Holds the parsed request. Each initialize call replaces it instead of refilling it.
	 */
	private IModifyClausesSupplyUnitRequest.__ModifyClausesSupplyUnit__ 
		mainObject;

	public ModifyClausesSupplyUnitRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/**
	 * Creates a fresh structure, attaches an arranger to it and fills it from the document's root
	 * element. A format error is rethrown as an unchecked exception that carries only the message,
	 * not the cause.
	 */
	private void initialize() {
		mainObject = new IModifyClausesSupplyUnitRequest.__ModifyClausesSupplyUnit__();
		try {
			StructureArrangerDOMImpl arranger = 
				new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void validateMandatoryFields() 
	throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	
	public IModifyClausesSupplyUnitRequest.ClausesList getClausesList()
	throws InvalidRequest {
		return mainObject.getClausesList();
	}
	
	public IModifyClausesSupplyUnitRequest.ClausesListDel getClausesListDel()
	throws InvalidRequest {
		return mainObject.getClausesListDel();
	}
}
