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
 * Request wrapper whose structure is filled from the DOM body and given the request's active
 * session each time a body is set.
 */
public class CenBdiWfUpdateActionRequestDOMImpl extends RequestDOMImp implements
    ICenBdiWfUpdateActionRequest {

  private ICenBdiWfUpdateActionRequest.__CenBdiWfUpdateAction__ mainObject;

  /**
   * Copy Constructor
   */
  public CenBdiWfUpdateActionRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  /**
   * Sets the current body for the object.
   */
  final public void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  /**
   * Initializes the arranger.
   */
  private void initialize() {
    mainObject = new ICenBdiWfUpdateActionRequest.__CenBdiWfUpdateAction__();

    try {
      StructureArrangerDOMImpl mainObjectArranger = new StructureArrangerDOMImpl(
          mainObject, true, false);
      mainObject.writeArranger(mainObjectArranger);
      // Reads values from the root element, and must run before any getWfAction call, which reads
      // only the structure.
      mainObjectArranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession aSes = getActiveSession();
      // The session is built from the active session's values as read at this point.
      mainObject.writeSession(new Session(aSes.getUser(), aSes.getCountry(), aSes.getLanguage(), aSes.getProfile(),
          aSes.getMethod(), aSes.getSessionId(), aSes.getSessionAuthorityId(), aSes.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // The constructor and setDocument declare no checked exceptions, so a malformed body or
      // unreadable session surfaces as an unchecked RuntimeException.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Forces validation on Structure mandatory elements
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * This method fetches the value of the requested WfAction.
   * 
   * @return The value of WfAction.
   */
  public ICenBdiWfUpdateActionRequest.WfAction getWfAction() throws InvalidRequest {
    return mainObject.getWfAction();
  }

  /**
   * This method tells if the requested WfAction exists in the Request.
   * 
   * @return True if a WfAction is present; false otherwise.
   */
  public boolean existsWfAction() {
    try {
      return getWfAction() != null;
    } catch (InvalidRequest e) {

      // An unreadable WfAction counts as absent instead of propagating InvalidRequest.
      return false;
    }
  }
}
