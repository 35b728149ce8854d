/*
 * Fills mainObject from a WOAndPartModify request document, then copies the active request session
 * into it, and exposes the NodeGlobal part with a getter and a presence check. initialize runs at
 * construction and on every setDocument, each time with a new mainObject and a new
 * StructureArrangerDOMImpl3, so earlier values never leak into a replacement document.
 * validateMandatoryFields checks the structure through that arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmWOAndPartModifyRequest over a DOM document.
 *
 * @see ICenmanEmWOAndPartModifyRequest
 */
public class CenmanEmWOAndPartModifyRequestDOMImpl extends RequestDOMImp implements ICenmanEmWOAndPartModifyRequest{

   private ICenmanEmWOAndPartModifyRequest.__CenmanEmWOAndPartModify__ mainObject;
   public CenmanEmWOAndPartModifyRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Rebuilds everything for the new document, including the session copy, since initialize
      // writes the session after filling.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmWOAndPartModifyRequest.__CenmanEmWOAndPartModify__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Runs before the session step; if it throws, mainObject is left filled only partly and
         // without a session, and the error escapes as a RuntimeException.
         arranger.fillFromNode(getDocument().getDocumentElement());
         Request.ActiveSession activeSession = getActiveSession();
         // Copies the active session value by value into a new Session rather than passing the
         // active session object itself to mainObject.
         mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }catch(InvalidRequest ex){
         // Rethrown unchecked with the same message, because neither the constructor nor
         // setDocument may throw InvalidRequest.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public NodeGlobal getNodeGlobal() throws InvalidRequest {
      return mainObject.getNodeGlobal();
   }

   /**
    * Lets a caller test for NodeGlobal without handling the InvalidRequest that getNodeGlobal
    * declares.
    */
   public boolean existsNodeGlobal(){
      return mainObject.existsNodeGlobal();
   }

}
