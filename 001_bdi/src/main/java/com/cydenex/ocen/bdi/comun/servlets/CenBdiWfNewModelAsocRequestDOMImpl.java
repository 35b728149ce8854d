/*
 * Parses an incoming XML request into a typed content object holding a ModelAsocList. initialize
 * creates that object, binds a StructureArrangerDOMImpl to it with flags true and false, fills it
 * from the document's root element, and then stores a copy of the active session. The constructor
 * and setDocument both call initialize, so the content always belongs to the current document.
 * getModelAsocList returns the parsed list, existsModelAsocList reports whether it is present, and
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiWfNewModelAsocRequestDOMImpl extends RequestDOMImp implements ICenBdiWfNewModelAsocRequest {

  /**
   * Replaced whenever initialize runs; it holds the parsed list, its arranger and the copied
   * session.
   */
  private ICenBdiWfNewModelAsocRequest.__CenBdiWfNewModelAsoc__ mainObject;
  
  public CenBdiWfNewModelAsocRequestDOMImpl(org.w3c.dom.Document pDoc) {
    super(pDoc);
    // Called after super(pDoc) so that getDocument returns the document being wrapped.
    initialize();
  }

  /** 
   * @param pDocument
   */
  public final void setDocument(org.w3c.dom.Document pDocument) {
     super.setDocument(pDocument);
     // Must come after super.setDocument; reversing the two calls would parse the old document.
     initialize();
  }

  /**
   * Se encarga de asignarle un objeto de contenido al XML procedente de una petición, y de vincularlo con éste controlador
   */
  private void initialize() {
    
    mainObject = new ICenBdiWfNewModelAsocRequest.__CenBdiWfNewModelAsoc__();
    
    try {
  
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
  	  
    Request.ActiveSession activeSession = this.getActiveSession();
    // Written only after filling succeeds, so a parse failure never leaves a session on a
    // half-filled object.
    mainObject.writeSession(new Session(activeSession.getUser(),
                                  activeSession.getCountry(),
                                  activeSession.getLanguage(),
                                  activeSession.getProfile(),
                                  activeSession.getMethod(),
                                  activeSession.getSessionId(),
                                  activeSession.getSessionAuthorityId(),
                                  activeSession.getIPAddress()));
    
    }
    catch (InvalidValueFormatException x) {
       // Parse and session failures are wrapped in RuntimeException because the callers of
       // initialize declare no checked exceptions.
       throw new RuntimeException(x);
    } catch (InvalidRequest x) {
       throw new RuntimeException(x);
    }
  }

  /**
   * @throws MissingMandatoryFieldException
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException  {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  
  /**
   * @returns ModelAsocList
   */
  public ModelAsocList getModelAsocList() throws InvalidRequest {
    return mainObject.getModelAsocList();
  }

  /**
   * @returns bool
   */
  public boolean existsModelAsocList() {
     try {
        // A null list and an InvalidRequest from the getter both yield false.
        return (getModelAsocList() != null);
     } catch (InvalidRequest x) {
        return false;
     }
  }
}
