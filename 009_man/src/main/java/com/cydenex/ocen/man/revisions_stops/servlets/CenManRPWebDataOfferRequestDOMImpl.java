/*
 * Reads an offer request out of a DOM document into a structure object and gives its values to
 * callers through getters that pass straight to that object. The constructor and setDocument both
 * call initialize, which builds the object, registers a StructureArrangerDOMImpl with it and fills
 * it at once from the document's root element. Five repeated groups come out as a count plus an
 * indexed item. Of the thirteen single values, all are strings except one Long.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebDataOfferRequest over a DOM document.
 *
 * @see ICenManRPWebDataOfferRequest
 */
public class CenManRPWebDataOfferRequestDOMImpl extends RequestDOMImp implements ICenManRPWebDataOfferRequest{

   private ICenManRPWebDataOfferRequest.__CenManRPWebDataOffer__ mainObject;
   public CenManRPWebDataOfferRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parses the new document into a new structure object, so an InvalidValueFormatException met
      // here surfaces as a RuntimeException from this method.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPWebDataOfferRequest.__CenManRPWebDataOffer__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A malformed value becomes an unchecked RuntimeException that keeps only the message
         // text. The original exception and its stack trace are not attached, and callers catching
         // InvalidValueFormatException will not see it here.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Works on the arranger that initialize stored through writeArranger, and the cast holds
     * because that arranger is a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getElementoCount() throws InvalidRequest {
      return mainObject.getElementoCount();
   }

   /**
    * The index goes to the structure object unchecked, so what an out-of-range value does is up to
    * that object; getElementoCount tells how many entries exist.
    */
   public Elemento getElemento(int nIndex) throws InvalidRequest {
      return mainObject.getElemento(nIndex);
   }

   public int getCuadroPrecioCount() throws InvalidRequest {
      return mainObject.getCuadroPrecioCount();
   }

   public CuadroPrecio getCuadroPrecio(int nIndex) throws InvalidRequest {
      return mainObject.getCuadroPrecio(nIndex);
   }

   public int getPrecioUOCount() throws InvalidRequest {
      return mainObject.getPrecioUOCount();
   }

   public PrecioUO getPrecioUO(int nIndex) throws InvalidRequest {
      return mainObject.getPrecioUO(nIndex);
   }

   public int getListaCuadrosCount() throws InvalidRequest {
      return mainObject.getListaCuadrosCount();
   }

   public ListaCuadros getListaCuadros(int nIndex) throws InvalidRequest {
      return mainObject.getListaCuadros(nIndex);
   }

   public int getListaCuadrosGenCount() throws InvalidRequest {
      return mainObject.getListaCuadrosGenCount();
   }

   public ListaCuadrosGen getListaCuadrosGen(int nIndex) throws InvalidRequest {
      return mainObject.getListaCuadrosGen(nIndex);
   }

   public String getIdOferta() throws InvalidRequest {
      return mainObject.getIdOferta();
   }

   public String getIdOferContrat() throws InvalidRequest {
      return mainObject.getIdOferContrat();
   }

   public String getOptimistLockContrat() throws InvalidRequest {
      return mainObject.getOptimistLockContrat();
   }

   public String getCodEstado() throws InvalidRequest {
      return mainObject.getCodEstado();
   }

   /**
    * The value comes back as a String; this class does no numeric parsing, so the caller converts
    * amounts and hours itself.
    */
   public String getImporteTotal() throws InvalidRequest {
      return mainObject.getImporteTotal();
   }

   public String getNumHorasTotal() throws InvalidRequest {
      return mainObject.getNumHorasTotal();
   }

   public String getCodigoCP() throws InvalidRequest {
      return mainObject.getCodigoCP();
   }

   public String getDescripcionCP() throws InvalidRequest {
      return mainObject.getDescripcionCP();
   }

   public String getFlagCP() throws InvalidRequest {
      return mainObject.getFlagCP();
   }

   public String getFlagCPG() throws InvalidRequest {
      return mainObject.getFlagCPG();
   }

   public Long getIdOfertaUltima() throws InvalidRequest {
      return mainObject.getIdOfertaUltima();
   }

   public String getCodOfertaUltima() throws InvalidRequest {
      return mainObject.getCodOfertaUltima();
   }

   public String getDesOfertaUltima() throws InvalidRequest {
      return mainObject.getDesOfertaUltima();
   }

}
