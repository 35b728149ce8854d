/*
 * Holds the reply to a detail update as a main object that callers set and that is tied to the
 * result document's root element. Unlike the request side, initialize reads nothing from the
 * document. It binds the arranger with the reverse flags and only points it at the root element
 * through setSourceNode. Only the record ID and the optimistic-lock value can be set, and
 * validateMandatoryFields checks the main object through the arranger stored during initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSpareDetailUpdateResultDOMImpl extends ResultDOMImpl implements ICenManEmWarehouseSpareDetailUpdateResult {
 private ICenManEmWarehouseSpareDetailUpdateResult.__CenManEmWarehouseSpareDetailUpdate__ mainObject;

 /**
  * initialize calls getDocument() right after super(), so the base constructor must already have
  * provided a document.
  */
 public CenManEmWarehouseSpareDetailUpdateResultDOMImpl() throws InvalidResult {
  super();
  initialize();
 }

 public CenManEmWarehouseSpareDetailUpdateResultDOMImpl(Document document) throws InvalidResult {
  super(document);
  initialize();
 }

 /**
  * Rebuilding the main object discards any values set before this call, so they must be set again
  * after switching documents.
  */
 public final void setDocument(Document document) {
  super.setDocument(document);
  initialize();
 }

 private void initialize() {
  this.mainObject = new ICenManEmWarehouseSpareDetailUpdateResult.__CenManEmWarehouseSpareDetailUpdate__();
  StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
  mainObject.writeArranger(arranger);
  arranger.setSourceNode(getDocument().getDocumentElement());
 }

 public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
  StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
  arranger.validateTopMostStruct();
 }

 /**
  * Both setters store into the current main object, and the document is reached only through the
  * arranger bound to it.
  */
 public void setIdRptoAlmacen(Long id_rpto_almacen) throws InvalidResult {
  this.mainObject.setIdRptoAlmacen(id_rpto_almacen);
 }

 public void setOptimistLock(Long optimist_lock) throws InvalidResult {
  this.mainObject.setOptimistLock(optimist_lock);
 }
}
