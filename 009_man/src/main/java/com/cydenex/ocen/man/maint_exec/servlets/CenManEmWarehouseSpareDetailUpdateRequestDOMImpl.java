/*
 * Wraps an incoming request document as typed, read-only access to the fields of a detail update:
 * an ID, warehouse code, default zone and location, stock limits, lot size, lead time and an
 * optimistic-lock value. The constructor and setDocument both run initialize, which builds a fresh
 * main object, binds a StructureArrangerDOMImpl to it and fills it from the document's root
 * element. The getters then return what that fill produced. validateMandatoryFields reuses the
 * same arranger to check the top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSpareDetailUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmWarehouseSpareDetailUpdateRequest {
 /**
  * Replaced on each initialize, so values from a previous document never carry over.
  */
 private ICenManEmWarehouseSpareDetailUpdateRequest.__CenManEmWarehouseSpareDetailUpdate__ mainObject;

 public CenManEmWarehouseSpareDetailUpdateRequestDOMImpl(Document document) {
  super(document);
  initialize();
 }

 /**
  * Final, so a subclass cannot skip the re-read; it swaps the document and rebuilds the main
  * object from it.
  */
 public final void setDocument(Document document) {
  super.setDocument(document);
  initialize();
 }

 private void initialize() {

  this.mainObject = new ICenManEmWarehouseSpareDetailUpdateRequest.__CenManEmWarehouseSpareDetailUpdate__();

  try {
   // Request wrappers in this package all pass true, false here, and the result wrappers pass the
   // reverse.
   StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
   // Stored on the main object so validateMandatoryFields can later fetch this same arranger
   // through readArranger.
   mainObject.writeArranger(arranger);
   // The getters below return only what this step read from the root element.
   arranger.fillFromNode(getDocument().getDocumentElement());
  } catch (InvalidValueFormatException e) {
   // Rethrown unchecked with only the message text, so the constructor and setDocument declare no
   // checked exception, but the original type and stack are not kept.
   throw new RuntimeException(e.getMessage());
  }
 }

 public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
  // The cast holds because initialize always stores a StructureArrangerDOMImpl before any caller
  // can reach this method.
  StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
  arranger.validateTopMostStruct();
 }

 /**
  * Each getter delegates to the main object and returns whatever the fill step set for that field.
  */
 public Long getIdRptoAlmacen() throws InvalidRequest {
  return this.mainObject.getIdRptoAlmacen();
 }
 
 public String getCodAlmacen() throws InvalidRequest {
  return this.mainObject.getCodAlmacen();
 }

 public String getZonaDefecto() throws InvalidRequest {
  return this.mainObject.getZonaDefecto();
 }

 public String getUbicacionDefecto() throws InvalidRequest {
  return this.mainObject.getUbicacionDefecto();
 }

 public String getMetCalcCep() throws InvalidRequest {
  return this.mainObject.getMetCalcCep();
 }

 public Double getStockMaximo() throws InvalidRequest {
  return this.mainObject.getStockMaximo();
 }

 public String getCodigoAbc() throws InvalidRequest {
  return this.mainObject.getCodigoAbc();
 }

 public Long getInspRequerida() throws InvalidRequest {
  return this.mainObject.getInspRequerida();
 }

 public Double getPlazoCompra() throws InvalidRequest {
  return this.mainObject.getPlazoCompra();
 }

 public Double getStockMinimo() throws InvalidRequest {
  return this.mainObject.getStockMinimo();
 }

 public Double getTamanoLote() throws InvalidRequest {
  return this.mainObject.getTamanoLote();
 }

 public Double getStockSeguridad() throws InvalidRequest {
  return this.mainObject.getStockSeguridad();
 }

 public Long getOptimistLock() throws InvalidRequest {
  return this.mainObject.getOptimistLock();
 }
 
 public Double getPtoPedido() throws InvalidRequest {
	  return this.mainObject.getPtoPedido();
}
}
