/*
 * Reads a train-modification request with a ListTrains part and a Validar value from a DOM
 * document. The constructor and each setDocument call rebuild a __ModifyTrains__ object, attach a
 * StructureArrangerDOMImpl and fill it from the root element. The two getters then return its
 * contents.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyTrainsRequestDOMImpl extends RequestDOMImp implements IModifyTrainsRequest {
  public ModifyTrainsRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyTrains__();
    try {
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      // A format error here is rethrown as a RuntimeException, so a document with badly formatted
      // values cannot produce an instance.
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyTrainsRequest.__ModifyTrains__ mainObject;

  public IModifyTrainsRequest.ListTrains getListTrains() throws InvalidRequest {
    return mainObject.getListTrains();
  }

  /**
   * Validation of mandatory fields is not implied by reading this value; callers run
   * validateMandatoryFields separately.
   */
  public java.lang.Long getValidar() throws InvalidRequest {
    return mainObject.getValidar();
  }
}
