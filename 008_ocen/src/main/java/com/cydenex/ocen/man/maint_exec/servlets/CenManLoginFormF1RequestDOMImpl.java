/*
 * Parses an incoming DOM login form request into a generated holder and exposes the user name and
 * password it carries. initialize runs on construction and on each setDocument: it fills a fresh
 * holder from the root element and copies the active session into it, and checked parse errors are
 * rethrown unchecked. Mandatory fields are checked only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManLoginFormF1RequestDOMImpl extends RequestDOMImp implements ICenManLoginFormF1Request {
	private __CenManLoginFormF1__ mainObject;

	public CenManLoginFormF1RequestDOMImpl(Document requestDocument) {
		super(requestDocument);
		initialize();
	}

	public final void setDocument(Document requestDocument) {
		super.setDocument(requestDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManLoginFormF1__();
		try {
			StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(streamArranger);
			streamArranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
		} catch (InvalidValueFormatException ivfe) {
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest ir) {
			throw new RuntimeException(ir);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public String getUserName() throws InvalidRequest {
		return mainObject.getUserName();
	}

	/**
	 * False when the name is null or when reading it throws InvalidRequest. An empty string still
	 * counts as present, since only null is tested.
	 */
	public boolean existsUserName() {
		try {
			return this.getUserName() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	/**
	 * Returns the password string exactly as the holder holds it; this class neither transforms
	 * nor clears it.
	 */
	public String getUserPassword() throws InvalidRequest {
		return mainObject.getUserPassword();
	}

	public boolean existsUserPassword() {
		try {
			return this.getUserPassword() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}
}
