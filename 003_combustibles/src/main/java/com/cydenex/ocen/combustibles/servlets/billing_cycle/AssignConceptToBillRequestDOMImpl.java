/*
 * Exposes an incoming request document for the assign-concept-to-bill operation as typed getters.
 * The constructor and each setDocument call run initialize. initialize builds a fresh
 * __AssignConceptToBill__ structure, attaches a DOM arranger to it and fills it from the
 * document's root element. Each getter then reads from that structure, and validateMandatoryFields
 * checks it through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AssignConceptToBillRequestDOMImpl extends RequestDOMImp implements
		IAssignConceptToBillRequest {

	/**
	 * Replaced by initialize, so it reflects the document most recently passed to the constructor
	 * or setDocument.
	 */
	private __AssignConceptToBill__ mainObject;

	public AssignConceptToBillRequestDOMImpl(Document reqDoc) {
		super(reqDoc);
		initialize();
	}

	final public void setDocument(Document doc) {
		super.setDocument(doc);
		// Runs after the base class stores the new document, so the structure is rebuilt from it
		// rather than keeping values parsed from the previous one.
		initialize();
	}

	final private void initialize() {
		mainObject = new __AssignConceptToBill__();

		try {

			StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(
					mainObject, true, false);
			// Replaces the default arranger the structure installs on itself, so readArranger in
			// validateMandatoryFields returns this DOM arranger.
			mainObject.writeArranger(structureArranger);
			structureArranger.fillFromNode(getDocument().getDocumentElement());

		} catch (InvalidValueFormatException e) {
			// this couldn't happen, as IDs are not specified in requests

			throw new RuntimeException(e.getMessage());
		}

	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger())
				.validateTopMostStruct();
	}

	public java.lang.Long getNFacturas() throws InvalidRequest {
		return mainObject.getNFacturas();
	}

	public java.lang.Long getNConceptosMarco() throws InvalidRequest {
		return mainObject.getNConceptosMarco();
	}

	public java.lang.String getSuministrador() throws InvalidRequest {
		return mainObject.getSuministrador();
	}

	public java.lang.String getNUnidadSumin() throws InvalidRequest {
		return mainObject.getNUnidadSumin();
	}

	public java.lang.String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}

	public java.lang.Long getOptimistLock() throws InvalidRequest {
		return mainObject.getOptimistLock();
	}

}
