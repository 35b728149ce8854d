/*
 * Builds the result of an update existences call. It carries one value, the final existences as a
 * Double. initialize creates a __CenCmbUpdateExistences__ structure and binds a plain
 * StructureArrangerDOMImpl to the document root through setSourceNode. setNExistenciasFinales
 * writes into that structure. setDocument replaces the structure, so set the value afterwards.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbUpdateExistencesResultDOMImpl extends ResultDOMImpl implements ICenCmbUpdateExistencesResult {

	private __CenCmbUpdateExistences__ mainObject;

	/**
	 * initialize reads getDocument, so the superclass default constructor must provide a document.
	 */
	public CenCmbUpdateExistencesResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenCmbUpdateExistencesResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenCmbUpdateExistences__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setNExistenciasFinales(Double nExistenciasFinales) throws InvalidResult {
		mainObject.setNExistenciasFinales(nExistenciasFinales);
	}

}
