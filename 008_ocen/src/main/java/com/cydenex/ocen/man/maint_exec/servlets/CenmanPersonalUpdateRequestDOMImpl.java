/*
 * Wraps a DOM request document in a typed request whose values live in a __CenmanPersonalUpdate__
 * structure. The constructor and setDocument both call initialize, which builds a fresh structure,
 * fills it from the document's root element through a StructureArrangerDOMImpl and then copies the
 * active session into it. Each getter delegates to that structure, and each exists method turns a
 * null value or an InvalidRequest into false.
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

public class CenmanPersonalUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanPersonalUpdateRequest {

	private __CenmanPersonalUpdate__ mainObject;

	public CenmanPersonalUpdateRequestDOMImpl(Document xRequest) {
		super(xRequest);
		// Runs after super so that getDocument already returns the document just passed in.
		initialize();
	}

	@Override
	final public void setDocument(Document xRequest) {
		super.setDocument(xRequest);
		initialize();
	}

	private void initialize() {
		// A new structure each time keeps values read from an earlier document from surviving a
		// setDocument call.
		mainObject  = new __CenmanPersonalUpdate__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is stored on the structure because validateMandatoryFields reads it
			// back and casts it to StructureArrangerDOMImpl.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),
				activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()));
		} catch (InvalidValueFormatException ex) {
			// Checked parse and session errors are rethrown unchecked because neither the
			// constructor nor setDocument declares them.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenmanPersonalUpdateRequest.CenmanPersonal getCenmanPersonal() throws InvalidRequest {
		return mainObject.getCenmanPersonal();
	}

	public boolean existsCenmanPersonal() {
		try {
			return getCenmanPersonal() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public ICenmanPersonalUpdateRequest.CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest {
		return mainObject.getCenmanPersonalNodos();
	}

	public boolean existsCenmanPersonalNodos() {
		try {
			return getCenmanPersonalNodos() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public ICenmanPersonalUpdateRequest.CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest {
		return mainObject.getCenmanPersSustitutos();
	}

	public boolean existsCenmanPersSustitutos() {
		try {
			return getCenmanPersSustitutos() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
}
