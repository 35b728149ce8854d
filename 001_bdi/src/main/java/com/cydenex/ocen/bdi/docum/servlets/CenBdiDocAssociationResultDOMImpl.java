/*
 * Holds the result of a document association, exposing only the document id to set. initialize
 * runs from both constructors and from every setDocument, replacing the result structure and
 * attaching a new arranger to the current root element, so ids set before a setDocument call are
 * lost.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocAssociationResultDOMImpl extends
		ResultDOMImpl implements ICenBdiDocAssociationResult {

	private ICenBdiDocAssociationResult.__CenBdiDocAssociation__ mainObject;

	public CenBdiDocAssociationResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiDocAssociationResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocAssociationResult.__CenBdiDocAssociation__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		// Unlike the request classes, the arranger is only given the root element as its source
		// here, with no filling step and no format exception to handle.
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdDocum(Long id_docum) throws InvalidResult {
		mainObject.setIdDocum(id_docum);
	}


}
