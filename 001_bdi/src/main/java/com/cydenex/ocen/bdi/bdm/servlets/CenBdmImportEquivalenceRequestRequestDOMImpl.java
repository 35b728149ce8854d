/*
 * Wraps an incoming XML request document in a generated structure and exposes its EquivalenceData
 * part. The constructor and setDocument both call initialize. It builds a new structure, binds a
 * DOM arranger to it and fills it from the document root element. It then writes onto the
 * structure a Session copied from the request's active session. Checked exceptions raised during
 * those steps are rethrown as RuntimeException with the original exception kept as the cause.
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

/**
 * This class provides access to an XML document comming from an HTTP Request
 * Transaction.
 */
public class CenBdmImportEquivalenceRequestRequestDOMImpl extends RequestDOMImp implements
		ICenBdmImportEquivalenceRequestRequest {

	private __CenBdmImportEquivalenceRequest__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmImportEquivalenceRequestRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	/**
	 * Final, so subclasses cannot skip the rebuild: replacing the document always rebuilds the
	 * structure from the new root, and without initialize the old parsed values would remain.
	 */
	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmImportEquivalenceRequest__();
		try {
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			lArranger.fillFromNode(getDocument().getDocumentElement());

			Request.ActiveSession lActiveSession = getActiveSession();
			mainObject.writeSession(new Session(lActiveSession.getUser(), lActiveSession.getCountry(),
					lActiveSession.getLanguage(), lActiveSession.getProfile(), lActiveSession.getMethod(),
					lActiveSession.getSessionId(), lActiveSession.getSessionAuthorityId(),
					lActiveSession.getIPAddress()));
			return;
		} catch (InvalidValueFormatException e) {
			// --- never should occurr -----------------------------------------------
			throw (new RuntimeException(e));
		} catch (InvalidRequest e) {
			throw (new RuntimeException(e));

		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public EquivalenceData getEquivalenceData() throws InvalidRequest {
		return mainObject.getEquivalenceData();
	}

	/**
	 * Yields false when the data is missing or when getEquivalenceData throws InvalidRequest, so
	 * callers get a plain answer instead of an exception.
	 */
	public boolean existsEquivalenceData() {
		try {
			return getEquivalenceData() != null;
		} catch (InvalidRequest e) {
			// --- never should occurr -----------------------------------------------
		}
		return false;
	}

}
