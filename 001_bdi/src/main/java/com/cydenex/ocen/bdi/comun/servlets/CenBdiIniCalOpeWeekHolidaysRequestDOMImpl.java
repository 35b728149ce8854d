/*
 * Parses a request naming a sequential element identifier and a year, then stores the caller's
 * session on the parsed object. initialize fills a new object from the document root before
 * copying the active session's eight fields into a Session. Both steps run on construction and
 * again on every setDocument. Each value getter has an exists companion that turns null or
 * InvalidRequest into false.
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

public class CenBdiIniCalOpeWeekHolidaysRequestDOMImpl extends RequestDOMImp
    implements ICenBdiIniCalOpeWeekHolidaysRequest
{
  private __CenBdiIniCalOpeWeekHolidays__ mainObject;

  public CenBdiIniCalOpeWeekHolidaysRequestDOMImpl(Document document) 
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
    mainObject = new __CenBdiIniCalOpeWeekHolidays__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // Read only after parsing succeeds. A format error therefore stops initialize before the
      // session is looked up, and either failure is rethrown unchecked with its cause.
      Request.ActiveSession activeSession = getActiveSession();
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

  public Long getIdSecuencialElementos() throws InvalidRequest
  {
    return mainObject.getIdSecuencialElementos();
  }

  /**
   * Returns false for both a null identifier and a read that throws InvalidRequest.
   */
  public boolean existsIdSecuencialElementos()
  {
     try {
        return (getIdSecuencialElementos() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

  public Long getAnio() throws InvalidRequest
  {
    return mainObject.getAnio();
  }

  /**
   * Independent of existsIdSecuencialElementos; either value may be present without the other.
   */
  public boolean existsAnio()
  {
     try {
        return (getAnio() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

}
