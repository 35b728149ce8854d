/*
 * Exposes an incoming request XML document as a typed view. Its root element is read into a
 * __CenBdiWfActionGenerical__ holder through a StructureArrangerDOMImpl, together with a Session
 * copied from the active session. getWfAction, existsWfAction and validateMandatoryFields all read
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

public class CenBdiWfActionGenericalRequestDOMImpl extends RequestDOMImp implements ICenBdiWfActionGenericalRequest {

	/**
	 * Holder filled from the current document; it is replaced whenever initialize runs.
	 */
	private ICenBdiWfActionGenericalRequest.__CenBdiWfActionGenerical__ mainObject;
	
	public CenBdiWfActionGenericalRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}
	
	@Override
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}
	
	/**
	 * Builds a new holder on every call, so setDocument leaves nothing from the old document. The
	 * arranger is registered before filling. Parse and request failures become RuntimeException,
	 * so the constructor stays free of checked exceptions.
	 */
	private void initialize() {
		mainObject = new ICenBdiWfActionGenericalRequest.__CenBdiWfActionGenerical__();
		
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
	 * The cast relies on initialize having registered a StructureArrangerDOMImpl with the holder.
	 */
	@Override
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	@Override
	public ICenBdiWfActionGenericalRequest.WfAction getWfAction() throws InvalidRequest {
		return mainObject.getWfAction();
	}
	
	/**
	 * Returns false whether WfAction is null or reading it throws InvalidRequest.
	 */
	@Override
	public boolean existsWfAction() {
		try {
			return getWfAction() != null;
		} catch (InvalidRequest e) {
			return false;
		}
	}
	
}
