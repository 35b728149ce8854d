/*
 * Reads a central train-modification request carrying a ListTrains part and a Validar value.
 * initialize creates a __ModifyTrainsCentral__, attaches a StructureArrangerDOMImpl and fills it
 * from the document's root element. It runs at construction and again whenever setDocument
 * supplies a new document. The getters only return what that object holds.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyTrainsCentralRequestDOMImpl extends RequestDOMImp implements IModifyTrainsCentralRequest {
  public ModifyTrainsCentralRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyTrainsCentral__();
    try {
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      // Filling needs the arranger already stored on mainObject, which the preceding writeArranger
      // provides.
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyTrainsCentralRequest.__ModifyTrainsCentral__ mainObject;

  public IModifyTrainsCentralRequest.ListTrains getListTrains() throws InvalidRequest {
    return mainObject.getListTrains();
  }

  /**
   * Returned boxed as read into mainObject; this class does not interpret the value.
   */
  public java.lang.Long getValidar() throws InvalidRequest {
    return mainObject.getValidar();
  }
}
