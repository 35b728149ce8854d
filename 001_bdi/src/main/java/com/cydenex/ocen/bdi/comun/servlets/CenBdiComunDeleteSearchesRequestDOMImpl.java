/*
 * Reads a request to delete saved searches from an XML document and attaches the caller's active
 * session to it. initialize runs from the constructor and from setDocument. It fills a new main
 * object from the root element, then copies the eight values returned by getActiveSession into a
 * Session on that object. getBusqueda returns the filled search, and existsBusqueda turns its
 * absence or a read error into false. validateMandatoryFields checks the top-level structure
 * through the arranger kept on the main object.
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

public class CenBdiComunDeleteSearchesRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiComunDeleteSearchesRequest {

  /** The main object */
  private ICenBdiComunDeleteSearchesRequest.__CenBdiComunDeleteSearches__
      mainObject;


  //---------------------------------------------------
  //  Instantiation
  //---------------------------------------------------

  /** Creates a new instance from a Document. */
  public CenBdiComunDeleteSearchesRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document myDocument) {
    super.setDocument(myDocument);
    // Running initialize again discards the previous main object, its search and its copied
    // session.
    initialize();
  }

  //---------------------------------------------------
  //  Internal methods
  //---------------------------------------------------

  private void initialize() {
    StructureArrangerDOMImpl arranger;

    mainObject
        = new ICenBdiComunDeleteSearchesRequest.__CenBdiComunDeleteSearches__();
    try {
      // Request classes that copy the session pass (true, false). The result classes pass (false,
      // true).
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Filling comes before the session copy. If it throws, no session is written.
      arranger.fillFromNode(this.getDocument().getDocumentElement());
      // getActiveSession can throw InvalidRequest, which is wrapped below just like a format
      // error.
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
      // Both checked failures become unchecked with the original exception kept as cause, since
      // the constructor and setDocument declare none.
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

  public ICenBdiComunDeleteSearchesRequest.Busqueda getBusqueda()
    throws InvalidRequest {
    
    return mainObject.getBusqueda();
  }
  

  /**
   * Returns false both when the search is null and when reading it throws InvalidRequest, so
   * callers cannot tell these cases apart.
   */
  public boolean existsBusqueda() {
    try {
      return (getBusqueda() != null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
