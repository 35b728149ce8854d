/*
 * Wraps an outgoing result. initialize builds a typed root structure, registers a
 * StructureArrangerDOMImpl on it and points the arranger at the document element with
 * setSourceNode, without filling anything from the XML. Each constructor and each setDocument call
 * runs initialize, after which setGlobal stores data in the structure and validateMandatoryFields
 * checks it through the arranger kept by writeArranger.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Service result XML DOM implementation.
 */
public class CenMamConfEmissionManageResultDOMImpl extends ResultDOMImpl implements ICenMamConfEmissionManageResult {
  private ICenMamConfEmissionManageResult.__CenMamConfEmissionManage__ mainObject;

  public CenMamConfEmissionManageResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }


  public CenMamConfEmissionManageResultDOMImpl(Document xmlDoc) throws InvalidResult {
    super( xmlDoc );
    initialize();
  }
  
  
  /**
   * Final, so rebinding through initialize happens on every document replacement, even in a
   * subclass.
   */
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfEmissionManageResult.__CenMamConfEmissionManage__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
        mainObject, false, true);
    mainObject.writeArranger( arranger );
    arranger.setSourceNode( getDocument().getDocumentElement() );
  }

public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

@Override
public void setGlobal( ICenMamConfEmissionManageResult.Global Global) throws InvalidResult {
    mainObject.setGlobal(Global);
  }

}
