/*
 * Reads a request to create or modify saved searches from an XML document and attaches the
 * caller's active session. initialize runs from the constructor and from setDocument. It fills a
 * new main object from the root element, then copies the eight active-session values into a
 * Session on it. Two parts can be read back, the search and a data list. Each has a getter and an
 * exists check that maps null or InvalidRequest to false. validateMandatoryFields checks the
 * top-level structure through the stored arranger.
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

public class CenBdiComunNewModifySearchesRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiComunNewModifySearchesRequest {

  /** The main object */
  private ICenBdiComunNewModifySearchesRequest.__CenBdiComunNewModifySearches__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance from a Document. */
  public CenBdiComunNewModifySearchesRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document myDocument) {
    super.setDocument(myDocument);
    // Replacing the document rebuilds the main object, so the search, data list and session all
    // come from the new document.
    initialize();
  }

  //---------------------------------------------------
  //  Internal methods
  //---------------------------------------------------

  private void initialize() {
    StructureArrangerDOMImpl arranger;

    mainObject
        = new ICenBdiComunNewModifySearchesRequest.__CenBdiComunNewModifySearches__();
    try {
      // Same flag pair as the delete-searches request. The result classes pass the reverse.
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Filling runs first. If it throws, the session copy below never happens.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      // getActiveSession may throw InvalidRequest, so it sits inside the same try block as the
      // parse.
      Request.ActiveSession activeSession = getActiveSession();
      mainObject.writeSession(new Session (
           activeSession.getUser(),
           activeSession.getCountry(),
           activeSession.getLanguage(),
           activeSession.getProfile(),
           activeSession.getMethod(),
           activeSession.getSessionId(),
           activeSession.getSessionAuthorityId(), 
           activeSession.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // Both checked failures are rethrown unchecked with the cause kept, since the constructor
      // and setDocument declare no checked exceptions.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  //---------------------------------------------------
  //  Methods from superclass
  //---------------------------------------------------

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }



  //---------------------------------------------------
  //  Busqueda
  //---------------------------------------------------

  public ICenBdiComunNewModifySearchesRequest.Busqueda getBusqueda()
    throws InvalidRequest {
    
    return mainObject.getBusqueda();
  }
  

  /**
   * Returns false for a missing search and also for a failed read, so a false result alone does
   * not show which happened.
   */
  public boolean existsBusqueda() {
    try {
      return (getBusqueda() != null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
  

  //---------------------------------------------------
  //  DatosList
  //---------------------------------------------------

  public ICenBdiComunNewModifySearchesRequest.DatosList getDatosList()
    throws InvalidRequest {
    
    return mainObject.getDatosList();
  }
  

  /**
   * Same rule for the data list: null or InvalidRequest both give false.
   */
  public boolean existsDatosList() {
    try {
      return (getDatosList() != null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
