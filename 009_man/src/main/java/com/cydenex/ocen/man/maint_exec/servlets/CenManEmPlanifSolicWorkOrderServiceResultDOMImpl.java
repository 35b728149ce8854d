/*
 * Builds a work-order result on top of a DOM document. A fresh holder object is created and bound
 * to a structure arranger whose source node is the document's root element, and callers add or
 * remove work orders through it. Both constructors and setDocument rerun the same initialization,
 * so swapping the document discards every work order added before.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmPlanifSolicWorkOrderServiceResult interface to a DOMImpl of the result.
 * 
 * @see ICenManEmPlanifSolicWorkOrderServiceResult
 * @see ResultDOMImpl
 */
public class CenManEmPlanifSolicWorkOrderServiceResultDOMImpl
    extends ResultDOMImpl
    implements
      ICenManEmPlanifSolicWorkOrderServiceResult
{
  private ICenManEmPlanifSolicWorkOrderServiceResult.__CenManEmPlanifSolicWorkOrderService__ mainObject;

  /**
   * Runs initialize right after the base no-argument constructor, so that constructor must leave
   * getDocument() returning a document, or getDocumentElement() throws a NullPointerException.
   */
  public CenManEmPlanifSolicWorkOrderServiceResultDOMImpl()
      throws InvalidResult
  {
    initialize();
  }

  public CenManEmPlanifSolicWorkOrderServiceResultDOMImpl(Document myDocument)
      throws InvalidResult
  {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize(){
    mainObject = new ICenManEmPlanifSolicWorkOrderServiceResult.__CenManEmPlanifSolicWorkOrderService__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // The arranger only gets the root node as its source here; unlike the request classes, nothing
    // is read from the document at this point.
    arranger.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @param WorkOrder instance to be added to the vector.
   */
  public void addWorkOrder(ICenManEmPlanifSolicWorkOrderServiceResult.WorkOrder WorkOrder) throws InvalidResult {
    mainObject.addWorkOrder(WorkOrder);
  }

  /**
   * @param index integer indicating the position of the value to be removed.
   */
  public void removeWorkOrder(int index) throws InvalidResult {
    mainObject.removeWorkOrder(index);
  }


}
