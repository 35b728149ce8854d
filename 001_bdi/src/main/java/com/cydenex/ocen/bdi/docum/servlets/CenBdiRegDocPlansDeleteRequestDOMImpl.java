/*
 * Exposes an incoming XML delete request as a typed object with two Long fields, read by
 * getIdPlano and getOptimistLock. Constructing it or calling setDocument runs initialize, which
 * discards any previous mainObject, attaches a StructureArrangerDOMImpl to a new one and fills it
 * from the root element. The getters and validation then read only that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocPlansDeleteRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocPlansDeleteRequest
{
  //constructor

  public CenBdiRegDocPlansDeleteRequestDOMImpl(Document pDoc) {
    super(pDoc);
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocPlansDeleteRequest.__CenBdiRegDocPlansDelete__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    // Rebuilding here keeps mainObject in step with the new document; without it the getters would
    // return values parsed from the old one.
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocPlansDeleteRequest.__CenBdiRegDocPlansDelete__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex.getMessage());
    }
  }

  //interface's methods

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    // Checks the top-level structure through the arranger stored during initialize, so it reflects
    // the last attached document.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  // interface's getter methods - request

  public Long getIdPlano()
    throws InvalidRequest
  {
    return this.mainObject.getIdPlano();
  }
  public Long getOptimistLock()
    throws InvalidRequest
  {
    return this.mainObject.getOptimistLock();
  }

}
