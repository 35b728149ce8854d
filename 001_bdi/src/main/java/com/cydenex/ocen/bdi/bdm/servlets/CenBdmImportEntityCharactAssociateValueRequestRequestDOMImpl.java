/*
 * Wraps an incoming XML request document in a generated structure object and exposes its
 * CharactAssociateValueData part. The constructor and setDocument both run initialize. It builds a
 * fresh structure and attaches a DOM arranger to it. It then fills the structure from the
 * document's root element and stores a Session copied from the request's active session.
 * validateMandatoryFields checks the top-level structure through that same arranger, so it
 * reflects only the document last given to the constructor or to setDocument.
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
public class CenBdmImportEntityCharactAssociateValueRequestRequestDOMImpl extends RequestDOMImp implements
		ICenBdmImportEntityCharactAssociateValueRequestRequest {

	/**
	 * Replaced on every initialize call, so values parsed from an earlier document do not survive
	 * a setDocument.
	 */
	private __CenBdmImportEntityCharactAssociateValueRequest__ mainObject;

	/**
	 * Creates an object which hides the definition of an incoming Document that
	 * represents a Request operation to create a Request object from the
	 * document.
	 */
	public CenBdmImportEntityCharactAssociateValueRequestRequestDOMImpl(Document aDocument) {
		super(aDocument);
		this.initialize();
	}

	public final void setDocument(Document aDOM) {
		super.setDocument(aDOM);
		this.initialize();
	}

	private void initialize() {
		mainObject = new __CenBdmImportEntityCharactAssociateValueRequest__();
		try {
			StructureArrangerDOMImpl lArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(lArranger);
			lArranger.fillFromNode(getDocument().getDocumentElement());

			// All eight session values are copied as they stand into a new Session written onto
			// the structure, after the document fields have been filled.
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

	public CharactAssociateValueData getCharactAssociateValueData() throws InvalidRequest {
		return mainObject.getCharactAssociateValueData();
	}

	/**
	 * Returns false both when the data is absent and when reading it raises InvalidRequest, so
	 * callers never see that exception.
	 */
	public boolean existsCharactAssociateValueData() {
		try {
			return getCharactAssociateValueData() != null;
		} catch (InvalidRequest e) {
			// --- never should occurr -----------------------------------------------
		}
		return false;
	}

}
