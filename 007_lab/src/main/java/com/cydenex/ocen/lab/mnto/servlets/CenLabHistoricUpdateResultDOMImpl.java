/*
 * Builds a historic-update result on a DOM document by tying a new __CenLabHistoricUpdate__
 * structure to the document root. The document is either one passed in or whatever document the
 * parent holds after its no-argument constructor. setGlobal stores the Global part in that
 * structure.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabHistoricUpdateResultDOMImpl extends ResultDOMImpl implements ICenLabHistoricUpdateResult {

	private ICenLabHistoricUpdateResult.__CenLabHistoricUpdate__ mainObject;

	public CenLabHistoricUpdateResultDOMImpl() throws InvalidResult {
		super();
		initialize();
	}

	public CenLabHistoricUpdateResultDOMImpl(Document document) throws InvalidResult {
		super(document);
		initialize();
	}

	/**
	 * Final, so subclasses cannot skip the rewiring. Because mainObject is replaced, values set
	 * earlier through it are not carried over to the new document.
	 */
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenLabHistoricUpdateResult.__CenLabHistoricUpdate__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public void setGlobal(Global global) throws InvalidResult {
		mainObject.setGlobal(global);
	}
}
