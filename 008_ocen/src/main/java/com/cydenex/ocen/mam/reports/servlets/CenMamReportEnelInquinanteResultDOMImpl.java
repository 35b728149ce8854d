/*
 * Builds an outgoing result as a typed object whose GlobalReport is set by the caller. Both
 * constructors and setDocument call initialize, which replaces the main object and attaches a new
 * arranger whose source node is the document's root element. Unlike the request side, nothing is
 * read from the document here. validateMandatoryFields checks the top-level structure through that
 * same arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CenMamReportEnelInquinanteResultDOMImpl
    extends ResultDOMImpl
    implements ICenMamReportEnelInquinanteResult
{
  public CenMamReportEnelInquinanteResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenMamReportEnelInquinanteResultDOMImpl(org.w3c.dom.Document document)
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

  /**
   * The new main object starts without a GlobalReport, so setGlobalReport must be called again
   * after any setDocument.
   */
  private void initialize()
  {
    mainObject = new ICenMamReportEnelInquinanteResult.__CenMamReportEnelInquinante__();
    // initialize several stuff
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  private ICenMamReportEnelInquinanteResult.__CenMamReportEnelInquinante__ mainObject;

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  //  GlobalReport property
  public void setGlobalReport(ICenMamReportEnelInquinanteResult.GlobalReport value) throws InvalidResult
  {
    mainObject.setGlobalReport(value);
  }
}
