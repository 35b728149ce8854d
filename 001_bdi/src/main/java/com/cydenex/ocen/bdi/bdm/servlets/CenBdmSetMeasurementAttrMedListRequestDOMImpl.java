/*
 * Reads a request holding a Global block and attaches the caller's session. initialize fills a
 * fresh main object from the root element, then copies the active session's eight fields into a
 * new Session on that object. existsGlobal turns a null result or an InvalidRequest from getGlobal
 * into a plain false. The constructor and setDocument both rerun initialize, replacing earlier
 * state.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmSetMeasurementAttrMedListRequestDOMImpl extends RequestDOMImp implements ICenBdmSetMeasurementAttrMedListRequest {
	private __CenBdmSetMeasurementAttrMedList__ mainObject;

	public CenBdmSetMeasurementAttrMedListRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmSetMeasurementAttrMedList__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Copy the active session into the main object
			Request.ActiveSession as = getActiveSession();
			// The session is written only after fillFromNode succeeds. A failure there or in
			// getActiveSession leaves no session and surfaces as a RuntimeException with the
			// original exception as its cause.
			mainObject.writeSession(new Session(as.getUser(),
					as.getCountry(),
					as.getLanguage(),
					as.getProfile(),
					as.getMethod(),
					as.getSessionId(),
					as.getSessionAuthorityId(),
					as.getIPAddress()));
		} catch (InvalidValueFormatException ivfe) {
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest exc) {
			throw new RuntimeException(exc);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast matches the StructureArrangerDOMImpl stored in the main object by initialize.
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public Global getGlobal() throws InvalidRequest {
		return mainObject.getGlobal();
	}

	public boolean existsGlobal() {
		try {
			return getGlobal() != null;
		} catch (InvalidRequest exc) {
			return false;
		}
	}
}
