/*
 * Turns an XML request into a list of Measure entries and attaches the caller's session.
 * initialize fills a fresh main object from the root element, then copies the eight fields of the
 * active session into a new Session stored on that object. Callers read entries through the count,
 * the indexed getter and the existence check. The constructor and setDocument both rerun this,
 * replacing earlier state.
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

public class CenBdmPwayAnagraficaMeasureRequestDOMImpl extends RequestDOMImp implements ICenBdmPwayAnagraficaMeasureRequest {
	private __CenBdmPwayAnagraficaMeasure__ mainObject;

	public CenBdmPwayAnagraficaMeasureRequestDOMImpl(Document xd) {
		super(xd);
		initialize();
	}

	public final void setDocument(Document xd) {
		super.setDocument(xd);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmPwayAnagraficaMeasure__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Copy the active session into the main object
			Request.ActiveSession as = getActiveSession();
			// The session is written only after the fill succeeds; if fillFromNode throws, no
			// session is stored.
			mainObject.writeSession(new Session(as.getUser(),
					as.getCountry(),
					as.getLanguage(),
					as.getProfile(),
					as.getMethod(),
					as.getSessionId(),
					as.getSessionAuthorityId(),
					as.getIPAddress()));
		} catch (InvalidValueFormatException ivfe) {
			// Unlike the simpler request wrappers, this keeps the whole exception as the cause. An
			// InvalidRequest from getActiveSession is wrapped the same way.
			throw new RuntimeException(ivfe);
		} catch (InvalidRequest exc) {
			throw new RuntimeException(exc);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl sa = (StructureArrangerDOMImpl) mainObject.readArranger();
		sa.validateTopMostStruct();
	}

	public int getMeasureCount() throws InvalidRequest {
		return mainObject.getMeasureCount();
	}

	public Measure getMeasure(int pos) throws InvalidRequest {
		return mainObject.getMeasure(pos);
	}

	public boolean existsMeasure() {
		return mainObject.existsMeasure();
	}
}
