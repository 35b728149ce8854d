/*
 * Result of an import-delivery modification. Each constructor and setDocument rebuilds a
 * __ModifyImportDelivery__ bound through its arranger to the result document's root element. Three
 * primitive-long setters pass NEntregas, NCalidadMuestras and NEntregasOrigen to that object.
 * validateMandatoryFields later checks the top-level structure through the arranger stored on it.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyImportDeliveryResultDOMImpl extends ResultDOMImpl implements IModifyImportDeliveryResult {
  public ModifyImportDeliveryResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public ModifyImportDeliveryResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    // Rebuilding here is what makes a second setDocument start from an empty object rather than
    // one carrying earlier values.
    mainObject = new __ModifyImportDelivery__();
    StructureArrangerDOMImpl rearranger =
        new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(rearranger);
    rearranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyImportDeliveryResult.__ModifyImportDelivery__ mainObject;

  /**
   * Being primitive, the parameter always carries a number; a caller holding a null Long would
   * fail while unboxing, before this method runs.
   */
  public void setNEntregas(long n_entregas) throws InvalidResult {
    mainObject.setNEntregas(n_entregas);
  }

  public void setNCalidadMuestras(long n_calidad_muestras) throws InvalidResult {
    mainObject.setNCalidadMuestras(n_calidad_muestras);
  }

  public void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult {
    mainObject.setNEntregasOrigen(n_entregas_origen);
  }
}
