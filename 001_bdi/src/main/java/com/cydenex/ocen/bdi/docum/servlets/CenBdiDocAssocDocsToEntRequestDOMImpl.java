/*
 * Wraps a parsed XML request for associating documents with an entity. Whenever the document is
 * supplied, by the constructor or by setDocument, a fresh request structure is built, an arranger
 * is bound to it, and it is filled from the root element. The getters then delegate to that
 * structure for the document lists, the removed documents, the entity id, the entity type and the
 * optimistic lock.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocAssocDocsToEntRequestDOMImpl extends
		RequestDOMImp implements ICenBdiDocAssocDocsToEntRequest {

	/**
	 * Replaced rather than updated on each initialize call, so values from an earlier document
	 * never survive a setDocument.
	 */
	private ICenBdiDocAssocDocsToEntRequest.__CenBdiDocAssocDocsToEnt__ mainObject;

	public CenBdiDocAssocDocsToEntRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocAssocDocsToEntRequest.__CenBdiDocAssocDocsToEnt__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e) {
			// A format error while filling leaves the constructor or setDocument as an unchecked
			// exception that keeps only the message, not the original cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiDocAssocDocsToEntRequest.Documentos getDocumentos() throws InvalidRequest {
		return mainObject.getDocumentos();
	}

	public ICenBdiDocAssocDocsToEntRequest.DocumentosEliminados getDocumentosEliminados() throws InvalidRequest {
		return mainObject.getDocumentosEliminados();
	}

	public Long getIdEntidad() throws InvalidRequest {
		return mainObject.getIdEntidad();
	}

	public Long getIdTipoEntidad() throws InvalidRequest {
		return mainObject.getIdTipoEntidad();
	}

	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

}
