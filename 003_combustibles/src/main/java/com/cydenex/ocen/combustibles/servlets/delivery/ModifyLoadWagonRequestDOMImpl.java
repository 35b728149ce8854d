/*
 * Reads a wagon-loading modification request whose content is a single ListWagon. On construction
 * and on every setDocument, initialize creates a __ModifyLoadWagon__, attaches a
 * StructureArrangerDOMImpl and fills it from the document root. getListWagon then returns the list
 * from that object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyLoadWagonRequestDOMImpl extends RequestDOMImp implements IModifyLoadWagonRequest {
  public ModifyLoadWagonRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyLoadWagon__();
    try {
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      // Any InvalidValueFormatException from filling is turned into an unchecked exception below,
      // so format errors stop construction.
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Only this explicit call checks mandatory fields.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyLoadWagonRequest.__ModifyLoadWagon__ mainObject;

  public IModifyLoadWagonRequest.ListWagon getListWagon() throws InvalidRequest {
    return mainObject.getListWagon();
  }
}
