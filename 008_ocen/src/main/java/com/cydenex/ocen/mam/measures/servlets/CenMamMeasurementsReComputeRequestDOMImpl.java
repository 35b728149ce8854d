/*
 * Reads measurement data and other data from a request document and stores the caller's session
 * with them. initialize runs from the constructor and from every setDocument call. It builds a new
 * structure object, fills it from the root element through a DOM arranger and then writes a
 * Session copied from the active session. The getter and exists pairs read that structure, and
 * validateMandatoryFields checks its top-level fields.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenMamMeasurementsReComputeRequestDOMImpl extends RequestDOMImp implements ICenMamMeasurementsReComputeRequest{

   private ICenMamMeasurementsReComputeRequest.__CenMamMeasurementsReCompute__ mainObject;
   public CenMamMeasurementsReComputeRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasurementsReComputeRequest.__CenMamMeasurementsReCompute__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         // Reading the active session may throw InvalidRequest, which is caught below together
         // with format errors; both leave initialize as a RuntimeException carrying only the
         // message.
         Request.ActiveSession activeSession = getActiveSession();
         // Session arguments are positional (user, country, language, profile, method, session id,
         // session authority id, IP address), so their order must match the Session constructor.
         mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }catch(InvalidRequest ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public CenMamMeasurements getCenMamMeasurements() throws isf.servlets.InvalidRequest{
      return mainObject.getCenMamMeasurements();
   }
   /**
    * Lets callers test for the element without the checked InvalidRequest that the getter
    * declares.
    */
   public boolean existsCenMamMeasurements(){
      return mainObject.existsCenMamMeasurements();
   }
   public OtherData getOtherData() throws isf.servlets.InvalidRequest{
      return mainObject.getOtherData();
   }
   public boolean existsOtherData(){
      return mainObject.existsOtherData();
   }

}
