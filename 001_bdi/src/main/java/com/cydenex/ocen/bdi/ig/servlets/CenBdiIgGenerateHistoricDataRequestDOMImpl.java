/*
 * Parses an incoming XML request for the generate historic data operation into a
 * __CenBdiIgGenerateHistoricData__ object and exposes its Global section through getGlobal. The
 * object is filled from the root element on construction and on each setDocument.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgGenerateHistoricDataRequestDOMImpl extends RequestDOMImp implements
        ICenBdiIgGenerateHistoricDataRequest {

	private __CenBdiIgGenerateHistoricData__ mainObject;

	public CenBdiIgGenerateHistoricDataRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgGenerateHistoricData__();
		try {
			StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(myArranger);
			myArranger.fillFromNode(getDocument().getDocumentElement());
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
	}

	/**
	 * The cast holds because initialize always stores a StructureArrangerDOMImpl. Call this after
	 * construction to check the top-level structure's required fields.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}
}
