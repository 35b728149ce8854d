/*
 * Parses a LimTM update request from a DOM document into a __CenLabLimTMUpdate__ structure as soon
 * as the object is built or handed a new document. getDataTypeSample reads from that structure and
 * validateMandatoryFields checks it.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabLimTMUpdateRequestDOMImpl extends RequestDOMImp implements ICenLabLimTMUpdateRequest {

	private ICenLabLimTMUpdateRequest.__CenLabLimTMUpdate__ mainObject;

	public CenLabLimTMUpdateRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabLimTMUpdateRequest.__CenLabLimTMUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Filling is eager, so a badly formatted document fails here as a RuntimeException,
			// inside the constructor or setDocument, rather than on the first getter call.
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public DataTypeSample getDataTypeSample() throws isf.servlets.InvalidRequest {
		return mainObject.getDataTypeSample();
	}
}
