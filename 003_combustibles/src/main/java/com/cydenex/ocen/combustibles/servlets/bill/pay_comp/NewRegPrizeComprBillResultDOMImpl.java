/*
 * Result implementation for newRegPrizeComprBill that builds a __NewRegPrizeComprBill__ bound to
 * the document element and forwards setNComprpagoRegul to it. Unlike the request side, initialize
 * uses the arranger flags (false, true) and setSourceNode instead of fillFromNode.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewRegPrizeComprBillResultDOMImpl extends ResultDOMImpl
   implements INewRegPrizeComprBillResult {
  private __NewRegPrizeComprBill__ mainObject;

  /**
   * initialize reads getDocument(), so a document must be available once super() returns.
   */
  public NewRegPrizeComprBillResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public NewRegPrizeComprBillResultDOMImpl(Document doc) throws InvalidResult {
    super(doc);
    initialize();
  }


  /**
   * Declared final, so replacing the document always rebuilds mainObject and its arranger.
   */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  private void initialize() {
    mainObject = new __NewRegPrizeComprBill__();
    StructureArrangerDOMImpl theArranger = new StructureArrangerDOMImpl(mainObject,
        false, true);
    mainObject.writeArranger(theArranger);
    // setSourceNode needs no catch here, unlike fillFromNode on the request side.
    theArranger.setSourceNode(getDocument().getDocumentElement());
  }

  // redefinicion para invocar el metodo que se encarga de validar los mandatory fields
  public void validateMandatoryFields() throws MissingMandatoryFieldException,
      InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  public void setNComprpagoRegul(long n_comprpago_regul) throws InvalidResult {
    mainObject.setNComprpagoRegul(n_comprpago_regul);
  }
}
