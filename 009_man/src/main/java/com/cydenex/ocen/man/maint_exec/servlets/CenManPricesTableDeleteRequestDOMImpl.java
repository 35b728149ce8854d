/*
 * Parses a prices-table delete request, a counted list of CenManPricesTable entries, from a DOM
 * document. initialize, run by the constructor and by setDocument, fills a new data object from
 * the root element. Callers read getCenManPricesTableCount and then fetch entries by index, and
 * validateMandatoryFields checks the mandatory fields through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPricesTableDeleteRequest over a DOM document.
 *
 * @see ICenManPricesTableDeleteRequest
 */
public class CenManPricesTableDeleteRequestDOMImpl extends RequestDOMImp implements ICenManPricesTableDeleteRequest{

   private ICenManPricesTableDeleteRequest.__CenManPricesTableDelete__ mainObject;
   public CenManPricesTableDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManPricesTableDeleteRequest.__CenManPricesTableDelete__();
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

   /**
    * Use this count to bound the index passed to getCenManPricesTable. It reflects the document
    * parsed most recently.
    */
   public int getCenManPricesTableCount() throws InvalidRequest {
      return mainObject.getCenManPricesTableCount();
   }

   /**
    * n goes to the data object unchanged, and this class makes no range check.
    */
   public CenManPricesTable getCenManPricesTable(int n) throws InvalidRequest {
      return mainObject.getCenManPricesTable(n);
   }

}
