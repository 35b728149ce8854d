/*
 * Reads a SincronizacionRepuestos request out of a DOM document. At construction and in
 * setDocument, a new structure object is filled from the root element through a
 * StructureArrangerDOMImpl3. The getters and exists methods then read that parsed structure.
 * Parsing happens once per document, not once per getter call.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ISincronizacionRepuestosRequest over a DOM document.
 *
 * @see ISincronizacionRepuestosRequest
 */
public class SincronizacionRepuestosRequestDOMImpl extends RequestDOMImp implements ISincronizacionRepuestosRequest{

   private ISincronizacionRepuestosRequest.__SincronizacionRepuestos__ mainObject;
   public SincronizacionRepuestosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final, and reruns initialize. The structure read from the previous document is replaced, not
    * merged.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ISincronizacionRepuestosRequest.__SincronizacionRepuestos__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A badly formatted value in the document surfaces as an unchecked RuntimeException that
         // carries only the original message, so the constructor declares no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because the StructureArrangerDOMImpl3 stored in initialize is a
     * StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Global getGlobal() throws InvalidRequest {
      return mainObject.getGlobal();
   }

   public boolean existsGlobal(){
      return mainObject.existsGlobal();
   }

   public Date getFechaUltSincronizacionAlm() throws InvalidRequest {
      return mainObject.getFechaUltSincronizacionAlm();
   }

   public boolean existsFechaUltSincronizacionAlm(){
      return mainObject.existsFechaUltSincronizacionAlm();
   }

}
