package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of the set of requests to the service
 *
 * @see RequestDOMImp
 */
public class CenBdiMeasureInfoAsStringRequestDOMImpl
		extends RequestDOMImp
		implements ICenBdiMeasureInfoAsStringRequest {
	private ICenBdiMeasureInfoAsStringRequest.__CenBdiMeasureInfoAsString__ mainObject;

	/**
	 * Constructor
	 *
	 * @param Document Request
	 */
	public CenBdiMeasureInfoAsStringRequestDOMImpl(Document Request ){
		super(Request );
		// Runs after super so that both the document and the active session are available to
		// initialize.
		initialize();
	}

	/**
	 * Sets the xml document to be compiled
	 *
	 * @param Document Document to be parsed and compiled
	 */
	public final void setDocument(Document Document) {
		super.setDocument(Document);
		// Re-parses the fields and also rewrites the session for the new document.
		initialize();
	}

	private void initialize() {
		mainObject = new ICenBdiMeasureInfoAsStringRequest.__CenBdiMeasureInfoAsString__();
		try {
			StructureArrangerDOMImpl vArranger;
			vArranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(vArranger);
			vArranger.fillFromNode(this.getDocument().getDocumentElement());
			// The session is copied in after the fields are parsed. All eight values, from user
			// through IP address, come from the active session of this request.
			Request.ActiveSession vSession;
			vSession = this.getActiveSession();
			mainObject.writeSession(new Session(
				vSession.getUser(),
				vSession.getCountry(),
				vSession.getLanguage(),
				vSession.getProfile(),
				vSession.getMethod(),
				vSession.getSessionId(),
				vSession.getSessionAuthorityId(),
				vSession.getIPAddress()
				));
		} catch (InvalidValueFormatException ex) {
			// The whole exception is kept as the cause, so the original stack trace survives the
			// unchecked wrapper.
			throw new RuntimeException(ex);
		} catch (InvalidRequest ex) {
			// A failure to read the active session aborts construction just as a bad field format
			// does.
			throw new RuntimeException(ex);
		}
	}

	public void validateMandatoryFields() throws
			MissingMandatoryFieldException, InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}

	/**
	 * Implements the method for reading the Medida of type
	 * ICenBdiMeasureInfoAsStringRequest.Medida
	 * @return ICenBdiMeasureInfoAsStringRequest.Medida
	 * @throws InvalidRequest if there was any problem with read operation
	 */
	public ICenBdiMeasureInfoAsStringRequest.Medida getMedida()throws InvalidRequest {
		return mainObject.getMedida();
	}
	/**
	 * Implements the method that verifies existence of the Medida
	 * @return true if it exists, false otherwise
	 */
	public boolean existsMedida() {
		try {
			// Any read failure counts as absent, so a malformed Medida yields false instead of an
			// exception.
			return(getMedida() != null);
		} catch (InvalidRequest e) {
			return false;
		}
	}
}
