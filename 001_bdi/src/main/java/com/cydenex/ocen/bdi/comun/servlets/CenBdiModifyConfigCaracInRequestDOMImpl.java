/*
 * Wraps an incoming XML DOM request holding a list of ListValores entries for changing
 * configuration. On construction or setDocument, initialize parses the document's root element
 * into a fresh mainObject through a StructureArrangerDOMImpl. Callers read the list with
 * getListValoresCount and getListValores, and validateMandatoryFields checks required fields
 * through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiModifyConfigCaracInRequestDOMImpl
    extends    RequestDOMImp
    implements ICenBdiModifyConfigCaracInRequest
{

  private ICenBdiModifyConfigCaracInRequest.__CenBdiModifyConfigCaracIn__ mainObject;

  public CenBdiModifyConfigCaracInRequestDOMImpl(Document document)
  {
    super(document);
    initialize();
  }

  /**
   * Reparsing replaces the list, so a count read before the swap may not match entries read after
   * it.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiModifyConfigCaracInRequest.__CenBdiModifyConfigCaracIn__();
    try
    {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
      mainObject.writeArranger(arranger);
      // The whole list is parsed here at once; the getters below only read the stored result.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException e)
    {
      // Rethrows a bad field format as an unchecked RuntimeException carrying only its message.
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
   * Typically paired with getListValores to walk the entries by index.
   */
  public int getListValoresCount() throws InvalidRequest
  {
    return mainObject.getListValoresCount();
  }

  /**
   * No bounds check is made here; the index goes straight to mainObject, so range handling is
   * mainObject's.
   */
  public ICenBdiModifyConfigCaracInRequest.ListValores getListValores(int index) throws InvalidRequest
  {
    return mainObject.getListValores(index);
  }
}
