/*
 * Reads a project-registration request out of a DOM document and exposes its fields through typed
 * getters. On construction and on setDocument, initialize builds a fresh holder object, attaches a
 * StructureArrangerDOMImpl3 to it and fills it from the document's root element. Every getter,
 * every exists check and validateMandatoryFields then reads from that holder.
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
 * Implementation of IAltaProyectosRequest over a DOM document.
 *
 * @see IAltaProyectosRequest
 */
public class AltaProyectosRequestDOMImpl extends RequestDOMImp implements IAltaProyectosRequest{

   /**
    * Holds the values parsed from the current document. Each initialize call replaces it, so
    * values from an earlier document are not kept.
    */
   private IAltaProyectosRequest.__AltaProyectos__ mainObject;
   public AltaProyectosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IAltaProyectosRequest.__AltaProyectos__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         // Stores the arranger on the holder. validateMandatoryFields later retrieves it with
         // readArranger and casts it back to StructureArrangerDOMImpl.
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A malformed value in the document surfaces as an unchecked RuntimeException carrying
         // its message, so neither the constructor nor setDocument declares a checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public DatosProyecto getDatosProyecto() throws InvalidRequest {
      return mainObject.getDatosProyecto();
   }

   public boolean existsDatosProyecto(){
      return mainObject.existsDatosProyecto();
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

   public String getIdioma() throws InvalidRequest {
      return mainObject.getIdioma();
   }

   public boolean existsIdioma(){
      return mainObject.existsIdioma();
   }

   public String getTipoRegistro() throws InvalidRequest {
      return mainObject.getTipoRegistro();
   }

   public boolean existsTipoRegistro(){
      return mainObject.existsTipoRegistro();
   }

   public String getAccion() throws InvalidRequest {
      return mainObject.getAccion();
   }

   public boolean existsAccion(){
      return mainObject.existsAccion();
   }

}
