/*
 * Request wrapper for the config panel insert/update operation that reads its input from a DOM
 * document into a generated structure. On construction and on every setDocument, initialize builds
 * a fresh structure, stores an arranger on it, fills it from the document root, and then copies
 * all eight active-session values into a new Session on the structure. existsGlobal turns
 * getGlobal into a yes/no check.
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

public class CenBdiConfigPanelInsertUpdateRequestDOMImpl extends RequestDOMImp
		implements ICenBdiConfigPanelInsertUpdateRequest {

	public CenBdiConfigPanelInsertUpdateRequestDOMImpl(final Document document) {

		super(document);

		this.initialize();

	}

	@Override
	public final void setDocument(final Document document) {

		super.setDocument(document);

		this.initialize();
	}

	private void initialize() {

		this.mainObject = new __CenBdiConfigPanelInsertUpdate__();

		try {

			final StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);

			this.mainObject.writeArranger(arranger);

			arranger.fillFromNode(this.getDocument().getDocumentElement());

			// This runs after fillFromNode, so a malformed document fails before the session is
			// read; getActiveSession can throw InvalidRequest.
			final Request.ActiveSession activeSession = this.getActiveSession();

			// The Session constructor is positional: user, country, language, profile, method,
			// session id, authority id, IP address.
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

	private com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateRequest.__CenBdiConfigPanelInsertUpdate__ mainObject;

	//
	// Methods (public)
	//

	public com.cydenex.ocen.bdi.report.servlets.ICenBdiConfigPanelInsertUpdateRequest.Global getGlobal()
			throws InvalidRequest {

		return mainObject.getGlobal();

	}

	/**
	 * Returns false both when the structure holds no Global and when reading it raises
	 * InvalidRequest, so a caller cannot tell those two cases apart.
	 */
	public boolean existsGlobal() {

		try {

			return this.getGlobal() != null;

		} catch (final InvalidRequest ex) {
			return false;
		}

	}
}
