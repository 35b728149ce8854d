/*
 * Builds a PAI list report result over a DOM document. initialize pairs a new
 * __CenMamReportPAIList__ holder with a StructureArrangerDOMImpl whose source node is the root
 * element, and setCenMamDataGlobal writes into that holder. Both constructors and setDocument run
 * initialize, so every document change starts a new holder.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportPAIListResultDOMImpl extends ResultDOMImpl implements ICenMamReportPAIListResult{
  private ICenMamReportPAIListResult.__CenMamReportPAIList__ mainObject;

  public CenMamReportPAIListResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public CenMamReportPAIListResultDOMImpl(Document myDocument) throws InvalidResult {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new ICenMamReportPAIListResult.__CenMamReportPAIList__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(this.getDocument().getDocumentElement() );
  }

/**
 * The cast is valid because initialize always installs a StructureArrangerDOMImpl.
 */
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
public void setCenMamDataGlobal(CenMamDataGlobal paramCenMamDataGlobal) throws InvalidResult {
    // Lands in whichever holder the last initialize created.
    mainObject.setCenMamDataGlobal(paramCenMamDataGlobal);
  }

}
