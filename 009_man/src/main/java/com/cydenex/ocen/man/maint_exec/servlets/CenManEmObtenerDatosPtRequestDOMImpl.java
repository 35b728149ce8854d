/*
 * Reads a request document into a holder object and exposes its ListaOts part. initialize creates
 * a fresh holder, gives it a StructureArrangerDOMImpl3 and fills that arranger from the root
 * element. getListaOts and existsListaOts read the holder, and validateMandatoryFields checks it
 * through the arranger it was given.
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
 * Implementation of ICenManEmObtenerDatosPtRequest over a DOM document.
 *
 * @see ICenManEmObtenerDatosPtRequest
 */
public class CenManEmObtenerDatosPtRequestDOMImpl extends RequestDOMImp implements ICenManEmObtenerDatosPtRequest{

   private ICenManEmObtenerDatosPtRequest.__CenManEmObtenerDatosPt__ mainObject;
   public CenManEmObtenerDatosPtRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // The holder is rebuilt from the new document, so ListaOts must be read again after the
      // call.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmObtenerDatosPtRequest.__CenManEmObtenerDatosPt__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Fails with InvalidValueFormatException on a badly formatted value in the document.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The exception is rethrown unchecked with only its message, since the constructor and
         // setDocument declare no checked exceptions.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ListaOts getListaOts() throws InvalidRequest {
      return mainObject.getListaOts();
   }

   public boolean existsListaOts(){
      // Lets a caller test for ListaOts before calling getListaOts, which declares InvalidRequest.
      return mainObject.existsListaOts();
   }

}
