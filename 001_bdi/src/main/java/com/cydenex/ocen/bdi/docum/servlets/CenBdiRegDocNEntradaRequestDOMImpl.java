/*
 * Exposes an incoming XML request as a typed object with one text field, read by getTipo. Each
 * time a document is attached, initialize builds a fresh mainObject, registers a
 * StructureArrangerDOMImpl on it and fills it from the document's root element. The getter and
 * validateMandatoryFields then work only on that mainObject and its arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocNEntradaRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocNEntradaRequest
{
  //constructor

  public CenBdiRegDocNEntradaRequestDOMImpl(Document pDoc) {
    super(pDoc);
    // Runs after super(pDoc) because initialize reads the root element through getDocument().
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocNEntradaRequest.__CenBdiRegDocNEntrada__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocNEntradaRequest.__CenBdiRegDocNEntrada__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }catch (InvalidValueFormatException ex) {
      // Format errors become unchecked, so the constructor and setDocument need no throws clause;
      // only the message text is carried over.
      throw new RuntimeException(ex.getMessage());
    }
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's getter methods - request

  public String getTipo()
    throws InvalidRequest
  {
    return this.mainObject.getTipo();
  }

}
