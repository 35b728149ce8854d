/*
 * Reads a task delete request from a DOM document whose root element is parsed into a generated
 * structure object, at construction and again on each setDocument. The tasks are exposed as a
 * repeated list: getCenmanEmTareasCount gives the number of entries and getCenmanEmTareas returns
 * one entry by position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmTareasDeleteRequest over a DOM document.
 *
 * @see ICenManEmTareasDeleteRequest
 */
public class CenManEmTareasDeleteRequestDOMImpl extends RequestDOMImp implements ICenManEmTareasDeleteRequest{

   private ICenManEmTareasDeleteRequest.__CenManEmTareasDelete__ mainObject;
   public CenManEmTareasDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmTareasDeleteRequest.__CenManEmTareasDelete__();
      try{
         // Unlike the task insert and update requests, this one parses with the base arranger
         // class.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors surface as unchecked exceptions from the constructor or setDocument,
         // carrying only the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getCenmanEmTareasCount() throws InvalidRequest {
      return mainObject.getCenmanEmTareasCount();
   }

   public CenmanEmTareas getCenmanEmTareas(int nposition) throws InvalidRequest {
      return mainObject.getCenmanEmTareas(nposition);
   }

}
