/*
 * Result wrapper for the config panel delete operation that holds its output in a generated
 * structure tied to a DOM document. Construction and every setDocument call initialize, which
 * replaces the structure, stores an arranger on it with the flags false, true and points that
 * arranger at the document root. setGlobal fills the structure, and validateMandatoryFields checks
 * it through the stored arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiConfigPanelDeleteResultDOMImpl extends ResultDOMImpl implements ICenBdiConfigPanelDeleteResult {

	public CenBdiConfigPanelDeleteResultDOMImpl() throws InvalidResult {

		super();

		this.initialize();

	}

	public CenBdiConfigPanelDeleteResultDOMImpl(final Document document) throws InvalidResult {

		super(document);

		this.initialize();

	}

	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiConfigPanelDelete__();

		final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

		this.mainObject.writeArranger(arranger);

		arranger.setSourceNode(this.getDocument().getDocumentElement());

	}

	/**
	 * The cast holds because initialize is the only shown code that stores an arranger on
	 * mainObject, and it always stores a StructureArrangerDOMImpl.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteResult.__CenBdiConfigPanelDelete__ mainObject;

	//
	// Methods (public)
	//

	public void setGlobal(com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteResult.Global pGlobal)
			throws InvalidResult {

		mainObject.setGlobal(pGlobal);

	}
}
