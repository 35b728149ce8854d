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
public class CenBdiWfUpdateEntityStatusRequestDOMImpl extends RequestDOMImp implements
    ICenBdiWfUpdateEntityStatusRequest {

  private ICenBdiWfUpdateEntityStatusRequest.__CenBdiWfUpdateEntityStatus__ mainObject;

  /**
   * Copy Constructor
   */
  public CenBdiWfUpdateEntityStatusRequestDOMImpl(Document document) {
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
    mainObject = new ICenBdiWfUpdateEntityStatusRequest.__CenBdiWfUpdateEntityStatus__();

    try {
      StructureArrangerDOMImpl mainObjectArranger = new StructureArrangerDOMImpl(
          mainObject, true, false);
      mainObject.writeArranger(mainObjectArranger);
      // Reads values from the root element, and must run before any getEntityStatus call, which
      // reads only the structure.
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
   * This method fetches the value of the requested EntityStatus.
   * 
   * @return The value of EntityStatus.
   */
  public ICenBdiWfUpdateEntityStatusRequest.EntityStatus getEntityStatus() throws InvalidRequest {
    return mainObject.getEntityStatus();
  }

  /**
   * This method tells if the requested EntityStatus exists in the Request.
   * 
   * @return True if a EntityStatus is present; false otherwise.
   */
  public boolean existsEntityStatus() {
    try {
      return getEntityStatus() != null;
    } catch (InvalidRequest e) {

      // An unreadable EntityStatus counts as absent instead of propagating InvalidRequest.
      return false;
    }
  }
}
