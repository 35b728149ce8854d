/*
 * Builds a Media720ore report result over a DOM document. initialize creates a new
 * __CenMamReportMedia720ore__ holder with a StructureArrangerDOMImpl whose source node is the root
 * element, and setGlobalReport writes into that holder. The constructors and setDocument all run
 * initialize, so changing the document replaces the holder.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportMedia720oreResultDOMImpl extends ResultDOMImpl implements ICenMamReportMedia720oreResult{
  private ICenMamReportMedia720oreResult.__CenMamReportMedia720ore__ mainObject;

  public CenMamReportMedia720oreResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenMamReportMedia720oreResultDOMImpl(Document myDocument) throws InvalidResult {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new ICenMamReportMedia720oreResult.__CenMamReportMedia720ore__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(this.getDocument().getDocumentElement() );
  }

/**
 * Relies on initialize having stored a StructureArrangerDOMImpl, which the cast requires.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
public void setGlobalReport(GlobalReport paramGlobalReport) throws InvalidResult {
    // Passed straight to the holder built by the latest initialize call.
    mainObject.setGlobalReport(paramGlobalReport);
  }

}
