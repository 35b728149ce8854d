package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic
 * <code>ICenmanEmAccionMantenimientoDeleteRequest</code> implementation
 * supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAccionMantenimientoDeleteRequestDOMImpl extends RequestDOMImp implements ICenmanEmAccionMantenimientoDeleteRequest {

  /** A
   * <code>ICenmanEmAccionMantenimientoDeleteRequest.__CenmanEmAccionMantenimientoDelete__</code>
   * containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoDeleteRequest.__CenmanEmAccionMantenimientoDelete__ mainObject;

  /** Creates a <code>CenmanEmAccionMantenimientoDeleteRequestDOMImpl</code> object from the
   * given <code>Document</code>. <code>RuntimeException</code> is thrown when
   * a value of the <code>document</code> has an invalid format.
   */
  public CenmanEmAccionMantenimientoDeleteRequestDOMImpl(Document document) {
    // A badly formatted value in the document makes this constructor throw RuntimeException, since
    // it declares no checked exception.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Reparses the new document; on a format error the document is already replaced and mainObject
    // holds a partly filled object.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAccionMantenimientoDeleteRequest.__CenmanEmAccionMantenimientoDelete__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Eager parse of every value; the result classes only record the source node instead.
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Only the message survives; the InvalidValueFormatException is not attached as cause.
      throw new RuntimeException (ex.getMessage());
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoDeleteRequest#getCenmanEmAccionMantenimiento() */
  public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest {
    // Has no exists companion here, so callers get InvalidRequest directly when the value cannot
    // be read.
    return mainObject.getCenmanEmAccionMantenimiento();
  }

}
