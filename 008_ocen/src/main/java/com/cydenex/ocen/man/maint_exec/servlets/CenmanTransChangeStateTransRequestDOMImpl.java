/*
 * Wraps a DOM request document in a typed request whose values live in a
 * __CenmanTransChangeStateTrans__ structure. The constructor and setDocument both call initialize,
 * which builds a new structure, fills it from the root element through a StructureArrangerDOMImpl
 * and stores the active session in it. Getters delegate to that structure, and exists methods
 * report false on null or InvalidRequest. getCancela returns a primitive, so existsCancela can
 * only test whether reading the value throws.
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

public class CenmanTransChangeStateTransRequestDOMImpl extends RequestDOMImp implements ICenmanTransChangeStateTransRequest {

	private __CenmanTransChangeStateTrans__ mainObject;

	public CenmanTransChangeStateTransRequestDOMImpl(Document xRequest) {
		// Initialization needs the document already set by super, since it reads getDocument.
		super(xRequest);
		initialize();
	}

	@Override
	final public void setDocument(Document xRequest) {
		super.setDocument(xRequest);
		initialize();
	}

	private void initialize() {
		// Replacing the structure drops any values read from a previous document.
		mainObject  = new __CenmanTransChangeStateTrans__();

		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// Kept on the structure so validateMandatoryFields can fetch this same arranger
			// through readArranger.
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());

			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(),
				activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()));
		} catch (InvalidValueFormatException ex) {
			// Wrapped as unchecked because the constructor and setDocument declare no checked
			// exceptions.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public Long getIdTransaccion() throws InvalidRequest {
		return mainObject.getIdTransaccion();
	}

	public boolean existsIdTransaccion() {
		try {
			return getIdTransaccion() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public boolean getCancela() throws InvalidRequest {
		return mainObject.getCancela();
	}

	public boolean existsCancela() {
		try {
			// A boolean cannot be null, so reaching the next line without an InvalidRequest is the
			// only sign that the value exists.
			getCancela();
			return true;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getCodEstado() throws InvalidRequest {
		return mainObject.getCodEstado();
	}

	public boolean existsCodEstado() {
		try {
			return getCodEstado() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public Long getIdUsuarioIngenMobile() throws InvalidRequest {
		return mainObject.getIdUsuarioIngenMobile();
	}

	public boolean existsIdUsuarioIngenMobile() {
		try {
			return getIdUsuarioIngenMobile() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
}
