/*
 * Prepares an outgoing result as a typed root structure whose StructureArrangerDOMImpl is pointed
 * at the document element by setSourceNode; no values are read from the XML. The constructors and
 * setDocument each run initialize. After that, setCenMamData stores data in the structure, and
 * validateMandatoryFields checks it through the arranger kept by writeArranger.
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
public class CenMamConfigFiscalReportResultDOMImpl extends ResultDOMImpl implements ICenMamConfigFiscalReportResult {
  private ICenMamConfigFiscalReportResult.__CenMamConfigFiscalReport__ mainObject;

  public CenMamConfigFiscalReportResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamConfigFiscalReportResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  /**
   * Final, so every document replacement, including one made by a subclass, rebinds a fresh
   * structure.
   */
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigFiscalReportResult.__CenMamConfigFiscalReport__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
        mainObject, false, true);
    mainObject.writeArranger( arranger );
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }

public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    // The cast holds because initialize handed a StructureArrangerDOMImpl to writeArranger.
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

@Override
public void setCenMamData( ICenMamConfigFiscalReportResult.CenMamData CenMamData) throws InvalidResult {
    mainObject.setCenMamData(CenMamData);
  }

}
