/*
 * Backs the result document of the filter data search free operation. A
 * __CenBdiIgFilterDataSearchFree__ object is tied to the document's root element through an
 * arranger, and setGlobalResult passes its value on to that object. Unlike the request classes,
 * initialize calls setSourceNode rather than fillFromNode.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiIgFilterDataSearchFreeResultDOMImpl extends ResultDOMImpl implements
        ICenBdiIgFilterDataSearchFreeResult {

	private __CenBdiIgFilterDataSearchFree__ mainObject;

	public CenBdiIgFilterDataSearchFreeResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenBdiIgFilterDataSearchFreeResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		// Rebuilding here discards the previous mainObject, so a GlobalResult set before
		// setDocument must be set again afterwards.
		initialize();
	}

	private void initialize() {

		mainObject = new __CenBdiIgFilterDataSearchFree__();
		StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(myArranger);
		myArranger.setSourceNode(getDocument().getDocumentElement());
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public void setGlobalResult(GlobalResult myGlobalResult) throws InvalidResult {
		mainObject.setGlobalResult(myGlobalResult);
	}

}
