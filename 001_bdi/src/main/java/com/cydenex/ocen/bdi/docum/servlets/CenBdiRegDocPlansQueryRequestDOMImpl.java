/*
 * Exposes an incoming XML query request for plans whose only content is a Filter structure
 * returned by getFilter. Constructing it or attaching a new document runs initialize, which builds
 * a fresh mainObject, attaches a StructureArrangerDOMImpl and fills it from the root element. A
 * format error there becomes a RuntimeException.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocPlansQueryRequestDOMImpl extends RequestDOMImp
  implements ICenBdiRegDocPlansQueryRequest
{
  //constructor

  public CenBdiRegDocPlansQueryRequestDOMImpl(Document pDoc) {
    super(pDoc);
    initialize();
  }

  //incoming fields

  private ICenBdiRegDocPlansQueryRequest.__CenBdiRegDocPlansQuery__ mainObject;

  public final void setDocument(Document pDoc) {
    super.setDocument(pDoc);
    initialize();
  }

  //initialization of the internal structure

  private void initialize() {
    mainObject = new ICenBdiRegDocPlansQueryRequest.__CenBdiRegDocPlansQuery__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    }catch (InvalidValueFormatException ex) {
      // Wrapping keeps the constructor free of checked exceptions; callers receive a
      // RuntimeException with the original message but without the original exception as its
      // cause.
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

  public ICenBdiRegDocPlansQueryRequest.Filter getFilter()
    throws InvalidRequest
  {
    return this.mainObject.getFilter();
  }

}
