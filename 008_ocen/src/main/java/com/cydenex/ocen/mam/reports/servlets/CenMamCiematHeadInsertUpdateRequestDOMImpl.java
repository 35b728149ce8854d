/*
 * Turns an incoming request document into a typed structure. initialize creates a fresh root
 * object, registers a StructureArrangerDOMImpl with it and fills it from the document element, so
 * parsing runs in the constructor and again on each setDocument. validateMandatoryFields reuses
 * that arranger, and getGlobal reads the already filled structure.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request XML DOM implementation.
 */
public class CenMamCiematHeadInsertUpdateRequestDOMImpl extends RequestDOMImp implements ICenMamCiematHeadInsertUpdateRequest {
  private ICenMamCiematHeadInsertUpdateRequest.__CenMamCiematHeadInsertUpdate__ mainObject;

  public CenMamCiematHeadInsertUpdateRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  /**
   * Final, so subclasses cannot replace the document without the structure being rebuilt from it.
   */
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamCiematHeadInsertUpdateRequest.__CenMamCiematHeadInsertUpdate__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // A bad value surfaces from the constructor or setDocument as an unchecked exception that
      // carries only the message.
      throw new RuntimeException( ivfe.getMessage() );
    }
  }

  @Override
  public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  @Override
  public ICenMamCiematHeadInsertUpdateRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
