/*
 * Produces the result of a transaction state change. initialize creates an empty structure and
 * binds the document's root element as the arranger's source node, without reading it. setEstado
 * is the only value this result carries.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanTransChangeStateTransResultDOMImpl extends ResultDOMImpl implements ICenmanTransChangeStateTransResult {
  private ICenmanTransChangeStateTransResult.__CenmanTransChangeStateTrans__ mainObject;

  public CenmanTransChangeStateTransResultDOMImpl() throws InvalidResult { initialize(); }

  public CenmanTransChangeStateTransResultDOMImpl(Document document) throws InvalidResult { super(document);
    initialize();
  }

  /**
   * Swapping the document builds a new structure, which discards any estado already set.
   */
  public final void setDocument(Document document) { super.setDocument(document);
    initialize();
  }

  private void initialize() { mainObject = new ICenmanTransChangeStateTransResult.__CenmanTransChangeStateTrans__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // This binds the root element without parsing it; the request classes call fillFromNode
    // instead.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException { ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); }

  public void setEstado(String estado) throws InvalidResult {
    mainObject.setEstado(estado);
  }
}
