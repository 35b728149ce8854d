/*
 * Parses an XML request holding a repeated group of field entries and an interface string into a
 * typed structure, and attaches the caller's session to it. initialize creates the structure,
 * registers a DOM arranger and fills it from the root element, then copies the active session. It
 * runs at construction and on each setDocument call. Callers read entries by index up to
 * getCamposCount, and check presence with the exists methods.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public class CenBdiTemplatesRoutinesRequestDOMImpl extends isf.servlets.RequestDOMImp
	implements ICenBdiTemplatesRoutinesRequest {

	private ICenBdiTemplatesRoutinesRequest.__CenBdiTemplatesRoutines__ mainObject;

	public CenBdiTemplatesRoutinesRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		// Re-parses into a new structure, so counts and entries from a previous document no longer
		// apply.
		initialize();
	}
	private void initialize() {
		mainObject = new ICenBdiTemplatesRoutinesRequest.__CenBdiTemplatesRoutines__();
		try {
			isf.servlets.StructureArrangerDOMImpl arranger;
			arranger = new isf.servlets.StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			// The arranger must be registered on the structure before filling, because
			// validateMandatoryFields later reads it back from there.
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
			// Any InvalidValueFormatException or InvalidRequest here becomes unchecked.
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
	/**
	 * Use as the bound for getCampos: valid indexes run from 0 to this count minus one.
	 */
	public int getCamposCount()
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getCamposCount();
	}
	public ICenBdiTemplatesRoutinesRequest.Campos getCampos(int index)
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getCampos(index);
	}
	/**
	 * Unlike existsInterfase, this delegates directly to the structure and does not catch
	 * InvalidRequest around a read.
	 */
	public boolean existsCampos(){
		return mainObject.existsCampos();
	}
	public String getInterfase()
		throws isf.servlets.InvalidRequest{
			
		return mainObject.getInterfase();
	}
	/**
	 * Gives false for a null interface and also when the read throws InvalidRequest.
	 */
	public boolean existsInterfase(){
		try {
			return getInterfase() != null;
		}
		catch (isf.servlets.InvalidRequest ex) {
			return false;
		}
	}
}
