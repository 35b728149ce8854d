/*
 * Reads a CenManUpdatePlanInspecciones request. The constructor or setDocument parses the
 * document's root element into a __CenManUpdatePlanInspecciones__ structure. The getters and
 * validation then delegate to it.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdatePlanInspeccionesRequestDOMImpl extends RequestDOMImp implements ICenManUpdatePlanInspeccionesRequest{

  private __CenManUpdatePlanInspecciones__ mainObject;

  public CenManUpdatePlanInspeccionesRequestDOMImpl(Document docFuente) {
    super(docFuente);
    initialize();
  }

  public final void setDocument(Document docFuente) {
    super.setDocument(docFuente);
    // setDocument must re-run initialize; otherwise the getters would still answer from the old
    // document.
    initialize();
  }

  private void initialize() {
    mainObject = new __CenManUpdatePlanInspecciones__();
    try {

      StructureArrangerDOMImpl structArranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(structArranger);
      structArranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      // Wrapped unchecked, since neither caller declares the exception.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Uses the arranger that initialize attached, so the check covers the most recently parsed
   * document.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public DatosGenerales getDatosGenerales() throws InvalidRequest {
    return mainObject.getDatosGenerales();
  }

  public Detalle getDetalle() throws InvalidRequest {
    return mainObject.getDetalle();
  }
}
