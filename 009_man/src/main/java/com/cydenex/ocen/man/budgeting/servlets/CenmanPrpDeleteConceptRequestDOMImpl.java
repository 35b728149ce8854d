/*
 * Reads a DeleteConcept request from a DOM document. At construction and in setDocument, a new
 * structure object is filled from the root element through a StructureArrangerDOMImpl.
 * getIdConcepto and getOptimistLock return the parsed values.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpDeleteConceptRequest over a DOM document.
 *
 * @see ICenmanPrpDeleteConceptRequest
 */
public class CenmanPrpDeleteConceptRequestDOMImpl extends RequestDOMImp implements ICenmanPrpDeleteConceptRequest{

   private ICenmanPrpDeleteConceptRequest.__CenmanPrpDeleteConcept__ mainObject;
   public CenmanPrpDeleteConceptRequestDOMImpl(Document document){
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
      mainObject = new ICenmanPrpDeleteConceptRequest.__CenmanPrpDeleteConcept__();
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

   public Long getIdConcepto() throws InvalidRequest {
      return mainObject.getIdConcepto();
   }

   public Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
