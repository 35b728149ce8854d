/*
 * Holds a parameter-delete result in a DOM document via a __CenLabParameterDelete__ structure
 * whose arranger takes the document root as its source node. setCenLabParameter and
 * setCenLabSample pass their values straight to that structure, and validateMandatoryFields checks
 * it.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabParameterDeleteResultDOMImpl extends ResultDOMImpl implements ICenLabParameterDeleteResult {

	private ICenLabParameterDeleteResult.__CenLabParameterDelete__ mainObject;

	/**
	 * The no-argument form still calls getDocument().getDocumentElement() in initialize. It
	 * therefore relies on ResultDOMImpl already holding a document once super() returns.
	 */
	public CenLabParameterDeleteResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenLabParameterDeleteResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabParameterDeleteResult.__CenLabParameterDelete__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenLabParameter(CenLabParameter value) throws isf.servlets.InvalidResult {
		mainObject.setCenLabParameter(value);
	}

	public void setCenLabSample(CenLabSample value) throws isf.servlets.InvalidResult {
		mainObject.setCenLabSample(value);
	}
}
