/*
 * Reads a DOM request document into an ICenManDeleteRequestIncidenceRequest. initialize, run from
 * the constructor and setDocument, creates a new mainObject, attaches a StructureArrangerDOMImpl
 * and fills it from the root element. The two long getters return values from that parsed object.
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManDeleteRequestIncidenceRequest over a DOM document.
 *
 * @see ICenManDeleteRequestIncidenceRequest
 */
public class CenManDeleteRequestIncidenceRequestDOMImpl extends RequestDOMImp implements ICenManDeleteRequestIncidenceRequest{

   private ICenManDeleteRequestIncidenceRequest.__CenManDeleteRequestIncidence__ mainObject;
   public CenManDeleteRequestIncidenceRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * super.setDocument comes first so that initialize parses the new document.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManDeleteRequestIncidenceRequest.__CenManDeleteRequestIncidence__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Bad value formats abort construction with an unchecked exception holding only the
         // message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns a primitive long, so a missing value cannot come back as null; the signature declares
    * InvalidRequest.
    */
   public long getIdIncidencia() throws InvalidRequest {
      return mainObject.getIdIncidencia();
   }

   public long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
