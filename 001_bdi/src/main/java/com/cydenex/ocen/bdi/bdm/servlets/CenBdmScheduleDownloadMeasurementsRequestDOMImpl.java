/*
 * Reads a request listing Programacion entries and attaches the caller's session. initialize fills
 * a fresh main object from the root element, then copies the active session's eight fields into a
 * new Session on that object. Callers read entries by count and position, or test
 * existsProgramacion first. The constructor and setDocument both rerun initialize.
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

public class CenBdmScheduleDownloadMeasurementsRequestDOMImpl extends RequestDOMImp implements ICenBdmScheduleDownloadMeasurementsRequest {
	private __CenBdmScheduleDownloadMeasurements__ mainObject;

	public CenBdmScheduleDownloadMeasurementsRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmScheduleDownloadMeasurements__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Copy the active session into the main object
			Request.ActiveSession as = getActiveSession();
			// The session is written only after the fill succeeds. It sits inside the same try, so
			// an InvalidRequest from getActiveSession is also turned into an unchecked exception
			// that keeps the original as its cause.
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
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public int getProgramacionCount() throws InvalidRequest {
		return mainObject.getProgramacionCount();
	}

	/**
	 * Indexes the same list that getProgramacionCount measures; range checks are left to the main
	 * object.
	 */
	public Programacion getProgramacion(int pos) throws InvalidRequest {
		return mainObject.getProgramacion(pos);
	}

	public boolean existsProgramacion() {
		return mainObject.existsProgramacion();
	}
}
