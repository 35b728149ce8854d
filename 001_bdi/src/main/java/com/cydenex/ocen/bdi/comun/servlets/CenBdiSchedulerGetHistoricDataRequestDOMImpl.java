/*
 * Turns a scheduler historic-data request document into a main object that also carries the
 * caller's session. initialize builds a new main object, registers a StructureArrangerDOMImpl on
 * it and fills it from the root element. It then copies the eight fields of the active session
 * into a new Session written to that same object. The constructor and setDocument both run this
 * sequence. The list accessors delegate to the main object, and validateMandatoryFields reuses the
 * arranger stored on it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM implementation of Request
 */
public class CenBdiSchedulerGetHistoricDataRequestDOMImpl extends RequestDOMImp implements ICenBdiSchedulerGetHistoricDataRequest {
	private ICenBdiSchedulerGetHistoricDataRequest.__CenBdiSchedulerGetHistoricData__ _mainObject;
	
	public CenBdiSchedulerGetHistoricDataRequestDOMImpl(Document doc) {
		super(doc);
		initialize();
	}

	/*
	 * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
	 */
	public final void setDocument(Document doc) {
		super.setDocument(doc);
		initialize();
	}

	/*
	 * Rebuilds the main object from the current document and copies the active session into it
	 */
	private void initialize() {
		_mainObject  = new ICenBdiSchedulerGetHistoricDataRequest.__CenBdiSchedulerGetHistoricData__();
	    try {
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(_mainObject, true, false);
			
			_mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			// Read only after the fill. getActiveSession can throw InvalidRequest, which is
			// handled below together with format errors.
			Request.ActiveSession _activeSession = getActiveSession();
			
			// Builds the Session field by field from the active session: user, country, language,
			// profile, method, session id, authority id and IP address, in the order the Session
			// constructor takes them.
			_mainObject.writeSession(new Session(
				_activeSession.getUser(),
				_activeSession.getCountry(),
				_activeSession.getLanguage(),
				_activeSession.getProfile(),
				_activeSession.getMethod(),
				_activeSession.getSessionId(),
				_activeSession.getSessionAuthorityId(),
				_activeSession.getIPAddress()
			));
		}
		catch (InvalidValueFormatException ex) {
			// Both checked exceptions are rethrown unchecked with the original attached as cause,
			// so a malformed document or unavailable session makes the constructor or setDocument
			// fail.
			throw new RuntimeException(ex);
		}
		catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		// The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize
		// registered.
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/*
	 * @see ICenBdiSchedulerGetHistoricDataRequest#getListCount()
	 */
   public int getListCount() throws InvalidRequest {
	return _mainObject.getListCount();
   }

   /*
    * @see ICenBdiSchedulerGetHistoricDataRequest#getList(int)
    */
   public ICenBdiSchedulerGetHistoricDataRequest.List  getList(int index) throws InvalidRequest {
	return _mainObject.getList(index);
   }

   /*
    * @see ICenBdiSchedulerGetHistoricDataRequest#existsList()
    */
   public boolean existsList(){
	// Delegates directly, unlike the request classes that derive existence from a null check on a
	// getter.
	return _mainObject.existsList();
   }

}
