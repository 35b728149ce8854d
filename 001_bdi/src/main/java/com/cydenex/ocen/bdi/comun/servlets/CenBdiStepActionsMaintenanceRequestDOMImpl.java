/*
 * Turns a step-actions maintenance request document into a main object that also carries the
 * caller's session. initialize creates the main object, registers a StructureArrangerDOMImpl,
 * fills it from the root element, then writes a Session copied from the active session. Two
 * optional parts, a step-action list and a delete list, are read through getters. Each getter has
 * an exists check that turns null or InvalidRequest into false. The constructor and setDocument
 * both rerun the whole sequence.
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
public class CenBdiStepActionsMaintenanceRequestDOMImpl extends RequestDOMImp implements ICenBdiStepActionsMaintenanceRequest {
	private ICenBdiStepActionsMaintenanceRequest.__CenBdiStepActionsMaintenance__ _mainObject;
	
	public CenBdiStepActionsMaintenanceRequestDOMImpl(Document doc) {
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
		_mainObject  = new ICenBdiStepActionsMaintenanceRequest.__CenBdiStepActionsMaintenance__();
	    try {
			// The fill must precede the session write because both target the same freshly created
			// main object.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(_mainObject, true, false);
			
			_mainObject.writeArranger(arranger);
			
			arranger.fillFromNode(getDocument().getDocumentElement());
			
			Request.ActiveSession _activeSession = getActiveSession();
			
			// Copies all eight active-session fields in the order the Session constructor takes
			// them.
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
			// Both failures are rethrown unchecked with the cause attached, so a bad document or
			// unavailable session aborts construction or setDocument.
			throw new RuntimeException(ex);
		}
		catch (InvalidRequest ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
		StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)_mainObject.readArranger();
		arranger.validateTopMostStruct();
	}

	/*
	 * @see ICenBdiStepActionsMaintenanceRequest#getStepActionList()
	 */
   public ICenBdiStepActionsMaintenanceRequest.StepActionList  getStepActionList() throws InvalidRequest {
	return _mainObject.getStepActionList();
   }

   /*
    * @see ICenBdiStepActionsMaintenanceRequest#existsStepActionList()
    */
   public boolean existsStepActionList(){
	  // Returns false for a null list or an InvalidRequest, so a request can carry either list
	  // alone.
	  try {
	    return ( getStepActionList() != null );
	  }
	  catch (InvalidRequest e){
		  return false;
	  }
   }

   /*
	* @see ICenBdiStepActionsMaintenanceRequest#getDeleteStepActionList()
	*/
   public ICenBdiStepActionsMaintenanceRequest.DeleteStepActionList  getDeleteStepActionList() throws InvalidRequest {
	// Independent of getStepActionList; a request may hold both lists, one, or neither.
	return _mainObject.getDeleteStepActionList();
   }

	/*
	 * @see ICenBdiStepActionsMaintenanceRequest#existsDeleteStepActionList()
	 */
   public boolean existsDeleteStepActionList(){
	  // Same null-or-exception rule as existsStepActionList, applied to the delete list.
	  try {
	    return ( getDeleteStepActionList() != null );
	  }
	  catch (InvalidRequest e){
		  return false;
	  }
   }
}
