/*
 * Reads a ChangeBudgetState request from a DOM document. initialize fills a new structure object
 * from the root element through a StructureArrangerDOMImpl. getIdPresup, getCodState and
 * getOptimistLock return the parsed values. Reading happens once per document, at construction or
 * in setDocument.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpChangeBudgetStateRequest over a DOM document.
 *
 * @see ICenmanPrpChangeBudgetStateRequest
 */
public class CenmanPrpChangeBudgetStateRequestDOMImpl extends RequestDOMImp implements ICenmanPrpChangeBudgetStateRequest{

   private ICenmanPrpChangeBudgetStateRequest.__CenmanPrpChangeBudgetState__ mainObject;
   public CenmanPrpChangeBudgetStateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final. It swaps the document and parses it again, replacing the structure read from the old
    * one.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanPrpChangeBudgetStateRequest.__CenmanPrpChangeBudgetState__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error while filling becomes an unchecked RuntimeException with just its
         // message, so the constructor declares no checked exception.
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

   public String getCodState() throws InvalidRequest {
      return mainObject.getCodState();
   }

   public Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
