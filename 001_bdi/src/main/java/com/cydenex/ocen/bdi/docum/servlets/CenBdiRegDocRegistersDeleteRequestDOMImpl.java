/*
 * Exposes an incoming XML request to delete a document register entry, giving its id and lock
 * value as Longs. The constructor and setDocument both call initialize, which creates a new
 * mainObject, attaches a StructureArrangerDOMImpl and fills it from the root element. The getters
 * and validateMandatoryFields read only that structure.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocRegistersDeleteRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocRegistersDeleteRequest
{
  //constructor

  public CenBdiRegDocRegistersDeleteRequestDOMImpl(Document pDoc) {
    super(pDoc);
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocRegistersDeleteRequest.__CenBdiRegDocRegistersDelete__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocRegistersDeleteRequest.__CenBdiRegDocRegistersDelete__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The whole document is parsed at construction time, so a malformed value fails the
      // constructor rather than a later getter.
      arranger.fillFromNode(getDocument().getDocumentElement());
    }catch (InvalidValueFormatException ex) {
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

  public Long getIdRegDocum()
    throws InvalidRequest
  {
    return this.mainObject.getIdRegDocum();
  }
  public Long getOptimistLock()
    throws InvalidRequest
  {
    // Returns the lock value as parsed; it is a Long, so a caller comparing it must handle null.
    return this.mainObject.getOptimistLock();
  }

}
