/*
 * Reads a historic-update request from a DOM document. initialize creates a
 * __CenLabHistoricUpdate__ structure, registers an arranger on it and fills it from the root
 * element while the object is being built or given a new document. getListHistoric and
 * validateMandatoryFields both work on that already-filled structure.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabHistoricUpdateRequestDOMImpl extends RequestDOMImp implements ICenLabHistoricUpdateRequest {

	private ICenLabHistoricUpdateRequest.__CenLabHistoricUpdate__ mainObject;

	public CenLabHistoricUpdateRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabHistoricUpdateRequest.__CenLabHistoricUpdate__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// A format error met while filling is rethrown unchecked with only its message, so the
			// constructor and setDocument need not declare InvalidValueFormatException.
			throw new RuntimeException(ex.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ListHistoric getListHistoric() throws InvalidRequest {
		return mainObject.getListHistoric();
	}
}
