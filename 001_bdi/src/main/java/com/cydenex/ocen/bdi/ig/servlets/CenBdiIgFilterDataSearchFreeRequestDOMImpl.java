/*
 * Wraps an incoming XML request for the filter data search free operation. The document's root
 * element is parsed into a __CenBdiIgFilterDataSearchFree__ object, which then answers validation
 * and the getGlobal read. Parsing runs at construction and again whenever setDocument supplies a
 * new document, and each run replaces mainObject.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFilterDataSearchFreeRequestDOMImpl extends RequestDOMImp implements ICenBdiIgFilterDataSearchFreeRequest {

	private __CenBdiIgFilterDataSearchFree__ mainObject;

	public CenBdiIgFilterDataSearchFreeRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFilterDataSearchFree__();
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			// A format error while filling is rethrown unchecked with only its message, so the
			// constructor and setDocument need no throws clause for it.
			myArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
