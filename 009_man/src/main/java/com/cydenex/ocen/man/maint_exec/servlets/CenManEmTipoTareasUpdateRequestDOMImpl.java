/*
 * Reads a task-type update request from a DOM document, filling a fresh generated structure object
 * from the root element at construction and on each setDocument. Its accessors return the task
 * type and the document-type list, matching those of the task-type insert request.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmTipoTareasUpdateRequest over a DOM document.
 *
 * @see ICenManEmTipoTareasUpdateRequest
 */
public class CenManEmTipoTareasUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmTipoTareasUpdateRequest{

   private ICenManEmTipoTareasUpdateRequest.__CenManEmTipoTareasUpdate__ mainObject;
   public CenManEmTipoTareasUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * A new structure object is created on every call, so nothing parsed from a previous document
    * survives a setDocument.
    */
   private void initialize(){
      mainObject = new ICenManEmTipoTareasUpdateRequest.__CenManEmTipoTareasUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Wrapping the error in RuntimeException lets the constructor and setDocument keep
         // signatures without checked exceptions, and only the message is kept.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManEmTipoTareas();
   }

   public CenManEmTipoDocumentoLista getCenManEmTipoDocumentoLista() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManEmTipoDocumentoLista();
   }

}
