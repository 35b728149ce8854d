package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic <code>ICenmanEmAccionMantenimientoResult</code>
 * implementation supporting usual mechanisms as well as writing and reading
 * <code> DOM
 * documents</code>.*/
public class CenmanEmAccionMantenimientoResultDOMImpl extends ResultDOMImpl implements ICenmanEmAccionMantenimientoResult {

  /** A <code>ICenmanEmAccionMantenimientoResult.__CenmanEmAccionMantenimiento__
   * </code> containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoResult.__CenmanEmAccionMantenimiento__ mainObject;

  /** Creates a result using the default <code>ResultDOMImpl</code> constructor */
  public CenmanEmAccionMantenimientoResultDOMImpl() throws InvalidResult {
    // Calls initialize only after the superclass has set up the document it reads.
    super();
    initialize();
  }

  /** Creates an <i>ICenmanEmAccionMantenimientoResult </i>from the given
   * <code>Document</code>. The <code>Document</code> content is not validated
   * agains the <i>ICenmanEmAccionMantenimientoResult </i> specification and
   * <code>InvalidResult</code> may be thrown
   */
  public CenmanEmAccionMantenimientoResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Rebuilding mainObject is what moves the arranger to the new document element; final, so no
    // subclass can skip it.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAccionMantenimientoResult.__CenmanEmAccionMantenimiento__();
    // Flags false, true as in the other result classes; no parsing happens here, which is why
    // initialize throws nothing checked.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // Must be written before validateMandatoryFields runs, since that method casts readArranger()
    // to StructureArrangerDOMImpl.
    mainObject.writeArranger(arranger);
    // Content is not validated!!!
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /* @see isf.servlets.Result#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult#setCenmanEmAccionMantenimiento */
  public void setCenmanEmAccionMantenimiento(CenmanEmAccionMantenimiento cenman_EmAccionMantenimiento) throws InvalidResult {
    // Data goes into mainObject, whose arranger is bound to the current document; after
    // setDocument, earlier values belong to the discarded object.
    mainObject.setCenmanEmAccionMantenimiento(cenman_EmAccionMantenimiento);
  }
}
