/*
 * Reads a user-synchronisation request from a DOM document into a __SincronizacionUsuarios__
 * object. Each construction or setDocument call runs initialize, which fills mainObject from the
 * root element and then copies the request's active session into it. getGlobal and existsGlobal
 * read the parsed Global back from mainObject.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SincronizacionUsuariosRequestDOMImpl extends RequestDOMImp implements ISincronizacionUsuariosRequest {

  private __SincronizacionUsuarios__ mainObject;

  public SincronizacionUsuariosRequestDOMImpl(Document pDocument) {
    super(pDocument);
    initialize();
  }
  @Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __SincronizacionUsuarios__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The whole document is parsed here, at construction time, so malformed input fails when the
      // object is built rather than when a value is first read.
      arranger.fillFromNode(getDocument().getDocumentElement());

      Request.ActiveSession session = getActiveSession();
      // The active session is copied into a new Session in the same eight-argument order the
      // result classes use.
      mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // Neither the constructor nor setDocument declares checked exceptions, so format and request
      // errors surface as unchecked RuntimeExceptions.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }

  public boolean existsGlobal() {
    try {
      // An InvalidRequest from getGlobal is reported as absence, so this method returns false
      // instead of throwing.
      return getGlobal() != null;
    }
    catch (InvalidRequest non_existent) {
      return false;
    }
  }
 }
