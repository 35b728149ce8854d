/*
 * Parses a request carrying a time-zone identifier and a year range, then attaches the caller's
 * session to the parsed object. initialize fills the object from the document root first, and only
 * afterwards copies the active session's eight fields into a new Session. Both steps repeat on
 * setDocument. Each getter has an exists partner that reports false for a null value or an
 * InvalidRequest.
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

public class CenBdiGetTimeZoneDSTRequestDOMImpl extends RequestDOMImp
    implements ICenBdiGetTimeZoneDSTRequest
{
  private __CenBdiGetTimeZoneDST__ mainObject;

  public CenBdiGetTimeZoneDSTRequestDOMImpl(Document document) 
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
    mainObject = new __CenBdiGetTimeZoneDST__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // getActiveSession can throw InvalidRequest. Like the format error, it is rethrown unchecked
      // with the original as cause. On setDocument, mainObject has already been replaced by the
      // time this step fails.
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

  public Long getIdZonaHoraria() throws InvalidRequest
  {
    return mainObject.getIdZonaHoraria();
  }

  /**
   * False covers both an absent identifier and a failed read.
   */
  public boolean existsIdZonaHoraria()
  {
     try {
        return (getIdZonaHoraria() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

  public Long getYearFrom() throws InvalidRequest
  {
    return mainObject.getYearFrom();
  }

  /**
   * Checked separately from existsYearTo, so a request may carry only one end of the range.
   */
  public boolean existsYearFrom()
  {
     try {
        return (getYearFrom() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

  public Long getYearTo() throws InvalidRequest
  {
    return mainObject.getYearTo();
  }

  public boolean existsYearTo()
  {
     try {
        return (getYearTo() != null);
      } catch (InvalidRequest ex) {
        return false;
      }
  }

}
