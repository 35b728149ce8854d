/*
 * Parses a table-views request into a typed object and exposes its views section. The constructor
 * and setDocument both call initialize, which discards any previous object. It then fills a new
 * one from the document's root element through an arranger that validateMandatoryFields later
 * reads back.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiGetTableViewsRequestDOMImpl extends RequestDOMImp
    implements ICenBdiGetTableViewsRequest
{
  private __CenBdiGetTableViews__ mainObject;

  public CenBdiGetTableViewsRequestDOMImpl(Document document) 
  {
    super(document);
    initialize();
  }

  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new __CenBdiGetTableViews__();
    try{
      StructureArrangerDOMImpl arranger;
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // An InvalidValueFormatException here surfaces as an unchecked RuntimeException carrying
      // only the message. A bad document therefore fails the constructor or setDocument outright.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ivfe) {
      throw new RuntimeException(ivfe.getMessage());
    }
  }

  public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public ViewsSection getViewsSection() throws InvalidRequest
  {
    return mainObject.getViewsSection();
  }

}
