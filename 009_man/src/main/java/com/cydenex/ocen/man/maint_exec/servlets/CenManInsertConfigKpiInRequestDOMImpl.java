/*
 * Parses a KPI insert-configuration request from a DOM document and exposes its Configuracion and
 * its central function code, each with an exists check. As in the other request readers, the
 * constructor and setDocument run initialize, which fills a new data object from the root element,
 * but the arranger here is a StructureArrangerDOMImpl3.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInsertConfigKpiInRequest over a DOM document.
 *
 * @see ICenManInsertConfigKpiInRequest
 */
public class CenManInsertConfigKpiInRequestDOMImpl extends RequestDOMImp implements ICenManInsertConfigKpiInRequest{

   private ICenManInsertConfigKpiInRequest.__CenManInsertConfigKpiIn__ mainObject;
   public CenManInsertConfigKpiInRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInsertConfigKpiInRequest.__CenManInsertConfigKpiIn__();
      try{
         // StructureArrangerDOMImpl3 is used in place of the base arranger. It is held as a
         // StructureArrangerDOMImpl, which is also the type the cast in validateMandatoryFields
         // expects.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Configuracion getConfiguracion() throws InvalidRequest {
      return mainObject.getConfiguracion();
   }

   /**
    * Lets callers test for the Configuracion before calling getConfiguracion, which declares
    * InvalidRequest.
    */
   public boolean existsConfiguracion(){
      return mainObject.existsConfiguracion();
   }

   public String getCodFuncCentral() throws InvalidRequest {
      return mainObject.getCodFuncCentral();
   }

   public boolean existsCodFuncCentral(){
      return mainObject.existsCodFuncCentral();
   }

}
