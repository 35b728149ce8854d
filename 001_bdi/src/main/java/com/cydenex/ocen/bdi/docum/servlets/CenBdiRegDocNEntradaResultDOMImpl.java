/*
 * Holds an outgoing XML result with one field, set through setNEntrada. initialize creates a new
 * mainObject, gives it a StructureArrangerDOMImpl and binds that arranger to the document's root
 * element with setSourceNode instead of reading from it. The setter then records its value in a
 * structure tied to the result document.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocNEntradaResultDOMImpl extends ResultDOMImpl
  implements ICenBdiRegDocNEntradaResult
{
  //constructor

  public CenBdiRegDocNEntradaResultDOMImpl()
    throws InvalidResult
  {
    // No document is passed here, so the implicit superclass constructor must already provide one:
    // initialize dereferences getDocument() at once.
    initialize();
  }
  public CenBdiRegDocNEntradaResultDOMImpl(Document pDoc)
    throws InvalidResult
  {
    super(pDoc);
    initialize();
  }

  //outgoing fields

  private ICenBdiRegDocNEntradaResult.__CenBdiRegDocNEntrada__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocNEntradaResult.__CenBdiRegDocNEntrada__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // The cast holds because initialize always stores a StructureArrangerDOMImpl through
    // writeArranger.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's setter methods - result

  public void setNEntrada(String n_entrada)
    throws InvalidResult
  {
    mainObject.setNEntrada(n_entrada);
  }

}
