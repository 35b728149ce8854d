/*
 * Wraps an incoming DOM request document and serves the values it carries through typed getters.
 * The constructor, and setDocument for any later document, run initialize, which builds a fresh
 * value holder, registers a structure arranger on it and fills it from the document's root
 * element. The getters then read from that holder, and validateMandatoryFields uses the same
 * arranger to check the top-level structure.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanPrpModifyConceptRequest over a DOM document.
 *
 * @see ICenmanPrpModifyConceptRequest
 */
public class CenmanPrpModifyConceptRequestDOMImpl extends RequestDOMImp implements ICenmanPrpModifyConceptRequest{

   /**
    * Holds the values read from the current document; initialize replaces it outright, so nothing
    * carries over from one document to the next.
    */
   private ICenmanPrpModifyConceptRequest.__CenmanPrpModifyConcept__ mainObject;
   public CenmanPrpModifyConceptRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // The base class has to store the new document first, because initialize reads it back
      // through getDocument.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanPrpModifyConceptRequest.__CenmanPrpModifyConcept__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A malformed value becomes an unchecked exception carrying only its message, so neither
         // the constructor nor setDocument declares a checked error.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because initialize always registers a StructureArrangerDOMImpl before any
     * caller can reach this method.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public java.lang.Long getIdConcepto() throws InvalidRequest {
      return mainObject.getIdConcepto();
   }

   public java.lang.String getCodConcepto() throws InvalidRequest {
      return mainObject.getCodConcepto();
   }

   public java.lang.String getDesConcepto() throws InvalidRequest {
      return mainObject.getDesConcepto();
   }

   public java.lang.Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

   public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
      return mainObject.getIdSecuencialElementos();
   }

   public java.lang.Long getIdConceptoPadre() throws InvalidRequest {
      return mainObject.getIdConceptoPadre();
   }

}
