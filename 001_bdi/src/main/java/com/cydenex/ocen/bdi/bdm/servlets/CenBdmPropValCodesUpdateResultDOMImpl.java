/*
 * Builds the result side of the property value code update. initialize creates an empty main
 * object, attaches a StructureArrangerDOMImpl3 and points it at the document's root element with
 * setSourceNode instead of reading from it, so content arrives only through setGlobal. Calling
 * setDocument discards any Global set before it.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdmPropValCodesUpdateResultDOMImpl extends ResultDOMImpl implements ICenBdmPropValCodesUpdateResult {
	private __CenBdmPropValCodesUpdate__ mainObject;

	/**
	 * The no-argument form relies on the superclass supplying a document, because initialize reads
	 * that document's root element.
	 */
	public CenBdmPropValCodesUpdateResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenBdmPropValCodesUpdateResultDOMImpl(Document xd) throws InvalidResult {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmPropValCodesUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public void setGlobal(Global global) throws InvalidResult {
		mainObject.setGlobal(global);
	}
}
