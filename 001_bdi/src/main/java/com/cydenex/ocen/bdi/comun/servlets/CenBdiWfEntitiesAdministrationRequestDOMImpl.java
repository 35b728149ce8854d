/*
 * Parses an incoming XML request document into a typed content object. initialize creates the
 * content object, binds a StructureArrangerDOMImpl to it with flags true and false, fills it from
 * the document's root element, and then stores a Session copied from the active session. The
 * constructor and setDocument both rerun initialize, so mainObject always reflects the current
 * document. getSentencia reads the parsed value, existsSentencia turns absence or a read failure
 * into false, and validateMandatoryFields checks the top-level structure through the same
 * arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

public class CenBdiWfEntitiesAdministrationRequestDOMImpl extends RequestDOMImp implements ICenBdiWfEntitiesAdministrationRequest {

  /**
   * Replaced on every initialize call; it holds the parsed content, its arranger and the session
   * copied from the request.
   */
  private ICenBdiWfEntitiesAdministrationRequest.__CenBdiWfEntitiesAdministration__ mainObject;
  
  public CenBdiWfEntitiesAdministrationRequestDOMImpl(org.w3c.dom.Document pDoc) {
    super(pDoc);
    // Runs after super(pDoc), so getDocument already returns the document that initialize parses.
    initialize();
  }

  /** 
   * @param pDocument
   */
  public final void setDocument(org.w3c.dom.Document pDocument) {
     super.setDocument(pDocument);
     // Must follow super.setDocument; otherwise initialize would reparse the previous document
     // instead of the new one.
     initialize();
  }

  /**
   * Se encarga de asignarle un objeto de contenido al XML procedente de una petición, y de vincularlo con éste controlador
   */
  private void initialize() {
    
    mainObject = new ICenBdiWfEntitiesAdministrationRequest.__CenBdiWfEntitiesAdministration__();
    
    try {
  
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
  	  
    // The session is copied only after the content has been filled, so a parse failure leaves no
    // session written.
    Request.ActiveSession activeSession = this.getActiveSession();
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
       // Either checked failure, from parsing or from reading the active session, is rethrown
       // unchecked; the constructor and setDocument declare no checked exceptions, so they fail
       // instead of returning a half-filled request.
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
   * @returns String
   */
  public java.lang.String getSentencia() throws InvalidRequest {
    return mainObject.getSentencia();
  }

  /**
   * @returns bool
   */
  public boolean existsSentencia() {
     try {
        // A null value and an InvalidRequest from the getter both give false, so callers can test
        // for presence without handling the exception.
        return (getSentencia() != null);
     } catch (InvalidRequest x) {
        return false;
     }
  }
}
