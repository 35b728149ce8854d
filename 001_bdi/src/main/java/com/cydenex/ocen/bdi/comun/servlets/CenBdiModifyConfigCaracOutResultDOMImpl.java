/*
 * Assembles an outgoing XML DOM result holding a list of ListValores entries for a configuration
 * change. initialize binds a fresh mainObject to the document's root element through a
 * StructureArrangerDOMImpl with setSourceNode. Entries are added or removed on mainObject, and
 * validateMandatoryFields checks the structure through the stored arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiModifyConfigCaracOutResultDOMImpl
    extends    ResultDOMImpl
    implements ICenBdiModifyConfigCaracOutResult
{

  private ICenBdiModifyConfigCaracOutResult.__CenBdiModifyConfigCaracOut__ mainObject;

  public CenBdiModifyConfigCaracOutResultDOMImpl()
    throws InvalidResult
  {
    super();
    initialize();
  }

  public CenBdiModifyConfigCaracOutResultDOMImpl(Document document)
    throws InvalidResult
  {
    super(document);
    initialize();
  }

  /**
   * A new mainObject means an empty starting point: entries added before a document swap are not
   * carried over.
   */
  public final void setDocument(Document document)
  {
    super.setDocument(document);
    initialize();
  }

  private void initialize()
  {
    mainObject = new ICenBdiModifyConfigCaracOutResult.__CenBdiModifyConfigCaracOut__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
    mainObject.writeArranger(arranger);
    // Records the root element as the source node only; nothing is read from the document here.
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
   * Appends through mainObject; this class keeps no list or count of its own.
   */
  public void addListValores(ICenBdiModifyConfigCaracOutResult.ListValores listValores) throws InvalidResult
  {
    mainObject.addListValores(listValores);
  }

  /**
   * The index goes to mainObject unchecked, so removing shifts or fails according to mainObject's
   * own list handling.
   */
  public void removeListValores(int index) throws InvalidResult
  {
    mainObject.removeListValores(index);
  }
}
