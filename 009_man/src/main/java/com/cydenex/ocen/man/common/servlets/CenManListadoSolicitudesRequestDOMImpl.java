/*
 * Loads a DOM request document into a value holder and serves six values through getter and exists
 * pairs. Both the constructor and setDocument invoke initialize, which drops the old holder,
 * attaches a StructureArrangerDOMImpl3 and fills the new holder from the root element.
 * validateMandatoryFields reuses the arranger stored there to check the top-level structure.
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
 * Implementation of ICenManListadoSolicitudesRequest over a DOM document.
 *
 * @see ICenManListadoSolicitudesRequest
 */
public class CenManListadoSolicitudesRequestDOMImpl extends RequestDOMImp implements ICenManListadoSolicitudesRequest{

   /**
    * Rebuilt by initialize each time; after setDocument it holds only the new document's values.
    */
   private ICenManListadoSolicitudesRequest.__CenManListadoSolicitudes__ mainObject;
   public CenManListadoSolicitudesRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManListadoSolicitudesRequest.__CenManListadoSolicitudes__();
      try{
         // The subtype is stored through its parent type, which is what the later cast in
         // validateMandatoryFields expects.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Any format error surfaces as an unchecked exception with just its message, so no
         // checked exception reaches callers of the constructor.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Checks the values read by the most recent initialize, so it follows any later setDocument.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getContador() throws InvalidRequest {
      return mainObject.getContador();
   }

   /**
    * Lets a caller check for a value first, because getContador declares InvalidRequest.
    */
   public boolean existsContador(){
      return mainObject.existsContador();
   }

   public String getEmpresa() throws InvalidRequest {
      return mainObject.getEmpresa();
   }

   public boolean existsEmpresa(){
      return mainObject.existsEmpresa();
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

   public String getTipRegistro() throws InvalidRequest {
      return mainObject.getTipRegistro();
   }

   public boolean existsTipRegistro(){
      return mainObject.existsTipRegistro();
   }

   public String getState() throws InvalidRequest {
      return mainObject.getState();
   }

   public boolean existsState(){
      return mainObject.existsState();
   }

}
