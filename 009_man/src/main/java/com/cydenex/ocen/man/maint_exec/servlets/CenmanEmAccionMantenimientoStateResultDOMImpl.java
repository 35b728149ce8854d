package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic <code>ICenmanEmAccionMantenimientoStateResult</code>
 * implementation supporting usual mechanisms as well as writing and reading
 * <code> DOM
 * documents</code>.*/
public class CenmanEmAccionMantenimientoStateResultDOMImpl extends ResultDOMImpl implements ICenmanEmAccionMantenimientoStateResult {

  /** A <code>ICenmanEmAccionMantenimientoStateResult.__CenmanEmAccionMantenimientoState__
   * </code> containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoStateResult.__CenmanEmAccionMantenimientoState__ mainObject;

  /** Creates a result using the default <code>ResultDOMImpl</code> constructor */
  public CenmanEmAccionMantenimientoStateResultDOMImpl() throws InvalidResult {
    // initialize reads getDocument(), so it has to follow the superclass constructor.
    super();
    initialize();
  }

  /** Creates an <i>ICenmanEmAccionMantenimientoStateResult </i>from the given
   * <code>Document</code>. The <code>Document</code> content is not validated
   * agains the <i>ICenmanEmAccionMantenimientoStateResult </i> specification and
   * <code>InvalidResult</code> may be thrown
   */
  public CenmanEmAccionMantenimientoStateResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Rebuilding keeps the arranger on the new document element; being final, this cannot be
    // overridden to skip the rebuild.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAccionMantenimientoStateResult.__CenmanEmAccionMantenimientoState__();
    // The result-style flags false, true; the node is only recorded, not parsed, so initialize
    // raises no format error.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // Registered here so that validateMandatoryFields can cast readArranger() back to
    // StructureArrangerDOMImpl.
    mainObject.writeArranger(arranger);
    // Content is not validated!!!
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /* @see isf.servlets.Result#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoStateResult#setCenmanEmAccionMantenimiento */
  public void setCenmanEmAccionMantenimiento(CenmanEmAccionMantenimiento cenman_EmAccionMantenimiento) throws InvalidResult {
    // Writes through the current mainObject; a later setDocument discards it along with any value
    // set here.
    mainObject.setCenmanEmAccionMantenimiento(cenman_EmAccionMantenimiento);
  }
}
