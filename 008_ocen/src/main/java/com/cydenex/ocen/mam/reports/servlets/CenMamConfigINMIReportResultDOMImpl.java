/*
 * Keeps an outgoing result as a typed root structure linked to the document element by a
 * StructureArrangerDOMImpl. initialize sets that element as the arranger's source node and fills
 * nothing from it. Each constructor and each setDocument call reruns initialize, so setCenMamData
 * writes into the structure for the current document, and validateMandatoryFields checks it
 * through the stored arranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Service result XML DOM implementation.
 */
public class CenMamConfigINMIReportResultDOMImpl extends ResultDOMImpl implements ICenMamConfigINMIReportResult {
  /**
   * A setDocument call swaps in a new instance, so data passed earlier through setCenMamData is
   * not carried over.
   */
  private ICenMamConfigINMIReportResult.__CenMamConfigINMIReport__ mainObject;

  public CenMamConfigINMIReportResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamConfigINMIReportResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigINMIReportResult.__CenMamConfigINMIReport__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
        mainObject, false, true);
    mainObject.writeArranger( arranger );
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }

public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

@Override
public void setCenMamData( ICenMamConfigINMIReportResult.CenMamData CenMamData) throws InvalidResult {
    mainObject.setCenMamData(CenMamData);
  }

}
