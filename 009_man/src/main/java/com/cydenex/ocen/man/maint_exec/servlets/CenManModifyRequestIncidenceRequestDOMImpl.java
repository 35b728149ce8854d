/*
 * Parses a modify-request-incidence request from a DOM document and exposes its fields through
 * typed getters. The constructor and setDocument run initialize, which fills a new data object
 * from the root element through a StructureArrangerDOMImpl. Each getter returns the matching value
 * from that object, and validateMandatoryFields checks the mandatory fields through the same
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManModifyRequestIncidenceRequest over a DOM document.
 *
 * @see ICenManModifyRequestIncidenceRequest
 */
public class CenManModifyRequestIncidenceRequestDOMImpl extends RequestDOMImp implements ICenManModifyRequestIncidenceRequest{

   private ICenManModifyRequestIncidenceRequest.__CenManModifyRequestIncidence__ mainObject;
   public CenManModifyRequestIncidenceRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManModifyRequestIncidenceRequest.__CenManModifyRequestIncidence__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Format errors in any field surface here as a RuntimeException rather than from the
         // getters.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public String getModo() throws InvalidRequest {
      return mainObject.getModo();
   }

   /**
    * getIdPedido, getIdIncidencia, getOptimistLock and getFlgInforme return primitive long, so
    * callers cannot receive null from them. The other three getters return String.
    */
   public long getIdPedido() throws InvalidRequest {
      return mainObject.getIdPedido();
   }

   public long getIdIncidencia() throws InvalidRequest {
      return mainObject.getIdIncidencia();
   }

   public long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

   public String getDesIncidencia() throws InvalidRequest {
      return mainObject.getDesIncidencia();
   }

   /**
    * Returned as a long rather than a boolean, so callers compare the number themselves.
    */
   public long getFlgInforme() throws InvalidRequest {
      return mainObject.getFlgInforme();
   }

   public String getTipoIncidencia() throws InvalidRequest {
      return mainObject.getTipoIncidencia();
   }

}
