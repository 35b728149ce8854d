/*
 * Exposes an incoming document-association XML request through typed getters for the entity list,
 * document id, entity type, optimistic lock and action. The request structure is rebuilt and
 * filled from the root element in initialize, which runs from the constructor and from each
 * setDocument, so the getters reflect the latest document.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocAssociationRequestDOMImpl extends
		RequestDOMImp implements ICenBdiDocAssociationRequest {

	private ICenBdiDocAssociationRequest.__CenBdiDocAssociation__ mainObject;

	public CenBdiDocAssociationRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocAssociationRequest.__CenBdiDocAssociation__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * The cast of readArranger's result holds because initialize stored a StructureArrangerDOMImpl
	 * through writeArranger. It checks the top-level structure and reports any failure as a
	 * checked exception.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiDocAssociationRequest.Entidades getEntidades() throws InvalidRequest {
		return mainObject.getEntidades();
	}

	public Long getIdDocum() throws InvalidRequest {
		return mainObject.getIdDocum();
	}

	public Long getIdTipoEntidad() throws InvalidRequest {
		return mainObject.getIdTipoEntidad();
	}

	public Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

	public Long getAccion() throws InvalidRequest {
		return mainObject.getAccion();
	}

}
