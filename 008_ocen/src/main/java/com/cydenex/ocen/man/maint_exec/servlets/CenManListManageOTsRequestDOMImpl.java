/*
 * Parses an incoming DOM request holding a repeated Ot list and exposes its entries by index.
 * Construction and setDocument both run initialize, which replaces the holder, fills it from the
 * document root and attaches a copy of the active session. Parse failures become a
 * RuntimeException.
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

public class CenManListManageOTsRequestDOMImpl extends RequestDOMImp implements ICenManListManageOTsRequest {
	private __CenManListManageOTs__ mainObject;

	public CenManListManageOTsRequestDOMImpl(Document requestDocument) {
		super(requestDocument);
		initialize();
	}

	public final void setDocument(Document requestDocument) {
		super.setDocument(requestDocument);
		initialize();
	}

	private void initialize() {
		mainObject = new __CenManListManageOTs__();
		try {
			StructureArrangerDOMImpl streamArranger = new StructureArrangerDOMImpl(mainObject, true, false);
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

	/**
	 * The count, the indexed getter and existsOt all read the same holder, so they reflect only
	 * the most recently set document.
	 */
	public int getOtCount() throws InvalidRequest {
		return mainObject.getOtCount();
	}

	public Ot getOt(int index) throws InvalidRequest {
		return mainObject.getOt(index);
	}

	/**
	 * Unlike single-value exists checks, this method catches no InvalidRequest; the holder answers
	 * directly.
	 */
	public boolean existsOt() {
		return mainObject.existsOt();
	}
}
