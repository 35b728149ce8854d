/*
 * Holds an outgoing XML result and lets the caller set its header. initialize creates a new
 * structure and gives the document's root element to a StructureArrangerDOMImpl with
 * setSourceNode, without reading anything from it. setHeader and validateMandatoryFields both work
 * through that structure.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInvDespieceRptoDespieceResultDOMImpl extends ResultDOMImpl implements ICenManInvDespieceRptoDespieceResult {

	public CenManInvDespieceRptoDespieceResultDOMImpl() throws InvalidResult {
		super();
		// Runs after super() because initialize reads getDocument().
		initialize();
	}

	public CenManInvDespieceRptoDespieceResultDOMImpl(Document doc) throws InvalidResult {
		super(doc);
		initialize();
	}

	public final void setDocument(Document doc) {
		super.setDocument(doc);
		// A new document replaces the structure, so a header set earlier is no longer held by it.
		initialize();
	}

	private ICenManInvDespieceRptoDespieceResult.__CenManInvDespieceRptoDespiece__ mainObject;
	private void initialize() {
		mainObject = new ICenManInvDespieceRptoDespieceResult.__CenManInvDespieceRptoDespiece__();
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
			mainObject.writeArranger(arranger);
			arranger.setSourceNode(getDocument().getDocumentElement());
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	public void setHeader(ICenManInvDespieceRptoDespieceResult.Header value) throws InvalidResult {
		mainObject.setHeader(value);
	}

}
