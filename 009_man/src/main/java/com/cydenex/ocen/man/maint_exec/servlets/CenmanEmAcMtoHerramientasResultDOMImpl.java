package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic <code>ICenmanEmAcMtoHerramientasResult</code> implementation supporting usual
 * mechanisms as well as writing and reading <code> DOM
 * documents</code>.*/
public class CenmanEmAcMtoHerramientasResultDOMImpl extends ResultDOMImpl implements ICenmanEmAcMtoHerramientasResult {

  /** A <code>ICenmanEmAcMtoHerramientasResult.__CenmanEmAcMtoHerramientas__
   * </code> containing data and arranger objects. */
  private ICenmanEmAcMtoHerramientasResult.__CenmanEmAcMtoHerramientas__ mainObject;

  /** Creates a result using the default <code>ResultDOMImpl</code> constructor */
  public CenmanEmAcMtoHerramientasResultDOMImpl() throws InvalidResult {
    // initialize reads getDocument(), so it has to run after the superclass constructor has set
    // the document.
    super();
    initialize();
  }

  /** Creates an <i>ICenmanEmAcMtoHerramientasResult </i>from the given
   * <code>Document</code>. The <code>Document</code> content is not validated
   * agains the <i>ICenmanEmAcMtoHerramientasResult </i> specification
   * and <code>InvalidResult</code> may be thrown
   */
  public CenmanEmAcMtoHerramientasResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // The rebuild keeps mainObject's arranger on the new document element; without it, reads and
    // validation would still use the old one. Being final, no subclass can skip this.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAcMtoHerramientasResult.__CenmanEmAcMtoHerramientas__();
    // The flags false, true differ from the true, false used by the request classes, which parse
    // the node eagerly instead of just pointing at it.
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    // validateMandatoryFields casts readArranger() back to StructureArrangerDOMImpl; that cast
    // holds because this is the only arranger ever written here.
    mainObject.writeArranger(arranger);
    // Content is not validated!!!
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  /* @see isf.servlets.Result#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoHerramientasResult#addCenmanEmAcMtoHerramientas */
  public void addCenmanEmAcMtoHerramientas( CenmanEmAcMtoHerramientas cenman_em_ac_mto_herramientas) throws InvalidResult {    
    mainObject.addCenmanEmAcMtoHerramientas(cenman_em_ac_mto_herramientas);
  }
  
  
}
