/*
 * Reads a FollowUp request from a DOM document. At construction and in setDocument, a new
 * structure object is filled from the root element through a StructureArrangerDOMImpl. The getters
 * then return its parsed values, from the ServEjecList and IdTipoTbjoList lists to single fields
 * such as IdPresup, CodConcepto and TipoPresupGastoIngreso.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpFollowUpRequest over a DOM document.
 *
 * @see ICenmanPrpFollowUpRequest
 */
public class CenmanPrpFollowUpRequestDOMImpl extends RequestDOMImp implements ICenmanPrpFollowUpRequest{

   private ICenmanPrpFollowUpRequest.__CenmanPrpFollowUp__ mainObject;
   public CenmanPrpFollowUpRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final. It rebinds to the new document and replaces the structure parsed from the old one.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanPrpFollowUpRequest.__CenmanPrpFollowUp__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors leave as an unchecked RuntimeException that carries only the message
         // text.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because initialize always writes a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ServEjecList getServEjecList() throws InvalidRequest {
      return mainObject.getServEjecList();
   }

   public IdTipoTbjoList getIdTipoTbjoList() throws InvalidRequest {
      return mainObject.getIdTipoTbjoList();
   }

   public Long getIdPresup() throws InvalidRequest {
      return mainObject.getIdPresup();
   }

   public String getCodConcepto() throws InvalidRequest {
      return mainObject.getCodConcepto();
   }

   /**
    * Returns a Boolean object, not a primitive, as getIsClosedBudget does too. Unboxing a null
    * result directly would throw NullPointerException.
    */
   public Boolean getDependientes() throws InvalidRequest {
      return mainObject.getDependientes();
   }

   public String getCodTrabajoAmbito() throws InvalidRequest {
      return mainObject.getCodTrabajoAmbito();
   }

   public String getTipoPresupGastoIngreso() throws InvalidRequest {
      return mainObject.getTipoPresupGastoIngreso();
   }

   public Boolean getIsClosedBudget() throws InvalidRequest {
      return mainObject.getIsClosedBudget();
   }

}
