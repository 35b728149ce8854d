/*
 * Prepares a result DOM document carrying one code structure. initialize runs from both
 * constructors and from setDocument. It creates a typed holder, registers a
 * StructureArrangerDOMImpl and binds it to the root element via setSourceNode. setCodigo writes
 * into the holder, and validateMandatoryFields checks through the registered arranger.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateValidationConfigResultDOMImpl extends ResultDOMImpl
    implements ICenBdiUpdateValidationConfigResult
{
  private ICenBdiUpdateValidationConfigResult.__CenBdiUpdateValidationConfig__ mainObject;

  /**
   * Passes no document to the superclass, so initialize depends on getDocument() already returning
   * one after default construction.
   */
  public CenBdiUpdateValidationConfigResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }

  public CenBdiUpdateValidationConfigResultDOMImpl(Document document)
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
    this.mainObject = new ICenBdiUpdateValidationConfigResult.__CenBdiUpdateValidationConfig__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);

    this.mainObject.writeArranger(arranger);
    // Binding, not filling: the holder starts empty and only receives what setCodigo supplies.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * Forwards the structure to the holder; a later setDocument call discards it along with the old
   * holder.
   */
  public void setCodigo(ICenBdiUpdateValidationConfigResult.Codigo codigo)
    throws InvalidResult
  {
    this.mainObject.setCodigo(codigo);
  }
}
