/*
 * Reads a DeleteBudget request from a DOM document. At construction and in setDocument, a new
 * structure object is filled from the root element through a StructureArrangerDOMImpl. getIdPresup
 * and getOptimistLock return the parsed values.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpDeleteBudgetRequest over a DOM document.
 *
 * @see ICenmanPrpDeleteBudgetRequest
 */
public class CenmanPrpDeleteBudgetRequestDOMImpl extends RequestDOMImp implements ICenmanPrpDeleteBudgetRequest{

   private ICenmanPrpDeleteBudgetRequest.__CenmanPrpDeleteBudget__ mainObject;
   public CenmanPrpDeleteBudgetRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final. It rebinds to the new document and drops the structure parsed from the old one.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanPrpDeleteBudgetRequest.__CenmanPrpDeleteBudget__();
      try{
         // Built with flags true, false and then filled, whereas the result classes pass false,
         // true and bind with setSourceNode instead.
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

   public Long getIdPresup() throws InvalidRequest {
      return mainObject.getIdPresup();
   }

   public Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
