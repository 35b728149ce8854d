/*
 * Parses an incoming XML request for the filter trace data operation into a
 * __CenBdiIgFilterTraceData__ object and serves its Global section through getGlobal. Construction
 * and every later setDocument refill mainObject from the document's root element.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFilterTraceDataRequestDOMImpl extends RequestDOMImp implements
        ICenBdiIgFilterTraceDataRequest {

	private __CenBdiIgFilterTraceData__ mainObject;

	public CenBdiIgFilterTraceDataRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFilterTraceData__();
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			myArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			// Only the message survives the wrap into RuntimeException; the original exception is
			// not attached as its cause.
			throw new RuntimeException(ex.getMessage());
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Returns what fillFromNode placed in mainObject rather than reading the document again.
	 */
	@Override
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
