/*
 * Parses a stock-calculation request from a DOM document. initialize builds a __CenManStockCalc__,
 * binds a StructureArrangerDOMImpl to it and fills it from the root element, on construction and
 * after each setDocument. The three getters return a String, a primitive boolean and a Long from
 * the filled structure. None of these fields has an exists method, so every getter may throw
 * InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManStockCalcRequest over a DOM document.
 *
 * @see ICenManStockCalcRequest
 */
public class CenManStockCalcRequestDOMImpl extends RequestDOMImp implements ICenManStockCalcRequest{

   private ICenManStockCalcRequest.__CenManStockCalc__ mainObject;
   public CenManStockCalcRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManStockCalcRequest.__CenManStockCalc__();
      try{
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

   public String getCodAlmacen() throws InvalidRequest {
      return mainObject.getCodAlmacen();
   }

   /**
    * Returns a primitive boolean, so this getter cannot hand back null.
    */
   public boolean getCepStock() throws InvalidRequest {
      return mainObject.getCepStock();
   }

   /**
    * Returns a boxed Long, so callers that unbox it should be ready for whatever value the
    * structure holds.
    */
   public Long getIdRpto() throws InvalidRequest {
      return mainObject.getIdRpto();
   }

}
