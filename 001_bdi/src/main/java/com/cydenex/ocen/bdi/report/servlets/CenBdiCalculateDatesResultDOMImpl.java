/*
 * Result wrapper for the calculate-dates operation that keeps its output in a generated structure
 * tied to a DOM document. Both constructors and setDocument run initialize, which creates a fresh
 * structure object, stores a StructureArrangerDOMImpl on it and points that arranger at the
 * document root. setGlobal writes into that structure, and validateMandatoryFields checks it
 * through the same stored arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiCalculateDatesResultDOMImpl extends ResultDOMImpl implements ICenBdiCalculateDatesResult {

	public CenBdiCalculateDatesResultDOMImpl() throws InvalidResult {

		super();

		this.initialize();

	}

	public CenBdiCalculateDatesResultDOMImpl(final Document document) throws InvalidResult {

		super(document);

		this.initialize();

	}

	/**
	 * Final, so a subclass cannot skip the re-initialization; each new document gets a new
	 * structure object, so a Global set before this call is not carried over.
	 */
	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiCalculateDates__();

		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

		this.mainObject.writeArranger(arranger);

		arranger.setSourceNode(this.getDocument().getDocumentElement());

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesResult.__CenBdiCalculateDates__ mainObject;

	//
	// Methods (public)
	//

	public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesResult.Global pGlobal)
			throws InvalidResult {

		mainObject.setGlobal(pGlobal);

	}
}
