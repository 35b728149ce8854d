/*
 * Reads a document-mail request whose only exposed value is the document id. The constructor and
 * setDocument both rebuild the request structure and fill it from the root element, turning any
 * InvalidValueFormatException into a RuntimeException that carries only the message.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocumMailRequestDOMImpl extends
		RequestDOMImp implements ICenBdiDocumMailRequest {

	private ICenBdiDocumMailRequest.__CenBdiDocumMail__ mainObject;

	public CenBdiDocumMailRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocumMailRequest.__CenBdiDocumMail__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		}
		catch (InvalidValueFormatException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Passes the structure's checked InvalidRequest through unchanged; validateMandatoryFields is
	 * the separate check for required fields.
	 */
	public Long getIdDocum() throws InvalidRequest {
		return mainObject.getIdDocum();
	}

}
