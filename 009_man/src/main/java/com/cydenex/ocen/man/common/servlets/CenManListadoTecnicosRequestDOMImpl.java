/*
 * Reads a short DOM request document into a value holder and exposes its two values as getter and
 * exists pairs. The constructor and setDocument both call initialize, which builds a new holder,
 * attaches a StructureArrangerDOMImpl3 and fills it from the root element; validateMandatoryFields
 * uses that arranger for the top-level check.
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
 * Implementation of ICenManListadoTecnicosRequest over a DOM document.
 *
 * @see ICenManListadoTecnicosRequest
 */
public class CenManListadoTecnicosRequestDOMImpl extends RequestDOMImp implements ICenManListadoTecnicosRequest{

   private ICenManListadoTecnicosRequest.__CenManListadoTecnicos__ mainObject;
   public CenManListadoTecnicosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManListadoTecnicosRequest.__CenManListadoTecnicos__();
      try{
         // Held as its parent type so the cast in validateMandatoryFields succeeds.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A malformed value ends construction with an unchecked exception keeping only its
         // message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public String getUsuario() throws InvalidRequest {
      return mainObject.getUsuario();
   }

   /**
    * Check presence here first, since getUsuario declares InvalidRequest.
    */
   public boolean existsUsuario(){
      return mainObject.existsUsuario();
   }

   public String getLang() throws InvalidRequest {
      return mainObject.getLang();
   }

   public boolean existsLang(){
      return mainObject.existsLang();
   }

}
