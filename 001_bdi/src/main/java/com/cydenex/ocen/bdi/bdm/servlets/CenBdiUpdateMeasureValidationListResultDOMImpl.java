/*
 * Builds a result DOM document by writing values into a typed holder. initialize runs from either
 * constructor and from setDocument. It creates a new holder, registers a StructureArrangerDOMImpl
 * and points it at the document's root element with setSourceNode rather than filling from it.
 * setModified stores its value in the holder, and validateMandatoryFields checks through the
 * registered arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateMeasureValidationListResultDOMImpl extends ResultDOMImpl
    implements ICenBdiUpdateMeasureValidationListResult
{
  private ICenBdiUpdateMeasureValidationListResult.__CenBdiUpdateMeasureValidationList__ mainObject;

  /**
   * No document is passed here, so initialize depends on the superclass's no-argument constructor
   * to have made getDocument() return a document.
   */
  public CenBdiUpdateMeasureValidationListResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }

  public CenBdiUpdateMeasureValidationListResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    this.mainObject = new ICenBdiUpdateMeasureValidationListResult.__CenBdiUpdateMeasureValidationList__();
    // The flag pair is the reverse of the one the request classes use, matching the set-then-write
    // role of a result.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

    this.mainObject.writeArranger(arranger);
    // Calling setDocument later rebuilds the holder, so any value set earlier through setModified
    // is discarded.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Delegates to the holder, whose arranger is bound to the current root element.
   */
  public void setModified(ICenBdiUpdateMeasureValidationListResult.Modified modified)
    throws InvalidResult
  {
    this.mainObject.setModified(modified);
  }
}
