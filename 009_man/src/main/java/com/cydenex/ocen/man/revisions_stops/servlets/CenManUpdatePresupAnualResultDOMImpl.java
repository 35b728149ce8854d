/*
 * Holds the CenManUpdatePresupAnual result in a __CenManUpdatePresupAnual__ structure bound to the
 * document's root element. setDatosGenerales and setDetalle fill it, and validateMandatoryFields
 * checks it.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdatePresupAnualResultDOMImpl extends ResultDOMImpl implements ICenManUpdatePresupAnualResult{
  private __CenManUpdatePresupAnual__ mainObject;

  public CenManUpdatePresupAnualResultDOMImpl()  throws InvalidResult {
    super();
    initialize();
  }
  public CenManUpdatePresupAnualResultDOMImpl(Document docFuente)  throws InvalidResult {
    super(docFuente);
    // Nothing is parsed here; initialize only binds the given document.
    initialize();
  }
  public final void setDocument(Document docFuente) {
    super.setDocument(docFuente);
    // Replaces mainObject, so any structures set earlier are lost.
    initialize();
  }
  /**
   * The arranger flags are the reverse of the request side's, and the root element is only
   * registered as the source, not read.
   */
  private void initialize() {
    mainObject = new __CenManUpdatePresupAnual__();
    StructureArrangerDOMImpl structArranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(structArranger);
    structArranger.setSourceNode(getDocument().getDocumentElement());
  }
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
  public void setDatosGenerales(DatosGenerales se)  throws InvalidResult {
    mainObject.setDatosGenerales(se);
  }
  public void setDetalle(Detalle se)  throws InvalidResult {
    mainObject.setDetalle(se);
  }
}
