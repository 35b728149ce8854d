/*
 * Reads an incoming request document into a typed root structure. initialize creates the
 * structure, attaches a StructureArrangerDOMImpl and fills it from the document element, so a bad
 * document fails during construction or setDocument rather than later. validateMandatoryFields
 * runs its check through that same arranger, and getGlobal hands back the parsed part.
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
public class CenMamConfigAutomaticConsolRequestDOMImpl extends RequestDOMImp implements ICenMamConfigAutomaticConsolRequest {
  /**
   * Rebuilt by each initialize call, so data from a replaced document does not linger here.
   */
  private ICenMamConfigAutomaticConsolRequest.__CenMamConfigAutomaticConsol__ mainObject;

  public CenMamConfigAutomaticConsolRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigAutomaticConsolRequest.__CenMamConfigAutomaticConsol__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // Wrapped as unchecked because initialize runs from the constructor and from setDocument,
      // neither of which declares a checked exception; only the message carries over.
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
  public ICenMamConfigAutomaticConsolRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
