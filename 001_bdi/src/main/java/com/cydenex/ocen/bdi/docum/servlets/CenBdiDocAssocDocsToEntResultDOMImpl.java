/*
 * Builds the result document for the associate-documents-to-entity operation. On construction and
 * on each setDocument, a new result structure is created, given an arranger built with the
 * opposite flag pair to the request side, and pointed at the document's root element. Callers set
 * the entity id, and validateMandatoryFields checks the structure through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocAssocDocsToEntResultDOMImpl extends
		ResultDOMImpl implements ICenBdiDocAssocDocsToEntResult {

	private ICenBdiDocAssocDocsToEntResult.__CenBdiDocAssocDocsToEnt__ mainObject;

	/**
	 * Relies on the base class's no-argument construction, because initialize dereferences
	 * getDocument(); without a document there it fails with a NullPointerException.
	 */
	public CenBdiDocAssocDocsToEntResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiDocAssocDocsToEntResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocAssocDocsToEntResult.__CenBdiDocAssocDocsToEnt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setIdEntidad(Long id_entidad) throws InvalidResult {
		mainObject.setIdEntidad(id_entidad);
	}


}
