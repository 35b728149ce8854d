/*
 * Gives typed read access to an inventory-range query request held as a DOM document. initialize
 * builds the structure object and fills it from the root element through a
 * StructureArrangerDOMImpl. It then copies the request's active session into that object field by
 * field. Each query field is exposed as a get method paired with an exists method. Both read the
 * same structure object, so callers can test presence before reading.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmReportInventoryRangeQueryRequest over a DOM document.
 *
 * @see ICenManEmReportInventoryRangeQueryRequest
 */
public class CenManEmReportInventoryRangeQueryRequestDOMImpl extends RequestDOMImp implements ICenManEmReportInventoryRangeQueryRequest{

   private ICenManEmReportInventoryRangeQueryRequest.__CenManEmReportInventoryRangeQuery__ mainObject;
   public CenManEmReportInventoryRangeQueryRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Running initialize again parses the new document again and copies its active session
      // again.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmReportInventoryRangeQueryRequest.__CenManEmReportInventoryRangeQuery__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         // The session is read after the fill. getActiveSession can throw InvalidRequest, which is
         // handled below.
         Request.ActiveSession activeSession = getActiveSession();
         // The Session constructor takes user, country, language, profile, method, session id,
         // authority id and IP address in that order. All eight values come unchanged from the
         // active session.
         mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
      }catch(InvalidValueFormatException ex){
         // Both checked failures become a RuntimeException with the original message, since the
         // constructor and setDocument declare no checked exceptions.
         throw new RuntimeException(ex.getMessage());
      }catch(InvalidRequest ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Mandatory-field checks run only when this method is called, not in initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Numeric fields come back as Long, string fields as String and the request date as
    * java.util.Date, each taken as stored in the structure object.
    */
   public Long getInicio() throws InvalidRequest {
      return mainObject.getInicio();
   }

   public boolean existsInicio(){
      return mainObject.existsInicio();
   }

   public java.util.Date getFecPeticion() throws InvalidRequest {
      return mainObject.getFecPeticion();
   }

   public boolean existsFecPeticion(){
      return mainObject.existsFecPeticion();
   }

   /**
    * The four CodGen getters are independent of one another; each reads only its own field.
    */
   public String getCodGenP() throws InvalidRequest {
      return mainObject.getCodGenP();
   }

   public boolean existsCodGenP(){
      return mainObject.existsCodGenP();
   }

   public String getCodGenM() throws InvalidRequest {
      return mainObject.getCodGenM();
   }

   public boolean existsCodGenM(){
      return mainObject.existsCodGenM();
   }

   public String getCodGenC() throws InvalidRequest {
      return mainObject.getCodGenC();
   }

   public boolean existsCodGenC(){
      return mainObject.existsCodGenC();
   }

   public String getCodGenCs() throws InvalidRequest {
      return mainObject.getCodGenCs();
   }

   public boolean existsCodGenCs(){
      return mainObject.existsCodGenCs();
   }

   public Long getCodCentral() throws InvalidRequest {
      return mainObject.getCodCentral();
   }

   public boolean existsCodCentral(){
      return mainObject.existsCodCentral();
   }

   public String getTipoDoc() throws InvalidRequest {
      return mainObject.getTipoDoc();
   }

   public boolean existsTipoDoc(){
      return mainObject.existsTipoDoc();
   }

   public String getCodDoc() throws InvalidRequest {
      return mainObject.getCodDoc();
   }

   public boolean existsCodDoc(){
      return mainObject.existsCodDoc();
   }

   /**
    * FiltrarDoc and FiltrarDepen are Long values read like any other numeric field; nothing here
    * interprets them.
    */
   public Long getFiltrarDoc() throws InvalidRequest {
      return mainObject.getFiltrarDoc();
   }

   public boolean existsFiltrarDoc(){
      return mainObject.existsFiltrarDoc();
   }

   public Long getIdSecElem() throws InvalidRequest {
      return mainObject.getIdSecElem();
   }

   public boolean existsIdSecElem(){
      return mainObject.existsIdSecElem();
   }

   public Long getFiltrarDepen() throws InvalidRequest {
      return mainObject.getFiltrarDepen();
   }

   public boolean existsFiltrarDepen(){
      return mainObject.existsFiltrarDepen();
   }

}
