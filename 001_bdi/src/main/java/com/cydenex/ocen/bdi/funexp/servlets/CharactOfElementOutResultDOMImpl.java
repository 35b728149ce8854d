/*
 * Builds a characteristics-of-element result by collecting Code entries into a
 * __CharactOfElementOut__ structure tied to a DOM document. Unlike the request classes, initialize
 * does not read the document. It creates the arranger with the flags false, true and only sets the
 * root element as its source node, after which addCode and removeCode change the structure.
 * Calling setDocument reruns initialize and drops every code added before.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CharactOfElementOutResultDOMImpl extends ResultDOMImpl implements ICharactOfElementOutResult {

	// Main object
	private __CharactOfElementOut__ mainObject;

	/**
	 * initialize calls getDocument().getDocumentElement(), so the base class must already hold a
	 * document here, or a NullPointerException follows.
	 */
	public CharactOfElementOutResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CharactOfElementOutResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CharactOfElementOut__();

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
