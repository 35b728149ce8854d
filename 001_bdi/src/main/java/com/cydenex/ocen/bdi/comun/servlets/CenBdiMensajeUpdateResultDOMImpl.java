/*
 * Assembles an outgoing XML DOM result for a Mensaje update. initialize creates mainObject and
 * binds a StructureArrangerDOMImpl to the root element with setSourceNode. setMensaje writes into
 * that object, and validateMandatoryFields checks the structure through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMensajeUpdateResultDOMImpl
    extends    ResultDOMImpl
    implements ICenBdiMensajeUpdateResult
{

  private ICenBdiMensajeUpdateResult.__CenBdiMensajeUpdate__ mainObject;

  public CenBdiMensajeUpdateResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiMensajeUpdateResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  /**
   * Swapping the document creates a new mainObject, so setMensaje must be called again afterwards.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMensajeUpdateResult.__CenBdiMensajeUpdate__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException,
           InvalidValueFormatException
  {
    // The cast depends on the arranger that initialize registered with writeArranger.
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  public void setMensaje(ICenBdiMensajeUpdateResult.Mensaje mensaje) throws InvalidResult
  {
    mainObject.setMensaje(mensaje);
  }
}
