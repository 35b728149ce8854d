/*
 * Wraps the request document for a spare-part detail and exposes three sections: Header, MaintData
 * and OtherData. initialize fills a fresh main object from the root element, then attaches a
 * Session snapshot copied from the active session, so both come from the same constructor or
 * setDocument call. Each exists method turns a null section, or an InvalidRequest, into false.
 * This lets callers test for a section without handling the exception.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmWarehouseSparePartDetailRequestDOMImpl extends RequestDOMImp implements ICenManEmWarehouseSparePartDetailRequest {
 private ICenManEmWarehouseSparePartDetailRequest.__CenManEmWarehouseSparePartDetail__ mainObject;

 public CenManEmWarehouseSparePartDetailRequestDOMImpl(Document document) {
  super(document);
  initialize();
 }

 public final void setDocument(Document document) {
  super.setDocument(document);
  initialize();
 }

 private void initialize() {
  this.mainObject = new ICenManEmWarehouseSparePartDetailRequest.__CenManEmWarehouseSparePartDetail__();
  try {
   StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
   mainObject.writeArranger(arranger);
   arranger.fillFromNode(getDocument().getDocumentElement());
   // the main object also carries the caller's session data
   Request.ActiveSession session = getActiveSession();
   // The Session constructor takes these eight values in this order, and swapping two arguments of
   // the same type would still compile but mislabel them.
   mainObject.writeSession(new Session(session.getUser(), session.getCountry(), session.getLanguage(), session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
  } catch (InvalidValueFormatException e) {
   // Both failures are wrapped with their cause kept, unlike the other request wrappers here,
   // which keep only the message.
   throw new RuntimeException(e);
  } catch (InvalidRequest e) {
   throw new RuntimeException(e);
  }
 }

 public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
  StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger();
  arranger.validateTopMostStruct();
 }

 public ICenManEmWarehouseSparePartDetailRequest.Header getHeader() throws InvalidRequest {
  return this.mainObject.getHeader();
 }

 /**
  * Returns false both when the section is absent and when reading it throws, so a false result
  * does not tell the two cases apart.
  */
 public boolean existsHeader() {
  try {
   return this.getHeader() == null ? false : true;
  } catch (InvalidRequest e) {
   return false;
  }
 }

 public ICenManEmWarehouseSparePartDetailRequest.MaintData getMaintData() throws InvalidRequest {
  return this.mainObject.getMaintData();
 }

 /**
  * Same rule as existsHeader, applied to the MaintData section.
  */
 public boolean existsMaintData() {
  try {
   return this.getMaintData() == null ? false : true;
  } catch (InvalidRequest e) {
   return false;
  }
 }

 public ICenManEmWarehouseSparePartDetailRequest.OtherData getOtherData() throws InvalidRequest {
  return this.mainObject.getOtherData();
 }

 /**
  * Same rule as existsHeader, applied to the OtherData section.
  */
 public boolean existsOtherData() {
  try {
   return this.getOtherData() == null ? false : true;
  } catch (InvalidRequest e) {
   return false;
  }
 }
}
