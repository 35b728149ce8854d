/*
 * Request wrapper for the batch report operation that reads a Data part from a DOM document into a
 * generated structure. initialize runs on construction and on every setDocument: it builds a fresh
 * structure, stores an arranger on it, fills it from the document root and then copies the eight
 * active-session values into a Session on the structure. getData reads from that structure,
 * existsData wraps getData as a yes/no check, and validateMandatoryFields works through the stored
 * arranger.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGenBatchReportRequestDOMImpl extends RequestDOMImp
		implements ICenBdiGenBatchReportRequest {

	public CenBdiGenBatchReportRequestDOMImpl(final Document document) {

		super(document);

		this.initialize();

	}

	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiGenBatchReport__();

		try {

			final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);

			this.mainObject.writeArranger(arranger);

			arranger.fillFromNode(this.getDocument().getDocumentElement());

			// The session is copied only after the document has filled the structure, so a format
			// error stops the process before getActiveSession is called.
			final Request.ActiveSession activeSession = this.getActiveSession();

			this.mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(),
					activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(),
					activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));

		} catch (final InvalidValueFormatException ex) {

			throw new RuntimeException(ex);

		} catch (final InvalidRequest ex) {

			throw new RuntimeException(ex);

		}

	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {

		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();

	}

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiGenBatchReportRequest.__CenBdiGenBatchReport__ mainObject;

	//
	// Methods (public)
	//

	public com.cydenex.ocen.bdi.report.servlets.ICenBdiGenBatchReportRequest.Data getData()
			throws InvalidRequest {

		return mainObject.getData();

	}

	/**
	 * Returns false both when no Data is present and when getData throws InvalidRequest.
	 */
	public boolean existsData() {

		try {

			return this.getData() != null;

		} catch (final InvalidRequest ex) {
			return false;
		}

	}
}
