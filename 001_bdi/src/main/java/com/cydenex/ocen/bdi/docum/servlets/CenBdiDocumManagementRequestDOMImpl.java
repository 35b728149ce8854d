/*
 * Parses a document-management request and attaches the caller's session to it. After the
 * structure is filled from the root element, initialize copies eight attributes of the active
 * session, among them user, profile, session id and IP address, into a new Session written onto
 * the structure. Because this repeats on every setDocument, content and session are replaced
 * together.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiDocumManagementRequestDOMImpl extends
		RequestDOMImp implements ICenBdiDocumManagementRequest {

	private ICenBdiDocumManagementRequest.__CenBdiDocumManagement__ mainObject;

	public CenBdiDocumManagementRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}

	@Override
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiDocumManagementRequest.__CenBdiDocumManagement__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			// Session copying comes after filling; getActiveSession can throw InvalidRequest,
			// which is caught below alongside format errors.
			Request.ActiveSession activeSession = getActiveSession();
			mainObject.writeSession(
				new Session(
					activeSession.getUser(),
					activeSession.getCountry(),
					activeSession.getLanguage(),
					activeSession.getProfile(),
					activeSession.getMethod(),
					activeSession.getSessionId(),
					activeSession.getSessionAuthorityId(),
					activeSession.getIPAddress()));
		}
		catch (InvalidValueFormatException e) {
			// Both failures are rethrown unchecked with the original exception as cause, unlike
			// the other request classes here, which keep only the message.
			throw new RuntimeException(e);
		}
		catch (InvalidRequest e) {
			throw new RuntimeException(e);
		}
	}

	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
	}

	public ICenBdiDocumManagementRequest.Docum getDocum() throws InvalidRequest {
		return mainObject.getDocum();
	}

	/**
	 * Returns false both when getDocum returns null and when it throws InvalidRequest, so callers
	 * can test for presence without handling the checked exception.
	 */
	public boolean existsDocum() {
		try{
			return getDocum() != null;
		}catch(InvalidRequest je){
			return false;
		}
	}

}
