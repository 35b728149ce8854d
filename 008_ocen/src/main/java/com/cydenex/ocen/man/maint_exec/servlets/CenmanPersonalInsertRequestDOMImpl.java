/*
 * Reads a personnel-insert request into a nested exchange structure using
 * StructureArrangerDOMImpl3, once at construction and again on every setDocument. Three parts come
 * back from it, CenmanPersonal, CenmanPersonalNodos and CenmanPersSustitutos, each with a presence
 * check.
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
 * Implementation of ICenmanPersonalInsertRequest over a DOM document.
 *
 * @see ICenmanPersonalInsertRequest
 */
public class CenmanPersonalInsertRequestDOMImpl extends RequestDOMImp implements ICenmanPersonalInsertRequest{

   /**
    * Replaced on each initialize; it holds only what was parsed from the current document.
    */
   private ICenmanPersonalInsertRequest.__CenmanPersonalInsert__ mainObject;
   public CenmanPersonalInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanPersonalInsertRequest.__CenmanPersonalInsert__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Fills the structure from the root element; a bad value format stops parsing here.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Rethrown unchecked with only the message, so a malformed document makes the constructor
         // or setDocument fail.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Works because the arranger from initialize, a StructureArrangerDOMImpl3, is a
     * StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenmanPersonal getCenmanPersonal() throws InvalidRequest {
      return mainObject.getCenmanPersonal();
   }

   public boolean existsCenmanPersonal(){
      return mainObject.existsCenmanPersonal();
   }

   public CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest {
      return mainObject.getCenmanPersonalNodos();
   }

   /**
    * Call this before the matching getter to tell a missing part from a present one.
    */
   public boolean existsCenmanPersonalNodos(){
      return mainObject.existsCenmanPersonalNodos();
   }

   public CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest {
      return mainObject.getCenmanPersSustitutos();
   }

   public boolean existsCenmanPersSustitutos(){
      return mainObject.existsCenmanPersSustitutos();
   }

}
