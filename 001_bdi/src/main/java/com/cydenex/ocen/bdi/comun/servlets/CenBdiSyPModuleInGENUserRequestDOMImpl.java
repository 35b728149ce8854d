/*
 * Wraps an incoming XML request document in a typed structure holding one user-module value plus
 * the caller's session. Both the constructor and setDocument run initialize, which builds a fresh
 * structure and fills it from the document's root element through a DOM arranger. It then copies
 * the active session's eight fields into it. getUserModIngen reads the parsed value, and
 * validateMandatoryFields checks the top-level structure through that same registered arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiSyPModuleInGENUserRequestDOMImpl extends isf.servlets.RequestDOMImp
	implements ICenBdiSyPModuleInGENUserRequest {

	/**
	 * Replaced on every initialize call, so any earlier reference to its contents goes stale after
	 * setDocument.
	 */
	private ICenBdiSyPModuleInGENUserRequest.__CenBdiSyPModuleInGENUser__ mainObject;

	public CenBdiSyPModuleInGENUserRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}
	/**
	 * Final, and it re-parses from scratch: a new document replaces the whole structure instead of
	 * merging into the old one.
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}
	private void initialize() {
		mainObject = new ICenBdiSyPModuleInGENUserRequest.__CenBdiSyPModuleInGENUser__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger;
			arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// Values are parsed only after the arranger is registered, so later validation works
			// on the same arranger that did the parsing.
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
			// Checked parse and request failures are rethrown unchecked, which is why the
			// constructor and setDocument declare no exceptions.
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
	public ICenBdiSyPModuleInGENUserRequest.UserModIngen getUserModIngen()
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getUserModIngen();
	}
	/**
	 * Returns false both when the value is null and when reading it throws InvalidRequest.
	 */
	public boolean existsUserModIngen(){
		try {
			return getUserModIngen() != null;
		}
		catch (isf.servlets.InvalidRequest ex) {
			return false;
		}
	}
}
