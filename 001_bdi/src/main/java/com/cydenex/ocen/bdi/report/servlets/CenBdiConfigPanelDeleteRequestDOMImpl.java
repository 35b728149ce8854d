/*
 * Request wrapper for the config panel delete operation that reads its input from a DOM document
 * into a generated structure. initialize runs on construction and on every setDocument: it builds
 * a fresh structure, stores on it an arranger created with the flags true, false, and hands that
 * arranger the document root through fillFromNode. getGlobal and validateMandatoryFields then read
 * from that structure.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiConfigPanelDeleteRequestDOMImpl extends RequestDOMImp
		implements ICenBdiConfigPanelDeleteRequest {

	public CenBdiConfigPanelDeleteRequestDOMImpl(final Document document) {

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

		try {

			final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);

			this.mainObject.writeArranger(arranger);

			arranger.fillFromNode(this.getDocument().getDocumentElement());

		} catch (final InvalidValueFormatException ex) {

			throw new RuntimeException(ex.getMessage());

		}

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteRequest.__CenBdiConfigPanelDelete__ mainObject;

	//
	// Methods (public)
	//

	public com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelDeleteRequest.Global getGlobal()
			throws InvalidRequest {

		return mainObject.getGlobal();

	}
}
