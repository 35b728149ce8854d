/*
 * Builds an outgoing XML result for a plan deletion, carrying one Long through setIdPlano.
 * initialize creates a new mainObject, registers a StructureArrangerDOMImpl on it and binds it to
 * the root element with setSourceNode. Both constructors and setDocument run it, so a value set
 * before a later setDocument call is lost.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocPlansDeleteResultDOMImpl extends ResultDOMImpl
  implements ICenBdiRegDocPlansDeleteResult
{
  //constructor

  public CenBdiRegDocPlansDeleteResultDOMImpl()
    throws InvalidResult
  {
    initialize();
  }
  public CenBdiRegDocPlansDeleteResultDOMImpl(Document pDoc)
    throws InvalidResult
  {
    super(pDoc);
    initialize();
  }

  //outgoing fields

  private ICenBdiRegDocPlansDeleteResult.__CenBdiRegDocPlansDelete__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocPlansDeleteResult.__CenBdiRegDocPlansDelete__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    // Validation runs against the arranger of the current mainObject, so it sees only values set
    // since the last setDocument call.
    arranger.validateTopMostStruct();
  }

  // interface's setter methods - result

  public void setIdPlano(Long id_plano)
    throws InvalidResult
  {
    mainObject.setIdPlano(id_plano);
  }

}
