/*
 * Wraps an incoming XML request document and exposes its warning data. Each constructor or
 * setDocument call builds a fresh __CenMamWarnings__ tree, attaches a DOM arranger to it and fills
 * that tree from the document's root element.
 */
package com.cydenex.ocen.mam.warnings.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWarningsRequestDOMImpl extends RequestDOMImp implements ICenMamWarningsRequest {

	private __CenMamWarnings__	mainObject;

	public CenMamWarningsRequestDOMImpl(Document document) {
		super(document);

		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);

		initialize();
	}

	private void initialize() {
		mainObject = new __CenMamWarnings__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException e) {
			// Constructors and setDocument declare no checked exceptions, so a malformed value
			// becomes an unchecked exception that carries only the original message.
			throw (new RuntimeException(e.getMessage()));
		}
	}

	/**
	 * The cast holds because initialize installed a StructureArrangerDOMImpl on mainObject.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public WarningList getWarningList() throws InvalidRequest {
		return mainObject.getWarningList();
	}
	
}
