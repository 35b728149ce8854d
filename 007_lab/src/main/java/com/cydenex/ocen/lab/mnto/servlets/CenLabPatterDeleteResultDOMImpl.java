/*
 * Wraps a DOM document as a CenLabPatter delete result. Each document set on the object gets a new
 * __CenLabPatterDelete__ structure whose arranger uses the document root as its source node.
 * setCenLabPatter passes its value to that structure.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabPatterDeleteResultDOMImpl extends ResultDOMImpl implements ICenLabPatterDeleteResult {

	private ICenLabPatterDeleteResult.__CenLabPatterDelete__ mainObject;

	public CenLabPatterDeleteResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenLabPatterDeleteResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * The parent stores the document first, then initialize reads its root. A value passed to
	 * setCenLabPatter before this call is not kept in the new structure.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabPatterDeleteResult.__CenLabPatterDelete__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setCenLabPatter(ICenLabPatterDeleteResult.CenLabPatter value) throws InvalidResult {
		mainObject.setCenLabPatter(value);
	}
}
