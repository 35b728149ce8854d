/*
 * Reads an incoming request from a DOM document and exposes its seven fields through pairs of
 * getters and exists checks. initialize fills a __CenBdiIgMeasuresRecalc__ object from the root
 * element, then copies the base class's active session into that object as a new Session. The
 * getters read from the filled object and may throw InvalidRequest. The exists methods return
 * false both when a value is null and when that exception is thrown. validateMandatoryFields runs
 * the arranger's top-level check.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class CenBdiIgMeasuresRecalcRequestDOMImpl extends RequestDOMImp
		implements
			ICenBdiIgMeasuresRecalcRequest {

	private __CenBdiIgMeasuresRecalc__ mainObject;

	/**
	 * Factoria de creación de Request para la lectura sobre un Document XML.
	 */
	public CenBdiIgMeasuresRecalcRequestDOMImpl(Document sourceRequest) {
		super(sourceRequest);
		initialize();
	}

	public final void setDocument(Document ref) {
		super.setDocument(ref);
		initialize();
	}

	private void initialize() {
		this.mainObject = new __CenBdiIgMeasuresRecalc__();
		StructureArrangerDOMImpl arranger;
		try {
			// Values are parsed from the document first and the session is copied afterwards; both
			// checked failures are wrapped with their cause, so a bad document or a missing active
			// session makes construction fail with an unchecked exception.
			arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
			this.mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession aSession = getActiveSession();
			Session newSession = new Session(aSession.getUser(), aSession.getCountry(), aSession.getLanguage(),
					aSession.getProfile(), aSession.getMethod(), aSession.getSessionId(),
					aSession.getSessionAuthorityId(), aSession.getIPAddress());
			this.mainObject.writeSession(newSession);
		} catch (InvalidValueFormatException e) {
			throw new RuntimeException(e);
		} catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException,
			InvalidValueFormatException {
		((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
	}

    
	public Long getInfoManagement() throws InvalidRequest {
		return this.mainObject.getInfoManagement();
	}
	
	/**
	 * Returns false both for a null value and when the read throws InvalidRequest, so true means
	 * getInfoManagement returned a non-null Long on this call.
	 */
	public boolean existsInfoManagement() {
		try {
			return getInfoManagement() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	public Long getFilterPeriod() throws InvalidRequest {
		return this.mainObject.getFilterPeriod();
	}
	
	public boolean existsFilterPeriod() {
		try {
			return getFilterPeriod() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	public Date getInitDate() throws InvalidRequest {
		return this.mainObject.getInitDate();
	}
	
	public boolean existsInitDate() {
		try {
			return getInitDate() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	public Date getEndDate() throws InvalidRequest {
		return this.mainObject.getEndDate();
	}
	
	public boolean existsEndDate() {
		try {
			return getEndDate() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	public String getCodType() throws InvalidRequest {
		return this.mainObject.getCodType();
	}
	
	public boolean existsCodType() {
		try {
			return getCodType() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	/**
	 * FechaGen is kept as a String, not as a Date like InitDate and EndDate, so this class does no
	 * date parsing for it.
	 */
	public String getFechaGen() throws InvalidRequest {
		return this.mainObject.getFechaGen();
	}
	
	public boolean existsFechaGen() {
		try {
			return getFechaGen() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
	public Long getIdSecElem() throws InvalidRequest {
		return this.mainObject.getIdSecElem();
	}
	
	public boolean existsIdSecElem() {
		try {
			return getIdSecElem() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
    
}
