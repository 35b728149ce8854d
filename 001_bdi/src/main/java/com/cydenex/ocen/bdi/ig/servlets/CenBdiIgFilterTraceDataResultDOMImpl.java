/*
 * Builds the result document for the filter trace data operation. A __CenBdiIgFilterTraceData__
 * object is attached to the root element, and the AllData passed to setAllData is stored on it.
 * The object and its arranger are recreated on construction and on each setDocument.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFilterTraceDataResultDOMImpl extends ResultDOMImpl implements
        ICenBdiIgFilterTraceDataResult {

	private __CenBdiIgFilterTraceData__ mainObject;

	/**
	 * initialize calls getDocument() at once, so this constructor depends on the superclass having
	 * a document ready after its no-argument construction.
	 */
	public CenBdiIgFilterTraceDataResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiIgFilterTraceDataResultDOMImpl(Document document) throws InvalidResult {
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
		StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(myArranger);
		myArranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setAllData(AllData allData) throws InvalidResult {
		mainObject.setAllData(allData);
	}
}
