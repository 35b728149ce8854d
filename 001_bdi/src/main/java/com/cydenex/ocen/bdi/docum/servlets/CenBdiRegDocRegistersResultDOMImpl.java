/*
 * Builds the outgoing result document for the document-register operation. initialize creates a
 * fresh mainObject, attaches a StructureArrangerDOMImpl to it and points that arranger at the root
 * element of the document held by the superclass. The two setters then write the record id and the
 * optimistic-lock value into mainObject.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocRegistersResultDOMImpl extends ResultDOMImpl implements ICenBdiRegDocRegistersResult {
  private ICenBdiRegDocRegistersResult.__CenBdiRegDocRegisters__ mainObject;

  public CenBdiRegDocRegistersResultDOMImpl() throws InvalidResult {
    super();
    initialize ();

  }

  public CenBdiRegDocRegistersResultDOMImpl(Document doc) throws InvalidResult {
    super (doc);
    initialize ();
  }

  /**
   * Final, so a replaced document always gets a new mainObject bound to its root; values set
   * before this call are not carried over and must be set again.
   */
  public final void setDocument(Document doc) {
    super.setDocument (doc);
    initialize();
  }

  private void initialize() {
    mainObject = new __CenBdiRegDocRegisters__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, false, true);
    mainObject.writeArranger (arranger);
    arranger.setSourceNode (this.getDocument().getDocumentElement());
  }  

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public void setIdRegDocum(Long id_reg_docum) throws InvalidResult {
    mainObject.setIdRegDocum (id_reg_docum);
  }

  public void setOptimistLock(Long optimist_lock) throws InvalidResult {
    mainObject.setOptimistLock (optimist_lock);
  }

}
