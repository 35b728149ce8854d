/*
 * Wraps an incoming XML DOM request for deleting a Mensaje. On construction, and each time
 * setDocument swaps the document, initialize builds a fresh mainObject, attaches a
 * StructureArrangerDOMImpl and fills it from the document's root element. getMensaje then reads
 * from that object, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMensajeDeleteRequestDOMImpl
    extends    RequestDOMImp
    implements ICenBdiMensajeDeleteRequest
{

  /**
   * Replaced by every initialize call, so it only holds data parsed from the current document.
   */
  private ICenBdiMensajeDeleteRequest.__CenBdiMensajeDelete__ mainObject;

  public CenBdiMensajeDeleteRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  /**
   * Final, so subclasses cannot skip the reparse that keeps mainObject in step with the new
   * document.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMensajeDeleteRequest.__CenBdiMensajeDelete__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
      // The arranger is stored on mainObject before filling; validateMandatoryFields later reads
      // it back from there.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException e)
    {
      // A malformed value surfaces as an unchecked RuntimeException that carries only the original
      // message, which is why the constructor and setDocument declare no checked exceptions.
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

  public ICenBdiMensajeDeleteRequest.Mensaje getMensaje() throws InvalidRequest
  {
    return mainObject.getMensaje();
  }
}
