/*
 * Builds the reply for a spare-part detail, with Header, MaintData and OtherData sections that the
 * caller sets. initialize ties a fresh main object to the result document's root element through
 * an arranger with the reverse flags of the request side, and it reads no values from the
 * document. validateMandatoryFields checks the top-level structure through that same arranger.
 * Sections set before a later setDocument are therefore not seen by the check.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartDetailResultDOMImpl extends ResultDOMImpl implements ICenManEmWarehouseSparePartDetailResult {
 private ICenManEmWarehouseSparePartDetailResult.__CenManEmWarehouseSparePartDetail__ mainObject;

 public CenManEmWarehouseSparePartDetailResultDOMImpl() throws InvalidResult {
  super();
  initialize();
 }

 public CenManEmWarehouseSparePartDetailResultDOMImpl(Document document) throws InvalidResult {
  super(document);
  initialize();
 }

 public final void setDocument(Document document) {
  super.setDocument(document);
  initialize();
 }

 private void initialize() {
  this.mainObject = new ICenManEmWarehouseSparePartDetailResult.__CenManEmWarehouseSparePartDetail__();
  StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
  mainObject.writeArranger(arranger);
  arranger.setSourceNode(getDocument().getDocumentElement());
 }

 public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
  StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
  arranger.validateTopMostStruct();
 }

 /**
  * Each setter hands its section to the current main object, and a later setDocument replaces that
  * object and drops the section.
  */
 public void setHeader(ICenManEmWarehouseSparePartDetailResult.Header header) throws InvalidResult {
  this.mainObject.setHeader(header);
 }

 public void setMaintData(ICenManEmWarehouseSparePartDetailResult.MaintData maint_data) throws InvalidResult {
  this.mainObject.setMaintData(maint_data);
 }

 public void setOtherData(ICenManEmWarehouseSparePartDetailResult.OtherData other_data) throws InvalidResult {
  this.mainObject.setOtherData(other_data);
 }
}
