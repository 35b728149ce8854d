/*
 * Builds the DOM-backed result for a generate-code call: a __GenerateCode__ structure is bound
 * through a DOM arranger to the document's root element. setCode writes into that structure, and
 * validateMandatoryFields asks the same arranger to check the top-level structure.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateCodeResultDOMImpl 
extends ResultDOMImpl 
implements IGenerateCodeResult {
	private IGenerateCodeResult.__GenerateCode__ mainObject;

	public GenerateCodeResultDOMImpl()
	throws InvalidResult {
		initialize();
	}
	public GenerateCodeResultDOMImpl(Document documento)
	throws InvalidResult {
		super(documento);
		initialize();
	}
	/**
	 * Final, so replacing the document always rebuilds mainObject; anything set before the call
	 * stays on the discarded object.
	 */
	public final void setDocument(Document documento) {
		super.setDocument(documento);
		initialize();
	}
	private void initialize() {
		// lo primero es generar las estructuras
		mainObject = new IGenerateCodeResult.__GenerateCode__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(arranger);
		// asignar el arranger al mainobject de la linea anterior 
		arranger.setSourceNode(getDocument().getDocumentElement());
		// instanciar el mainObject con el DOM
	}
	public void validateMandatoryFields()
	throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast holds because initialize is what writes the arranger, and it writes a
		// StructureArrangerDOMImpl.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}
	// metodos get/set
	public void setCode(Code newParam)
	throws InvalidResult {
		mainObject.setCode(newParam);
	}
}
