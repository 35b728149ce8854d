/*
 * Builds a result document rather than reading one. initialize creates an empty exchange structure
 * and an arranger with flags false and true, the reverse of the request classes. Instead of
 * filling the structure, it attaches the root element as the arranger's source node. The setters
 * then store values into that structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanReturnStateOTResultDOMImpl extends ResultDOMImpl implements ICenmanReturnStateOTResult {
  private ICenmanReturnStateOTResult.__CenmanReturnStateOT__ mainObject;

  /**
   * initialize reads getDocument() here too, so the document the superclass constructor provides
   * becomes the source node.
   */
  public CenmanReturnStateOTResultDOMImpl() throws InvalidResult { initialize(); }

  public CenmanReturnStateOTResultDOMImpl(Document document) throws InvalidResult { super(document);
    initialize();
  }

  /**
   * Rebuilding creates a new structure, so any value set before this call is dropped.
   */
  public final void setDocument(Document document) { super.setDocument(document);
    initialize();
  }

  private void initialize() { mainObject = new ICenmanReturnStateOTResult.__CenmanReturnStateOT__();
    StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(arranger);
    // Nothing is read from the document; it is only bound as the source node.
    arranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException { ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); }

  public void setIdOt(Long idOt) throws InvalidResult {
    mainObject.setIdOt(idOt);
  }

  public void setEstadoOt(String estadoOt) throws InvalidResult {
    mainObject.setEstadoOt(estadoOt);
  }

  public void setOptimistLock(Long optimistLock) throws InvalidResult {
    mainObject.setOptimistLock(optimistLock);
  }

  public void setMotivoEspera(String motivoEspera) throws InvalidResult {
    mainObject.setMotivoEspera(motivoEspera);
  }
}
