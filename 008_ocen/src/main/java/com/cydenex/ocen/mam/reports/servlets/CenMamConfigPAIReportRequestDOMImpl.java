package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

/**
 * Like the other request wrappers, but this one also copies the caller's active session into the
 * parsed object.
 */
public class CenMamConfigPAIReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigPAIReportRequest {

	private ICenMamConfigPAIReportRequest.__CenMamConfigPAIReport__ mainObject;
	
	/**
	 * It instantiates a <code>CenMamConfigPAIReportRequestDOMImpl</code> filled with
	 * the document <code>document</code> and with the active session of the request.
	 * @param document It's a <code>CenMamConfigPAIReportRequest</code>stored in a Document.
	 */
	public CenMamConfigPAIReportRequestDOMImpl(org.w3c.dom.Document document) {
		super(document);
		initialize();
	}
	
	/**
	 * It sets a new <code>Document</code> as <code>Request</code> document.
	 * @param document It is a new <code>Request</code> document with the same structure as another <code>Request</code> document.
	 *
	 */
	public final void setDocument(org.w3c.dom.Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize(){
		mainObject = new ICenMamConfigPAIReportRequest.__CenMamConfigPAIReport__();
		try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(this.getDocument().getDocumentElement());
			// The session is written after the document fill. An InvalidRequest from any step in
			// this block leaves mainObject partly filled and aborts initialization.
			Request.ActiveSession ses = this.getActiveSession();
			Session session = new Session(ses.getUser(), ses.getCountry(), ses.getLanguage(), ses.getProfile(), ses.getMethod(), ses.getSessionId(), ses.getSessionAuthorityId(), ses.getIPAddress());
			mainObject.writeSession(session);
		} catch (isf.servlets.InvalidValueFormatException ex) {
			// Both failures keep the original exception as the cause, unlike the other request
			// wrappers, which pass on only the message.
			throw new RuntimeException(ex);
		}
		catch (isf.servlets.InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/**
	 * It returns the structure <code>Global</code>
	 * @return <code>Global</code> that is a structure filled with the information inside a <code>CenMamConfigPAIReportRequest</code>document
	 * @throws InvalidRequest It happens when no <code>Global</code> structure could be collected from the request.
	 *
	 */
	public ICenMamConfigPAIReportRequest.Global getGlobal() throws InvalidRequest {
		// InvalidRequest reaches the caller unchanged, and existsGlobal depends on that to detect
		// absence.
		try{return mainObject.getGlobal();}
		catch(isf.servlets.InvalidRequest ex) {
			throw ex;
		}
	}

	/**
	 * It informs whether the structure <code>Global</code> exists
	 * @return <code>boolean</code> that is a boolean value indicating if it exists or not
	 * with the information inside a <code>CenMamConfigPAIReportRequest</code>document
	 *
	 */
	public boolean existsGlobal() {
		// Returns false both when getGlobal throws InvalidRequest and when it returns null, so
		// callers cannot tell those two cases apart.
		try{return getGlobal() != null;}
		catch(isf.servlets.InvalidRequest ex) {
			return false;
		}
	}

}
