/*
 * Holds the result of the mass-insert delivery analysis, with the insert count set through a main
 * object whose arranger is tied to the root element of the result document. Both constructors and
 * setDocument rebuild that main object through initialize.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InsertMassResultAnalysisDeliveryResultDOMImpl extends ResultDOMImpl implements IInsertMassResultAnalysisDeliveryResult {

  private IInsertMassResultAnalysisDeliveryResult.__InsertMassResultAnalysisDelivery__ mainObject;

  public InsertMassResultAnalysisDeliveryResultDOMImpl()
    throws InvalidResult
  {
    // initialize calls getDocument(), so this constructor depends on the superclass default
    // constructor to supply a document.
    initialize();
  }

  public InsertMassResultAnalysisDeliveryResultDOMImpl(Document document)
    throws InvalidResult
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
    this.mainObject = new IInsertMassResultAnalysisDeliveryResult.__InsertMassResultAnalysisDelivery__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
    this.mainObject.writeArranger(arranger);
    // The arranger is given the root element as its source node instead of being filled from it,
    // and its flags are the reverse of the request side's (false, true).
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
  }

  public void setNumberInsert(long value)
    throws InvalidResult
  {
    this.mainObject.setNumberInsert(value);
  }
}
