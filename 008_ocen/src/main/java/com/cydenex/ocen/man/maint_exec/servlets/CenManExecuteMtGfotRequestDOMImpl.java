/*
 * Parses an incoming DOM request into a generated holder and exposes its single execute-info
 * structure. initialize runs from the constructor and from setDocument, building a fresh holder
 * each time, filling it from the document's root element and copying the active session into it.
 * Mandatory-field checks are not part of parsing; they run only when validateMandatoryFields is
 * called.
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

public class CenManExecuteMtGfotRequestDOMImpl extends RequestDOMImp implements ICenManExecuteMtGfotRequest {
	private __CenManExecuteMtGfot__ mainObject;

	public CenManExecuteMtGfotRequestDOMImpl(Document requestDocument) {
		super(requestDocument);
		initialize();
	}

	public final void setDocument(Document requestDocument) {
		super.setDocument(requestDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManExecuteMtGfot__();
		try {
			StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			// The arranger is registered on the holder before filling, and validateMandatoryFields
			// later reads it back through readArranger and casts it to this type.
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

	public InfExecute getInfExecute() throws InvalidRequest {
		return mainObject.getInfExecute();
	}

	/**
	 * False both when the structure is null and when reading it raises InvalidRequest, so callers
	 * cannot tell those two cases apart here.
	 */
	public boolean existsInfExecute() {
		try {
			return getInfExecute() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}
}
