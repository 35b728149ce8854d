/*
 * Builds an outgoing XML result for a saved plan, carrying the plan id and the lock value through
 * setIdPlano and setOptimistLock. initialize creates a new mainObject, registers a
 * StructureArrangerDOMImpl on it and binds it to the document's root element with setSourceNode.
 * It runs in both constructors and in setDocument.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocPlansResultDOMImpl extends ResultDOMImpl
  implements ICenBdiRegDocPlansResult
{
  //constructor

  public CenBdiRegDocPlansResultDOMImpl()
    throws InvalidResult
  {
    // No document is passed here, so the superclass's no-argument constructor must leave
    // getDocument() non-null for initialize to work.
    initialize();
  }
  public CenBdiRegDocPlansResultDOMImpl(Document pDoc)
    throws InvalidResult
  {
    super(pDoc);
    initialize();
  }

  //outgoing fields

  private ICenBdiRegDocPlansResult.__CenBdiRegDocPlans__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocPlansResult.__CenBdiRegDocPlans__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's setter methods - result

  public void setIdPlano(Long id_plano)
    throws InvalidResult
  {
    mainObject.setIdPlano(id_plano);
  }
  public void setOptimistLock(Long optimist_lock)
    throws InvalidResult
  {
    // Both setters write into the same mainObject, so a setDocument call between them discards the
    // first value.
    mainObject.setOptimistLock(optimist_lock);
  }

}
