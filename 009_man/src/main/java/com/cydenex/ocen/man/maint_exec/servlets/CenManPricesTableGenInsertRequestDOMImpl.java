/*
 * Parses a CenManPricesTableGen insert request, a counted list of entries, from a DOM document.
 * initialize, run by the constructor and again by setDocument, builds a new data object, registers
 * a StructureArrangerDOMImpl on it and fills it from the root element.
 * getCenManPricesTableGenCount and getCenManPricesTableGen(row) read that list, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPricesTableGenInsertRequest over a DOM document.
 *
 * @see ICenManPricesTableGenInsertRequest
 */
public class CenManPricesTableGenInsertRequestDOMImpl extends RequestDOMImp implements ICenManPricesTableGenInsertRequest{

   private ICenManPricesTableGenInsertRequest.__CenManPricesTableGenInsert__ mainObject;
   public CenManPricesTableGenInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Replacing the document re-parses it, so counts and rows read before the switch may no longer
    * match.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManPricesTableGenInsertRequest.__CenManPricesTableGenInsert__();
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

   public int getCenManPricesTableGenCount() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManPricesTableGenCount();
   }

   /**
    * row is handed to the data object unchanged, so bound it with getCenManPricesTableGenCount.
    */
   public CenManPricesTableGen getCenManPricesTableGen(int row) throws isf.servlets.InvalidRequest {
      return mainObject.getCenManPricesTableGen(row);
   }

}
