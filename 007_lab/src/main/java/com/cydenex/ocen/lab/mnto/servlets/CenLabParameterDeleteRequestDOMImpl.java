/*
 * Exposes a parameter-delete request held in a DOM document as two parts, a CenLabParameter and a
 * CenLabSample. Both are read from a __CenLabParameterDelete__ structure that initialize fills
 * from the root element. Each setDocument call rebuilds that structure, so later getter calls read
 * the new document.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabParameterDeleteRequestDOMImpl extends RequestDOMImp implements ICenLabParameterDeleteRequest {

	private ICenLabParameterDeleteRequest.__CenLabParameterDelete__ mainObject;

	public CenLabParameterDeleteRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		// Runs after the parent has stored the document, since initialize reads the root through
		// getDocument(). Swapping the two lines would refill the structure from the previous
		// document.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabParameterDeleteRequest.__CenLabParameterDelete__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public CenLabParameter getCenLabParameter() throws isf.servlets.InvalidRequest {
		return mainObject.getCenLabParameter();
	}

	public CenLabSample getCenLabSample() throws isf.servlets.InvalidRequest {
		return mainObject.getCenLabSample();
	}
}
