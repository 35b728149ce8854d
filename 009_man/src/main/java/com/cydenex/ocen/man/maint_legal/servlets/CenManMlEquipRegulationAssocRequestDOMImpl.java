/*
 * Exposes an EquipRegulationAssoc request from a DOM document, together with a Regulation part and
 * an existence check for it. initialize runs on construction and on each setDocument, and fills a
 * fresh backing structure from the document's root element using the StructureArrangerDOMImpl3
 * arranger. getRegulation and existsRegulation both read that structure, so existsRegulation can
 * be checked before asking for the Regulation.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlEquipRegulationAssocRequest over a DOM document.
 *
 * @see ICenManMlEquipRegulationAssocRequest
 */
public class CenManMlEquipRegulationAssocRequestDOMImpl extends RequestDOMImp implements ICenManMlEquipRegulationAssocRequest{

   private ICenManMlEquipRegulationAssocRequest.__CenManMlEquipRegulationAssoc__ mainObject;
   public CenManMlEquipRegulationAssocRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManMlEquipRegulationAssocRequest.__CenManMlEquipRegulationAssoc__();
      try{
         // StructureArrangerDOMImpl3 is a StructureArrangerDOMImpl, as this assignment shows, so
         // the cast in validateMandatoryFields succeeds for it too.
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

   public ICenManMlEquipRegulationAssocRequest.Regulation getRegulation() throws InvalidRequest {
      return mainObject.getRegulation();
   }

   /**
    * Answers from the structure filled by the last initialize, not from the document directly.
    */
   public boolean existsRegulation(){
      return mainObject.existsRegulation();
   }

}
