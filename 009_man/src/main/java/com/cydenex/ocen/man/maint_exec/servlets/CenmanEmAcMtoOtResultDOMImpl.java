package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic <code>ICenmanEmAcMtoOtResult</code> implementation
 * supporting usual mechanisms as well as writing and reading
 * <code> DOM
 * documents</code>.*/
public class CenmanEmAcMtoOtResultDOMImpl extends ResultDOMImpl implements ICenmanEmAcMtoOtResult {

  /** A <code>ICenmanEmAcMtoOtResult.__CenmanEmAcMtoOt__
   * </code> containing data and arranger objects. */
  private ICenmanEmAcMtoOtResult.__CenmanEmAcMtoOt__ mainObject;

  /** Creates a result using the default <code>ResultDOMImpl</code> constructor */
  public CenmanEmAcMtoOtResultDOMImpl() throws InvalidResult {
    // initialize needs the document the superclass constructor sets up, so it has to come second.
    super();
    initialize();
  }

  /** Creates an <i>ICenmanEmAcMtoOtResult </i>from the given
   * <code>Document</code>. The <code>Document</code> content is not validated
   * agains the <i>ICenmanEmAcMtoOtResult </i> specification and <code>InvalidResult</code>
   * may be thrown
   */
  public CenmanEmAcMtoOtResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Rebuilds mainObject so its arranger points at the new document element; final, so subclasses
    // cannot leave a stale arranger behind.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAcMtoOtResult.__CenmanEmAcMtoOt__();
    // Arranger flags false, true, matching the other result classes; nothing is parsed here, so no
    // format error can arise in initialize.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // The arranger must be registered before validateMandatoryFields, which casts readArranger()
    // to StructureArrangerDOMImpl.
    mainObject.writeArranger(arranger);
    // Content is not validated!!!
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /* @see isf.servlets.Result#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtResult#setTotal */
  public void setTotal(Total total) throws InvalidResult {
    mainObject.setTotal(total);
  }
}
