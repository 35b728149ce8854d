/*
 * Builds an outgoing result as a typed object whose GlobalReport is set by the caller. Both
 * constructors and setDocument call initialize, which replaces the main object and attaches a new
 * arranger whose source node is the document's root element. Nothing is read from the document
 * here. validateMandatoryFields checks the top-level structure through that same arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

public class CenMamReportEnelRoseConcentResultDOMImpl
    extends ResultDOMImpl
    implements ICenMamReportEnelRoseConcentResult
{
  public CenMamReportEnelRoseConcentResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenMamReportEnelRoseConcentResultDOMImpl(org.w3c.dom.Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  //  document property
  public final void setDocument(org.w3c.dom.Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenMamReportEnelRoseConcentResult.__CenMamReportEnelRoseConcent__();
    // initialize several stuff
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
    // The arranger is a StructureArrangerDOMImpl3 held through its StructureArrangerDOMImpl
    // supertype, so the cast in validateMandatoryFields still holds if readArranger returns it.
    mainObject.writeArranger(arranger);
    // After any setDocument the new main object has no GlobalReport, so setGlobalReport must be
    // called again.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  private ICenMamReportEnelRoseConcentResult.__CenMamReportEnelRoseConcent__ mainObject;

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  //  GlobalReport property
  public void setGlobalReport(ICenMamReportEnelRoseConcentResult.GlobalReport value) throws InvalidResult
  {
    mainObject.setGlobalReport(value);
  }
}
