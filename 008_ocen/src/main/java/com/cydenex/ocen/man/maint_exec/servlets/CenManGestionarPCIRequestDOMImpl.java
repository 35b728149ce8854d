/*
 * Parses an incoming DOM request for a PCI management action and exposes its fields one by one.
 * initialize runs on construction and on every setDocument: it creates a fresh holder, fills it
 * from the root element and copies the active session into it, and checked parse errors surface as
 * a RuntimeException that wraps the cause. Each getter passes the holder's value through
 * unchanged. Each exists method turns that value into a boolean, treating both null and an
 * InvalidRequest as absent. Numeric fields come back as Long, and all others, dates included, come
 * back as String.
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

public class CenManGestionarPCIRequestDOMImpl extends RequestDOMImp implements ICenManGestionarPCIRequest {
	private __CenManGestionarPCI__ mainObject;

	public CenManGestionarPCIRequestDOMImpl(Document requestDocument) {
		super(requestDocument);
		initialize();
	}

	public final void setDocument(Document requestDocument) {
		super.setDocument(requestDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManGestionarPCI__();
		try {
			StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(streamArranger);
			streamArranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession = getActiveSession();
			// Every session field, IP address included, is copied from the active session into a
			// newly built Session, so the holder does not receive the request's own session
			// object.
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
		} catch (InvalidValueFormatException ivfe) {
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest ir) {
			throw new RuntimeException(ir);
		}
	}

	/**
	 * Must be called separately, because constructing this object does not check mandatory fields.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Long rather than long, so a missing value can come back as null, which is exactly what
	 * existsAccion tests for.
	 */
	public Long getAccion() throws InvalidRequest {
		return mainObject.getAccion();
	}

	/**
	 * Returns false instead of propagating InvalidRequest, so callers who need the failure reason
	 * must call getAccion directly.
	 */
	public boolean existsAccion() {
		try {
			return this.getAccion() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getCodigo() throws InvalidRequest {
		return mainObject.getCodigo();
	}

	public boolean existsCodigo() {
		try {
			return this.getCodigo() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getCodPci() throws InvalidRequest {
		return mainObject.getCodPci();
	}

	public boolean existsCodPci() {
		try {
			return this.getCodPci() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public Long getTipoPci() throws InvalidRequest {
		return mainObject.getTipoPci();
	}

	public boolean existsTipoPci() {
		try {
			return this.getTipoPci() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public Long getNumeroDemanda() throws InvalidRequest {
		return mainObject.getNumeroDemanda();
	}

	public boolean existsNumeroDemanda() {
		try {
			return this.getNumeroDemanda() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getEstado() throws InvalidRequest {
		return mainObject.getEstado();
	}

	public boolean existsEstado() {
		try {
			return this.getEstado() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	/**
	 * Returned as the raw string from the request. This class does no date parsing or format
	 * check, so callers must interpret the value; the same holds for getFechaFinPrev.
	 */
	public String getFechaInicioPrev() throws InvalidRequest {
		return mainObject.getFechaInicioPrev();
	}

	public boolean existsFechaInicioPrev() {
		try {
			return this.getFechaInicioPrev() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getFechaFinPrev() throws InvalidRequest {
		return mainObject.getFechaFinPrev();
	}

	public boolean existsFechaFinPrev() {
		try {
			return this.getFechaFinPrev() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getObservaciones() throws InvalidRequest {
		return mainObject.getObservaciones();
	}

	public boolean existsObservaciones() {
		try {
			return this.getObservaciones() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getDocCodPci() throws InvalidRequest {
		return mainObject.getDocCodPci();
	}

	public boolean existsDocCodPci() {
		try {
			return this.getDocCodPci() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}

	public String getDocCodigos() throws InvalidRequest {
		return mainObject.getDocCodigos();
	}

	public boolean existsDocCodigos() {
		try {
			return this.getDocCodigos() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}
}
