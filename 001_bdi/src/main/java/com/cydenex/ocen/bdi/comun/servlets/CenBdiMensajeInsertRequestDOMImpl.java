/*
 * Wraps an incoming XML DOM request for inserting a Mensaje. Construction or setDocument triggers
 * initialize, which builds a new mainObject, registers a StructureArrangerDOMImpl on it and fills
 * it from the root element. getMensaje reads the parsed value, and validateMandatoryFields checks
 * required fields through that stored arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMensajeInsertRequestDOMImpl
    extends    RequestDOMImp
    implements ICenBdiMensajeInsertRequest
{

  private ICenBdiMensajeInsertRequest.__CenBdiMensajeInsert__ mainObject;

  public CenBdiMensajeInsertRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  /**
   * Reparses on every call, discarding whatever the previous mainObject held.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMensajeInsertRequest.__CenBdiMensajeInsert__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
      // Registering the arranger first lets validateMandatoryFields retrieve the same instance
      // later through readArranger.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException e)
    {
      // Converts the checked format error into an unchecked one holding only its message, so
      // callers of the constructor see no checked exception.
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

  public ICenBdiMensajeInsertRequest.Mensaje getMensaje() throws InvalidRequest
  {
    return mainObject.getMensaje();
  }
}
