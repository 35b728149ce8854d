/*
 * Reads an import-delivery modification request made of three nested parts, returned by
 * getENTREGA, getCALIDAD and getHISTORIA. initialize creates a __ModifyImportDelivery__, stores a
 * StructureArrangerDOMImpl on it and fills it from the document's root element. It does this at
 * construction and on every setDocument call, so the getters always reflect the most recent
 * document.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyImportDeliveryRequestDOMImpl extends RequestDOMImp implements IModifyImportDeliveryRequest {
  public ModifyImportDeliveryRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyImportDelivery__();
    try {
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      // A format error raised here is rethrown as a RuntimeException carrying the same message.
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyImportDeliveryRequest.__ModifyImportDelivery__ mainObject;

  /**
   * The nested types are those declared by IModifyImportDeliveryRequest; each getter returns
   * mainObject's instance as is.
   */
  public IModifyImportDeliveryRequest.ENTREGA getENTREGA() throws InvalidRequest {
    return mainObject.getENTREGA();
  }

  public IModifyImportDeliveryRequest.CALIDAD getCALIDAD() throws InvalidRequest {
    return mainObject.getCALIDAD();
  }

  public IModifyImportDeliveryRequest.HISTORIA getHISTORIA() throws InvalidRequest {
    return mainObject.getHISTORIA();
  }
}
