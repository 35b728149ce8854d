/*
 * Builds an outgoing DOM result by setting a typed header on a holder object. initialize creates a
 * fresh holder and binds an arranger to it with the opposite flags from the request side. The
 * arranger is pointed at the document's root element rather than filled from it. setHeader then
 * writes through the holder, and validateMandatoryFields checks the same arranger.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManRpActSimulacionResultDOMImpl extends ResultDOMImpl implements ICenManRpActSimulacionResult {

	private ICenManRpActSimulacionResult.__CenManRpActSimulacion__ mainObject;
	
	/**
	 * initialize reads the root element of whatever document the implicit superclass constructor
	 * leaves in place.
	 */
	public CenManRpActSimulacionResultDOMImpl() throws InvalidResult {
		initialize();
	}

	public CenManRpActSimulacionResultDOMImpl(Document resultDoc) throws InvalidResult {
		super(resultDoc);
		initialize();
	}

	@Override
	public final void setDocument(Document resultDoc) {
		super.setDocument(resultDoc);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenManRpActSimulacionResult.__CenManRpActSimulacion__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
	}


	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	public void setHeader (ICenManRpActSimulacionResult.Header Header) throws InvalidResult {
		mainObject.setHeader(Header);
	}

}
