package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper for the config panel insert/update operation that keeps its output in a generated
 * structure tied to a DOM document. Construction and each setDocument call initialize, which
 * creates a new structure, stores an arranger built with the flags false, true and points it at
 * the document root. setGlobal writes into that structure, and validateMandatoryFields checks it
 * through the stored arranger.
 */
public class CenBdiConfigPanelInsertUpdateResultDOMImpl extends ResultDOMImpl
		implements ICenBdiConfigPanelInsertUpdateResult {

	public CenBdiConfigPanelInsertUpdateResultDOMImpl() throws InvalidResult {

		super();

		this.initialize();

	}

	public CenBdiConfigPanelInsertUpdateResultDOMImpl(final Document document) throws InvalidResult {

		super(document);

		this.initialize();

	}

	/**
	 * Because initialize creates a new structure, a Global set before this call is dropped.
	 */
	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiConfigPanelInsertUpdate__();

		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

		this.mainObject.writeArranger(arranger);

		arranger.setSourceNode(this.getDocument().getDocumentElement());

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateResult.__CenBdiConfigPanelInsertUpdate__ mainObject;

	//
	// Methods (public)
	//

	public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateResult.Global pGlobal)
			throws InvalidResult {

		mainObject.setGlobal(pGlobal);

	}
}
