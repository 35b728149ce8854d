/*
 * Reads a ModifyBudget request from a DOM document. At construction and in setDocument, a new
 * structure object is filled from the root element through a StructureArrangerDOMImpl.
 * getNodeGlobal returns the parsed NodeGlobal.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpModifyBudgetRequest over a DOM document.
 *
 * @see ICenmanPrpModifyBudgetRequest
 */
public class CenmanPrpModifyBudgetRequestDOMImpl extends RequestDOMImp implements ICenmanPrpModifyBudgetRequest{

   private ICenmanPrpModifyBudgetRequest.__CenmanPrpModifyBudget__ mainObject;
   public CenmanPrpModifyBudgetRequestDOMImpl(Document document){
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
      mainObject = new ICenmanPrpModifyBudgetRequest.__CenmanPrpModifyBudget__();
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

   public NodeGlobal getNodeGlobal() throws InvalidRequest {
      return mainObject.getNodeGlobal();
   }

}
