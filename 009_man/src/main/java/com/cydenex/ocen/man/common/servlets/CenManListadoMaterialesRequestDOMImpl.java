/*
 * Reads a request from a DOM document into a value holder and serves its four values through
 * getter and exists pairs. Each new document, whether from the constructor or from setDocument,
 * triggers initialize, which rebuilds the holder, attaches a StructureArrangerDOMImpl3 and fills
 * it from the root element. validateMandatoryFields later reuses that arranger for the top-level
 * check.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManListadoMaterialesRequest over a DOM document.
 *
 * @see ICenManListadoMaterialesRequest
 */
public class CenManListadoMaterialesRequestDOMImpl extends RequestDOMImp implements ICenManListadoMaterialesRequest{

   /**
    * Rebuilt on every document, so values from a previous document are never returned after
    * setDocument.
    */
   private ICenManListadoMaterialesRequest.__CenManListadoMateriales__ mainObject;
   public CenManListadoMaterialesRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManListadoMaterialesRequest.__CenManListadoMateriales__();
      try{
         // The subtype is held through its parent type, which lets validateMandatoryFields cast it
         // back to StructureArrangerDOMImpl.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors are rethrown unchecked with just the message, so construction fails
         // outright on a bad value.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getContador() throws InvalidRequest {
      return mainObject.getContador();
   }

   /**
    * Each exists method lets a caller test for a value before calling its getter, which declares
    * InvalidRequest.
    */
   public boolean existsContador(){
      return mainObject.existsContador();
   }

   public String getUsuario() throws InvalidRequest {
      return mainObject.getUsuario();
   }

   public boolean existsUsuario(){
      return mainObject.existsUsuario();
   }

   public String getLang() throws InvalidRequest {
      return mainObject.getLang();
   }

   public boolean existsLang(){
      return mainObject.existsLang();
   }

   public String getNumOt() throws InvalidRequest {
      return mainObject.getNumOt();
   }

   public boolean existsNumOt(){
      return mainObject.existsNumOt();
   }

}
