/*
 * Holds a CenManUpdateInspecGrupo result in a __CenManUpdateInspecGrupo__ object. Unlike the
 * request side, its arranger is only bound to the document's root element and is not filled from
 * it. The setters then place structures into that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdateInspecGrupoResultDOMImpl extends ResultDOMImpl implements ICenManUpdateInspecGrupoResult{
  private __CenManUpdateInspecGrupo__ mainObject;

  public CenManUpdateInspecGrupoResultDOMImpl()  throws InvalidResult {
    super();
    // The no-argument form relies on the base class to supply the document that initialize reads.
    initialize();
  }
  public CenManUpdateInspecGrupoResultDOMImpl(Document docFuente)  throws InvalidResult {
    super(docFuente);
    initialize();
  }
  public final void setDocument(Document docFuente) {
    super.setDocument(docFuente);
    // Rebinding creates a new mainObject, so structures set before this call are lost.
    initialize();
  }
  private void initialize() {
    mainObject = new __CenManUpdateInspecGrupo__();
    StructureArrangerDOMImpl structArranger = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(structArranger);
    structArranger.setSourceNode(getDocument().getDocumentElement());
  }
  /**
   * Checks the arranger installed by initialize, so it sees only what was set since the last
   * setDocument.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
  public void setDatosGenerales(DatosGenerales se)  throws InvalidResult {
    mainObject.setDatosGenerales(se);
  }
  public void setInspecAsoc(InspecAsoc se)  throws InvalidResult {
    mainObject.setInspecAsoc(se);
  }
}
