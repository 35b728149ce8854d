/*
 * Turns an incoming XML request document into a typed request object with a GlobalReport property.
 * The constructor and setDocument both call initialize. It builds a fresh main object, attaches a
 * structure arranger, fills the object from the document's root element and copies the active
 * session into it. Callers then read getGlobalReport or existsGlobalReport, or call
 * validateMandatoryFields to check the top-level structure through the same arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

public class CenMamReportEnelMedia48oreRequestDOMImpl
    extends RequestDOMImp
    implements ICenMamReportEnelMedia48oreRequest
{
  public CenMamReportEnelMedia48oreRequestDOMImpl(org.w3c.dom.Document document)
  {
    super(document);
    // This runs after super(document), so getDocument() already returns the new document when its
    // root element is read.
    initialize();
  }

  //  document property
  public final void setDocument(org.w3c.dom.Document document)
  {
    super.setDocument(document);
    initialize();
  }

  /**
   * A new main object is built on every call, so values from an earlier document never carry over.
   * Checked format and request errors are wrapped in RuntimeException, which is why neither the
   * constructor nor setDocument declares them.
   */
  private void initialize()
  {
    mainObject = new ICenMamReportEnelMedia48oreRequest.__CenMamReportEnelMedia48ore__();
    try
    {
      // initialize several stuff
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession session = getActiveSession();
      // This is reached only if the fill succeeded. The session's eight values are copied into a
      // new Session.
      mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(),
                                          session.getProfile(), session.getMethod(), session.getSessionId(),
                                          session.getSessionAuthorityId(), session.getIPAddress()));
    }catch(InvalidValueFormatException ex)
    {
      throw new RuntimeException(ex);
    }catch(InvalidRequest ex ) 
    {
      throw new RuntimeException(ex);
    }
  }

  private ICenMamReportEnelMedia48oreRequest.__CenMamReportEnelMedia48ore__ mainObject;

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  //  GlobalReport property
  public ICenMamReportEnelMedia48oreRequest.GlobalReport getGlobalReport() throws InvalidRequest
  {
    return mainObject.getGlobalReport();
  }

  /**
   * Returns false both when the report is null and when reading it throws InvalidRequest, so
   * callers cannot tell these cases apart.
   */
  public boolean existsGlobalReport()
  {
    try
    {
      return getGlobalReport() != null;
    }catch(InvalidRequest e)
    {
    }
    return false;
  }
}
