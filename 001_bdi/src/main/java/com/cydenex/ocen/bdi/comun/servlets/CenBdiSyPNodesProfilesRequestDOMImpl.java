/*
 * Parses an XML request carrying a single user id into a typed structure and attaches the caller's
 * active session to it. initialize builds a new structure, registers a DOM arranger on it, fills
 * it from the root element and copies the session. It runs from the constructor and again from
 * every setDocument call. Readers then use getUserId or existsUserId.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiSyPNodesProfilesRequestDOMImpl extends isf.servlets.RequestDOMImp
	implements ICenBdiSyPNodesProfilesRequest {

	private ICenBdiSyPNodesProfilesRequest.__CenBdiSyPNodesProfiles__ mainObject;

	public CenBdiSyPNodesProfilesRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		// Calling this discards values parsed from the previous document, because initialize
		// allocates a new structure.
		initialize();
	}
	private void initialize() {
		mainObject = new ICenBdiSyPNodesProfilesRequest.__CenBdiSyPNodesProfiles__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger;
			arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			isf.servlets.Request.ActiveSession activeSession = getActiveSession();
			// The session is copied field by field from getActiveSession, so the structure carries
			// user, locale, profile, method, ids and IP address.
			mainObject.writeSession(new isf.servlets.Session(
				activeSession.getUser(),
				activeSession.getCountry(),
				activeSession.getLanguage(),
				activeSession.getProfile(),
				activeSession.getMethod(),
				activeSession.getSessionId(),
				activeSession.getSessionAuthorityId(),
				activeSession.getIPAddress()));
		}
		catch (isf.servlets.InvalidValueFormatException ex) {
			// The constructor and setDocument do not throw checked exceptions, so a malformed
			// document surfaces as a RuntimeException.
			throw new RuntimeException(ex);
		}
		catch (isf.servlets.InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	public void validateMandatoryFields()
		throws isf.servlets.MissingMandatoryFieldException,
			isf.servlets.InvalidValueFormatException{
			
		((isf.servlets.StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}
	public Long getUserId()
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getUserId();
	}
	/**
	 * The exception is swallowed: a read failure and an absent id both give false.
	 */
	public boolean existsUserId(){
		try {
			return getUserId() != null;
		}
		catch (isf.servlets.InvalidRequest ex) {
			return false;
		}
	}
}
