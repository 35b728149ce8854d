/*
 * Builds an outgoing XML result by routing a Data value into a __NewRegulExisInAlmInt__ holder
 * bound to the document's root element. Each constructor and setDocument runs initialize, which
 * creates the holder, gives it a StructureArrangerDOMImpl and points that arranger at the root.
 * setData writes through the holder, and validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewRegulExisInAlmIntResultDOMImpl extends ResultDOMImpl implements INewRegulExisInAlmIntResult {

	private __NewRegulExisInAlmInt__ mainObject;

	/**
	 * Takes no document, so initialize depends on getDocument() already returning one from the
	 * superclass; otherwise getDocumentElement() has nothing to be called on.
	 */
	public NewRegulExisInAlmIntResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public NewRegulExisInAlmIntResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * A new document gets a fresh holder, so any Data set before this call is gone and must be set
	 * again.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new __NewRegulExisInAlmInt__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setData(Data data) throws InvalidResult {
		mainObject.setData(data);
	}

}
