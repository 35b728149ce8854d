/*
 * Reads a task-type insert request from a DOM document. A generated structure object is filled
 * from the root element on construction and on each setDocument, and its task type and
 * document-type list are exposed through two accessors. validateMandatoryFields checks that
 * structure through the arranger set up in initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmTipoTareasInsertRequest over a DOM document.
 *
 * @see ICenManEmTipoTareasInsertRequest
 */
public class CenManEmTipoTareasInsertRequestDOMImpl extends RequestDOMImp implements ICenManEmTipoTareasInsertRequest{

   private ICenManEmTipoTareasInsertRequest.__CenManEmTipoTareasInsert__ mainObject;
   public CenManEmTipoTareasInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmTipoTareasInsertRequest.__CenManEmTipoTareasInsert__();
      try{
         // Task-type requests parse with the base arranger class, while the task insert and update
         // requests use StructureArrangerDOMImpl3.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManEmTipoTareas getCenManEmTipoTareas() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManEmTipoTareas();
   }

   /**
    * Returns the document-type list parsed from the same root element as the task type.
    */
   public CenManEmTipoDocumentoLista getCenManEmTipoDocumentoLista() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManEmTipoDocumentoLista();
   }

}
