/*
 * Parses an offer-insertion request from a DOM document into a structure object and exposes its
 * contents through getters. initialize, run by the constructor and by setDocument, creates that
 * object, registers a StructureArrangerDOMImpl with it and fills it from the root element. A
 * malformed value aborts with an unchecked RuntimeException. Three repeated groups come out as a
 * count and an indexed item, and two ids come out as Long values.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebInsertOfferRequest over a DOM document.
 *
 * @see ICenManRPWebInsertOfferRequest
 */
public class CenManRPWebInsertOfferRequestDOMImpl extends RequestDOMImp implements ICenManRPWebInsertOfferRequest{

   private ICenManRPWebInsertOfferRequest.__CenManRPWebInsertOffer__ mainObject;
   public CenManRPWebInsertOfferRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parsing happens again here, so a document swap drops what the previous document supplied.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPWebInsertOfferRequest.__CenManRPWebInsertOffer__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message text is kept, and the InvalidValueFormatException itself is not
         // attached as the cause.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Relies on initialize having stored a StructureArrangerDOMImpl through writeArranger; with
     * any other arranger type the cast would fail.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getOrdenTrabajoUUOOCount() throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoUUOOCount();
   }

   /**
    * The index is passed on unchecked; getOrdenTrabajoUUOOCount tells how many entries the
    * structure holds.
    */
   public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoUUOO getOrdenTrabajoUUOO(int i) throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoUUOO(i);
   }

   public int getOrdenTrabajoAdminCount() throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoAdminCount();
   }

   public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoAdmin getOrdenTrabajoAdmin(int i) throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoAdmin(i);
   }

   public int getOrdenTrabajoTantoAlzadoCount() throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoTantoAlzadoCount();
   }

   public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertOfferRequest.OrdenTrabajoTantoAlzado getOrdenTrabajoTantoAlzado(int i) throws isf.servlets.InvalidRequest {
      return mainObject.getOrdenTrabajoTantoAlzado(i);
   }

   public java.lang.Long getIdOferta() throws isf.servlets.InvalidRequest {
      return mainObject.getIdOferta();
   }

   public java.lang.Long getIdOferContrat() throws isf.servlets.InvalidRequest {
      return mainObject.getIdOferContrat();
   }

}
