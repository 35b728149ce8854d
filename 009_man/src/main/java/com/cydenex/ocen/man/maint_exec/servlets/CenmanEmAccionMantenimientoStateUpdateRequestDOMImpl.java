package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic
 * <code>ICenmanEmAccionMantenimientoStateUpdateRequest</code>
 * implementation supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAccionMantenimientoStateUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAccionMantenimientoStateUpdateRequest {

  /** A
   * <code>ICenmanEmAccionMantenimientoStateUpdateRequest.__CenmanEmAccionMantenimientoStateUpdate__</code>
   * containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoStateUpdateRequest.__CenmanEmAccionMantenimientoStateUpdate__ mainObject;

  /** Creates a <code>CenmanEmAccionMantenimientoStateUpdateRequestDOMImpl</code> object from the
   * given <code>Document</code>. <code>RuntimeException</code> is thrown when
   * a value of the <code>document</code> has an invalid format.
   */
  public CenmanEmAccionMantenimientoStateUpdateRequestDOMImpl(Document document) {
    // Without a checked exception in its signature, a badly formatted value makes this constructor
    // throw RuntimeException.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // The document is swapped before reparsing, so a format error leaves the new document and a
    // partly filled mainObject.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    // Assigned before filling, so even a failed fill replaces the previous data.
    mainObject = new ICenmanEmAccionMantenimientoStateUpdateRequest.__CenmanEmAccionMantenimientoStateUpdate__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Eager parse of all values, unlike the result classes, which only point at the node.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Carries the message only; the original exception is not kept as cause.
      throw new RuntimeException (ex.getMessage());
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateUpdateRequest#getCenmanEmAccionMantenimiento() */
  public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest {
    return mainObject.getCenmanEmAccionMantenimiento();
  }

}
