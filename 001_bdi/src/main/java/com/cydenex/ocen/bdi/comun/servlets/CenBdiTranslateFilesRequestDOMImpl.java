/*
 * Parses an XML request carrying one text value into a typed structure and attaches the caller's
 * active session. initialize builds the structure, registers a DOM arranger, fills it from the
 * root element and copies the eight session fields. It runs from the constructor and again on each
 * setDocument call. Callers read the value with getText, or use existsText when only presence
 * matters.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiTranslateFilesRequestDOMImpl extends isf.servlets.RequestDOMImp
	implements ICenBdiTranslateFilesRequest {

	private ICenBdiTranslateFilesRequest.__CenBdiTranslateFiles__ mainObject;

	public CenBdiTranslateFilesRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		// Because initialize allocates a new structure, text parsed from an earlier document is
		// dropped.
		initialize();
	}
	private void initialize() {
		mainObject = new ICenBdiTranslateFilesRequest.__CenBdiTranslateFiles__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger;
			arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
			isf.servlets.Request.ActiveSession activeSession = getActiveSession();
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
			// Wrapped unchecked, so a document that fails to parse makes the constructor or
			// setDocument throw RuntimeException.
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
	public String getText()
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getText();
	}
	/**
	 * A null text and a read that throws InvalidRequest both come back as false.
	 */
	public boolean existsText(){
		try {
			return getText() != null;
		}
		catch (isf.servlets.InvalidRequest ex) {
			return false;
		}
	}
}
