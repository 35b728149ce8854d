/*
 * Reads a CenmanGetOtsMobile request from a DOM document: a Nodo value and start and end dates,
 * each paired with an exists method, with the caller's session attached. initialize fills a fresh
 * backing structure from the root element through StructureArrangerDOMImpl3, then writes a Session
 * built from the active session. A checked failure in either step becomes an unchecked
 * RuntimeException. Every get and exists method reads that structure, and setDocument repeats the
 * whole sequence.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenmanGetOtsMobileRequest over a DOM document.
 *
 * @see ICenmanGetOtsMobileRequest
 */
public class CenmanGetOtsMobileRequestDOMImpl extends RequestDOMImp implements ICenmanGetOtsMobileRequest{

   private ICenmanGetOtsMobileRequest.__CenmanGetOtsMobile__ mainObject;
   public CenmanGetOtsMobileRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanGetOtsMobileRequest.__CenmanGetOtsMobile__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession activeSession = getActiveSession();
         // The Session arguments follow the order user, country, language, profile, method,
         // session id, session authority id and IP address, copied one by one from the active
         // session.
         mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }catch(InvalidRequest ex){
         // Failing to read the active session ends initialize the same way as a format error: with
         // a RuntimeException that carries only the message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Long getNodo() throws InvalidRequest {
      return mainObject.getNodo();
   }

   public boolean existsNodo(){
      return mainObject.existsNodo();
   }

   /**
    * The dates are java.util.Date values read from the same backing structure that fillFromNode
    * populated.
    */
   public Date getFechaInicio() throws InvalidRequest {
      return mainObject.getFechaInicio();
   }

   public boolean existsFechaInicio(){
      return mainObject.existsFechaInicio();
   }

   public Date getFechaFin() throws InvalidRequest {
      return mainObject.getFechaFin();
   }

   public boolean existsFechaFin(){
      return mainObject.existsFechaFin();
   }

}
