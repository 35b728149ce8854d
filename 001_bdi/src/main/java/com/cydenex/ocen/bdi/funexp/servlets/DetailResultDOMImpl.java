/*
 * Assembles a detail result by adding and removing Code entries in a __Detail__ structure tied to
 * a DOM document's root element. initialize creates a new structure and an arranger with the flags
 * false, true, and points that arranger at the root element without reading anything from it.
 * setDocument reruns this step, so codes added earlier are lost. validateMandatoryFields checks
 * the structure as built so far, so call it after the last addCode.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DetailResultDOMImpl extends ResultDOMImpl implements IDetailResult {

	// Main object
	private __Detail__ mainObject;

	public DetailResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public DetailResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __Detail__();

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
	
	public void addCode(Code Code) throws InvalidResult {
		mainObject.addCode(Code);
	}
	
	public void removeCode(int nIndex) throws InvalidResult {
		mainObject.removeCode(nIndex);
	}
	
}
