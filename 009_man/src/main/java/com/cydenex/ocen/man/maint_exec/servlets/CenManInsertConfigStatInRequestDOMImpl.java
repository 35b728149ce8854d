/*
 * Parses a statistics insert-configuration request from a DOM document and exposes its
 * Configuracion. The constructor and setDocument run initialize, which fills a new data object
 * from the document's root element through a StructureArrangerDOMImpl. validateMandatoryFields
 * then checks the mandatory fields through that same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInsertConfigStatInRequest over a DOM document.
 *
 * @see ICenManInsertConfigStatInRequest
 */
public class CenManInsertConfigStatInRequestDOMImpl extends RequestDOMImp implements ICenManInsertConfigStatInRequest{

   private ICenManInsertConfigStatInRequest.__CenManInsertConfigStatIn__ mainObject;
   public CenManInsertConfigStatInRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Re-parses the new document, and the previous data object is dropped.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInsertConfigStatInRequest.__CenManInsertConfigStatIn__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing is eager, so a badly formatted value fails here and is reported as a
         // RuntimeException carrying the original message.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Configuracion getConfiguracion() throws isf.servlets.InvalidRequest {
      return mainObject.getConfiguracion();
   }

}
