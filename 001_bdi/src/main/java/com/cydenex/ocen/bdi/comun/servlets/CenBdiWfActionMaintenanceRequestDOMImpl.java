/*
 * Exposes an incoming request XML document as a typed view. The root element is read into a
 * __CenBdiWfActionMaintenance__ holder through a StructureArrangerDOMImpl, along with a Session
 * copied from the active session. getAction, existsAction and validateMandatoryFields all read
 * from that holder, and setting a new document rebuilds it.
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

public class CenBdiWfActionMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionMaintenanceRequest {

	/**
	 * Holder filled from the current document; it is replaced whenever initialize runs.
	 */
	private ICenBdiWfActionMaintenanceRequest.__CenBdiWfActionMaintenance__ mainObject;
	
	public CenBdiWfActionMaintenanceRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * A new holder is made on each call, so setDocument discards everything read from the previous
	 * document. The arranger is registered before filling. Checked errors are wrapped in
	 * RuntimeException, so callers of the constructor and setDocument see them unchecked.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionMaintenanceRequest.__CenBdiWfActionMaintenance__();
		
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
	 * The cast relies on the StructureArrangerDOMImpl that initialize registers.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiWfActionMaintenanceRequest.Action getAction() throws InvalidRequest {
		return mainObject.getAction();
	}
	
	/**
	 * Returns false for a null Action and also when reading it throws InvalidRequest.
	 */
	@Override
	public boolean existsAction() {
		try {
			return getAction() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
}
