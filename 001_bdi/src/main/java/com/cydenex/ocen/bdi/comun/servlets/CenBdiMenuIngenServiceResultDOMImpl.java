/*
 * Assembles an outgoing XML DOM result that carries menu XML as a string. initialize creates
 * mainObject and binds a StructureArrangerDOMImpl to the root element through setSourceNode.
 * setMenuXml writes into mainObject, and validateMandatoryFields checks the result through that
 * arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiMenuIngenServiceResultDOMImpl
    extends    ResultDOMImpl
    implements ICenBdiMenuIngenServiceResult
{

  private ICenBdiMenuIngenServiceResult.__CenBdiMenuIngenService__ mainObject;

  public CenBdiMenuIngenServiceResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiMenuIngenServiceResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  /**
   * Replaces mainObject, so menu XML set before a document swap must be set again.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiMenuIngenServiceResult.__CenBdiMenuIngenService__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
    mainObject.writeArranger(arranger);
    // The arranger only records the root element as its source node; no parsing takes place,
    // unlike the request classes.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
    throws MissingMandatoryFieldException,
           InvalidValueFormatException
  {
    StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  /**
   * The menu XML is passed on as a plain string value.
   */
  public void setMenuXml(String menuXml) throws InvalidResult
  {
    mainObject.setMenuXml(menuXml);
  }
}
