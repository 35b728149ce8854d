/*
 * Backs an outgoing result with a typed root structure bound to the document element through a
 * StructureArrangerDOMImpl. Unlike a request, initialize only sets the source node and reads
 * nothing from the XML. Both constructors and setDocument rerun initialize, so setGlobal writes
 * into the structure tied to the current document, and validateMandatoryFields checks it through
 * the stored arranger.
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
public class CenMamCiematHeadInsertUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamCiematHeadInsertUpdateResult {
  /**
   * Replaced on every setDocument, so a value set on the earlier instance is not carried into the
   * new one.
   */
  private ICenMamCiematHeadInsertUpdateResult.__CenMamCiematHeadInsertUpdate__ mainObject;

  public CenMamCiematHeadInsertUpdateResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamCiematHeadInsertUpdateResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamCiematHeadInsertUpdateResult.__CenMamCiematHeadInsertUpdate__();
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
public void setGlobal( ICenMamCiematHeadInsertUpdateResult.Global Global) throws InvalidResult {
    mainObject.setGlobal(Global);
  }

}
