/*
 * Builds the result document for the generate historic data operation. A
 * __CenBdiIgGenerateHistoricData__ object is attached to the root element through an arranger and
 * receives the Global passed to setGlobal. The object is recreated on construction and on each
 * setDocument, so values set before a document change are dropped.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgGenerateHistoricDataResultDOMImpl extends ResultDOMImpl implements
        ICenBdiIgGenerateHistoricDataResult {

	private __CenBdiIgGenerateHistoricData__ mainObject;

	public CenBdiIgGenerateHistoricDataResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiIgGenerateHistoricDataResultDOMImpl(Document document) throws InvalidResult {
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
		StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(myArranger);
		myArranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Unlike the other result wrappers, the payload here is a Global rather than a result-specific
	 * type.
	 */
	@Override
	public void setGlobal(Global global) throws InvalidResult {
		mainObject.setGlobal(global);
	}
}
