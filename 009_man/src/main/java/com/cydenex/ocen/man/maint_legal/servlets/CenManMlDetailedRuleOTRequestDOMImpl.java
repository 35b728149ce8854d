/*
 * Reads a detailed-rule request from a DOM document and hands out its content through
 * getCenManMlDetailedRuleOT. initialize rebuilds the backing structure and refills it from the
 * document's root element; it runs at construction and on every setDocument. A reference obtained
 * from the getter before a document change still comes from the previous structure.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlDetailedRuleOTRequest over a DOM document.
 *
 * @see ICenManMlDetailedRuleOTRequest
 */
public class CenManMlDetailedRuleOTRequestDOMImpl extends RequestDOMImp implements ICenManMlDetailedRuleOTRequest{

   private ICenManMlDetailedRuleOTRequest.__CenManMlDetailedRuleOT__ mainObject;
   public CenManMlDetailedRuleOTRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManMlDetailedRuleOTRequest.__CenManMlDetailedRuleOT__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // An InvalidValueFormatException from filling is rethrown as an unchecked
         // RuntimeException that keeps only its message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManMlDetailedRuleOT getCenManMlDetailedRuleOT() throws InvalidRequest {
      return mainObject.getCenManMlDetailedRuleOT();
   }

}
