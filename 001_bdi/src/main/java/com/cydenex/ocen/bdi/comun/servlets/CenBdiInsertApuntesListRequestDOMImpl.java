/*
 * Parses a request carrying a single Apuntes structure and attaches the caller's session to the
 * parsed object. initialize creates a fresh object and fills it from the document root. It then
 * copies every active-session field into a new Session. It runs on construction and on each
 * setDocument, so earlier parsed data is discarded.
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

public class CenBdiInsertApuntesListRequestDOMImpl extends RequestDOMImp
    implements ICenBdiInsertApuntesListRequest
{
  private __CenBdiInsertApuntesList__ mainObject;

  public CenBdiInsertApuntesListRequestDOMImpl(Document document) 
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new __CenBdiInsertApuntesList__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession activeSession = getActiveSession();
      // The session is written only after a successful fill. If getActiveSession throws
      // InvalidRequest, the parsed object stays assigned but the constructor or setDocument fails
      // with an unchecked exception.
      mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
    } catch(InvalidValueFormatException ivfe) {
      throw new RuntimeException(ivfe);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public Apuntes getApuntes() throws InvalidRequest
  {
    return mainObject.getApuntes();
  }

  /**
   * Treats an InvalidRequest from the getter the same as an absent structure and returns false.
   */
  public boolean existsApuntes()
  {
     try {
        return (getApuntes() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

}
