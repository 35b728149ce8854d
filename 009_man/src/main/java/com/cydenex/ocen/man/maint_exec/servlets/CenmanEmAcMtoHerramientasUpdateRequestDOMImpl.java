package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic
 * <code>ICenmanEmAcMtoHerramientasUpdateRequest</code>
 * implementation supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAcMtoHerramientasUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAcMtoHerramientasUpdateRequest {

  /** A
   * <code>ICenmanEmAcMtoHerramientasUpdateRequest.__CenmanEmAcMtoHerramientasUpdate__</code>
   * containing data and arranger objects. */
  private ICenmanEmAcMtoHerramientasUpdateRequest.__CenmanEmAcMtoHerramientasUpdate__ mainObject;

  /** Creates a <code>CenmanEmAcMtoHerramientasUpdateRequestDOMImpl</code> object from the
   * given <code>Document</code>. <code>RuntimeException</code> is thrown when
   * a value of the <code>document</code> has an invalid format.
   */
  public CenmanEmAcMtoHerramientasUpdateRequestDOMImpl(Document document) {
    // The constructor declares no checked exception, so a badly formatted value in the document
    // surfaces from initialize as a RuntimeException.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Replaces the document before reparsing; if parsing then fails, the new document and a partly
    // filled mainObject stay in place.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    // mainObject is assigned before filling, so a failed fill still replaces the previous data.
    mainObject = new ICenmanEmAcMtoHerramientasUpdateRequest.__CenmanEmAcMtoHerramientasUpdate__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // All values are parsed here, at construction or setDocument time, unlike the result
      // classes, which only record the source node.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Only the message is carried over; the original exception is not attached as cause.
      throw new RuntimeException (ex.getMessage());
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoHerramientasUpdateRequest#getUpdateGlobal() */
  public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
    return mainObject.getUpdateGlobal();
  }

}
