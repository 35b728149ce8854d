/*
 * Builds a BdiElements result tied to a DOM document. Callers set central, group, store and
 * storage-element lists on an __BdiElements__ structure. Unlike the request wrappers, initialize
 * does not parse the document. Instead it creates an arranger with the opposite flag pair and
 * binds the document's root element as its source node.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BdiElementsResultDOMImpl extends ResultDOMImpl implements IBdiElementsResult
{
  private IBdiElementsResult.__BdiElements__ mainObject;

  /**
   * Relies on the implicit superclass constructor leaving getDocument() able to supply a root
   * element, because initialize reads it immediately.
   */
  public BdiElementsResultDOMImpl() throws InvalidResult
  {
    initialize();
  }

  public BdiElementsResultDOMImpl( Document aDocument ) throws InvalidResult
  {
    super(aDocument);
    initialize();
  }

  /**
   * Rebinding rebuilds mainObject, so any lists set before this call are dropped and must be set
   * again.
   */
  @Override
  public final void setDocument( Document aDocument )
  {
    super.setDocument(aDocument);
    initialize();
  }

  private void initialize()
  {
    mainObject = new IBdiElementsResult.__BdiElements__();
    // The flags are reversed from the request classes, which pass true, false.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /**
   * Validates through the arranger registered by the latest initialize. The cast throws
   * ClassCastException if readArranger returns another type.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)(mainObject.readArranger())).validateTopMostStruct();
  }

  public void setCentralList( CentralList aCentralList ) throws InvalidResult
  {
    mainObject.setCentralList(aCentralList);
  }

  public void setGroupList( GroupList aGroupList ) throws InvalidResult
  {
    mainObject.setGroupList(aGroupList);
  }

  public void setStoreList( StoreList aStoreList ) throws InvalidResult
  {
    mainObject.setStoreList(aStoreList);
  }

  public void setStorageElementList( StorageElementList aStorageElementList ) throws InvalidResult
  {
    mainObject.setStorageElementList(aStorageElementList);
  }

}
