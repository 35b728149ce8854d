/*
 * Parses a prices-table insert request from a DOM document into a __CenManPricesTableInsert__
 * structure. Unlike most requests in this package, the structure is filled by a
 * StructureArrangerDOMImpl3. The filling happens in initialize, which runs on construction and
 * again whenever setDocument supplies a new document. The getters give the row count, a row by
 * index and whether the prices-table element is present. Mandatory fields are checked afterwards
 * through the arranger the structure keeps.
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
 * Implementation of ICenManPricesTableInsertRequest over a DOM document.
 *
 * @see ICenManPricesTableInsertRequest
 */
public class CenManPricesTableInsertRequestDOMImpl extends RequestDOMImp implements ICenManPricesTableInsertRequest{

   private ICenManPricesTableInsertRequest.__CenManPricesTableInsert__ mainObject;
   public CenManPricesTableInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManPricesTableInsertRequest.__CenManPricesTableInsert__();
      try{
         // The StructureArrangerDOMImpl3 is held in a base-type variable, and
         // validateMandatoryFields casts readArranger() back to StructureArrangerDOMImpl. That
         // cast succeeds because this subclass was attached here.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getCenManPricesTableCount() throws InvalidRequest {
      return mainObject.getCenManPricesTableCount();
   }

   public CenManPricesTable getCenManPricesTable(int i_Index) throws InvalidRequest {
      return mainObject.getCenManPricesTable(i_Index);
   }

   /**
    * Declares no InvalidRequest, so callers can test for presence before calling the count or
    * index getters, which can throw.
    */
   public boolean existsCenManPricesTable(){
      return mainObject.existsCenManPricesTable();
   }

}
