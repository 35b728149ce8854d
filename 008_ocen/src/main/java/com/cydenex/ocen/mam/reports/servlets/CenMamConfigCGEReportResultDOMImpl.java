/*
 * Backs an outgoing result with a typed root structure bound to the document element by a
 * StructureArrangerDOMImpl. initialize only points the arranger at that element and fills nothing
 * from it. Both constructors and setDocument run initialize, after which setCenMamData writes into
 * the structure and validateMandatoryFields checks it through the arranger stored by
 * writeArranger.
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
public class CenMamConfigCGEReportResultDOMImpl extends ResultDOMImpl implements ICenMamConfigCGEReportResult {
  /**
   * Recreated on each setDocument, so data given through setCenMamData before a document change is
   * not carried into the new instance.
   */
  private ICenMamConfigCGEReportResult.__CenMamConfigCGEReport__ mainObject;

  public CenMamConfigCGEReportResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamConfigCGEReportResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigCGEReportResult.__CenMamConfigCGEReport__();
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
public void setCenMamData( ICenMamConfigCGEReportResult.CenMamData CenMamData) throws InvalidResult {
    mainObject.setCenMamData(CenMamData);
  }

}
