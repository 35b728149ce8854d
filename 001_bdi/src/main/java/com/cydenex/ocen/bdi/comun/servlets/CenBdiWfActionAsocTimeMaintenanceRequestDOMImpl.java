/*
 * Exposes an incoming request XML document as a typed view. The root element is read into a new
 * __CenBdiWfActionAsocTimeMaintenance__ holder through a StructureArrangerDOMImpl, along with a
 * Session copied from the request's active session. getAsoc, existsAsoc and
 * validateMandatoryFields all read from that holder, and setting a new document rebuilds it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiWfActionAsocTimeMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionAsocTimeMaintenanceRequest {

	/**
	 * Holder filled from the current document; it is replaced whenever initialize runs.
	 */
	private ICenBdiWfActionAsocTimeMaintenanceRequest.__CenBdiWfActionAsocTimeMaintenance__ mainObject;
	
	public CenBdiWfActionAsocTimeMaintenanceRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * A fresh holder is created on every call, so values parsed from an earlier document never
	 * survive a setDocument. The arranger is registered with the holder before it fills from the
	 * root element. Checked format and request errors are rethrown as RuntimeException, which is
	 * why the constructor declares nothing.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionAsocTimeMaintenanceRequest.__CenBdiWfActionAsocTimeMaintenance__();
		
		try {
			StructureArrangerDOMImpl sa = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(sa);
			sa.fillFromNode(this.getDocument().getDocumentElement());
			Request.ActiveSession as = this.getActiveSession();
			mainObject.writeSession( new Session(as.getUser(), as.getCountry(), as.getLanguage(), as.getProfile(), as.getMethod(), as.getSessionId(), as.getSessionAuthorityId(), as.getIPAddress()));
		} catch (InvalidValueFormatException ex) {
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * The cast holds because initialize always registers a StructureArrangerDOMImpl as the
	 * holder's arranger.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiWfActionAsocTimeMaintenanceRequest.Asoc getAsoc() throws InvalidRequest {
		return mainObject.getAsoc();
	}
	
	/**
	 * Returns false both when Asoc is null and when reading it throws InvalidRequest, so callers
	 * can't tell the two cases apart.
	 */
	@Override
	public boolean existsAsoc() {
		try {
			return getAsoc() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
}
