/*
 * Reads a price-table insertion request from a DOM document into a structure object and answers
 * two getters from it: a nested Cuadros structure and a contractor code string. The constructor
 * and setDocument both run initialize, which builds the object, registers a
 * StructureArrangerDOMImpl with it and fills it from the root element. An
 * InvalidValueFormatException raised there becomes a RuntimeException that carries just its
 * message.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebInsertPriceTableRequest over a DOM document.
 *
 * @see ICenManRPWebInsertPriceTableRequest
 */
public class CenManRPWebInsertPriceTableRequestDOMImpl extends RequestDOMImp implements ICenManRPWebInsertPriceTableRequest{

   private ICenManRPWebInsertPriceTableRequest.__CenManRPWebInsertPriceTable__ mainObject;
   public CenManRPWebInsertPriceTableRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parses the new document right away, so getters called afterwards reflect it and not the
      // document given to the constructor.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPWebInsertPriceTableRequest.__CenManRPWebInsertPriceTable__();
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

   public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest.Cuadros getCuadros() throws isf.servlets.InvalidRequest {
      return mainObject.getCuadros();
   }

   public java.lang.String getCodContratista() throws isf.servlets.InvalidRequest {
      return mainObject.getCodContratista();
   }

}
