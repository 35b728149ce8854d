/*
 * Wraps an incoming XML DOM request carrying a user id and a filter value for the menu service. On
 * construction or setDocument, initialize parses the document's root element into a fresh
 * mainObject through a StructureArrangerDOMImpl. The two getters then read from that object, and
 * validateMandatoryFields checks required fields through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMenuIngenServiceRequestDOMImpl
    extends    RequestDOMImp
    implements ICenBdiMenuIngenServiceRequest
{

  private ICenBdiMenuIngenServiceRequest.__CenBdiMenuIngenService__ mainObject;

  public CenBdiMenuIngenServiceRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  /**
   * Reparses the new document, so the getters reflect only the latest document.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMenuIngenServiceRequest.__CenBdiMenuIngenService__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
      mainObject.writeArranger(arranger);
      // Parsing happens once here; getUserId and getFilterFlex read the stored values and do not
      // touch the DOM again.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException e)
    {
      // Turns a bad field format into an unchecked RuntimeException keeping only the message.
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException,
           InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  /**
   * Delegates directly to mainObject, whose value was filled during the last initialize.
   */
  public Long getUserId() throws InvalidRequest
  {
    return mainObject.getUserId();
  }

  public Long getFilterFlex() throws InvalidRequest
  {
    return mainObject.getFilterFlex();
  }
}
