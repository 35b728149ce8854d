/*
 * Wraps an incoming DOM request for inserting a work order observation and exposes the parsed
 * observation. The constructor and setDocument both run initialize, which builds a fresh holder,
 * binds a structure arranger to it, fills the holder from the root element and stamps it with the
 * caller's active session. Callers then read the observation through the getter or the exists
 * check. Parsing does not check mandatory fields, so callers must call validateMandatoryFields
 * themselves.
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

public class CenManEmWorkOrderObservationInsertRequestDOMImpl extends RequestDOMImp implements ICenManEmWorkOrderObservationInsertRequest {
	private __CenManEmWorkOrderObservationInsert__ mainObject;

	public CenManEmWorkOrderObservationInsertRequestDOMImpl(Document requestDocument) {
		super(requestDocument);
		initialize();
	}

	/**
	 * Final so no subclass can skip the rebuild; each new document replaces the holder, so later
	 * getter calls see only the new document's data.
	 */
	public final void setDocument(Document requestDocument) {
		super.setDocument(requestDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManEmWorkOrderObservationInsert__();
		try {
			StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(streamArranger);
			streamArranger.fillFromNode(getDocument().getDocumentElement());
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
		} catch (InvalidValueFormatException ivfe) {
			// Parse and session errors are rethrown unchecked, with the original as cause, so a
			// malformed document makes the constructor or setDocument throw.
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest ir) {
			throw new RuntimeException(ir);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public CenManEmWorkOrderObservation getCenManEmWorkOrderObservation() throws InvalidRequest {
		return mainObject.getCenManEmWorkOrderObservation();
	}

	public boolean existsCenManEmWorkOrderObservation() {
		try {
			return getCenManEmWorkOrderObservation() != null;
		} catch (InvalidRequest ir) {
			return false;
		}
	}
}
