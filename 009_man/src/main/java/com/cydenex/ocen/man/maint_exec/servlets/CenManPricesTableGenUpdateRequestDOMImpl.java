/*
 * Reads a prices-table-gen update request out of a DOM document. Both the constructor and
 * setDocument call initialize, which builds a new empty __CenManPricesTableGenUpdate__, binds a
 * StructureArrangerDOMImpl to it, and fills it from the document's root element. The count and row
 * getters read from that filled structure. validateMandatoryFields checks it through the arranger
 * that initialize attached.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPricesTableGenUpdateRequest over a DOM document.
 *
 * @see ICenManPricesTableGenUpdateRequest
 */
public class CenManPricesTableGenUpdateRequestDOMImpl extends RequestDOMImp implements ICenManPricesTableGenUpdateRequest{

   /**
    * Replaced on every initialize call, so it only holds values taken from the document most
    * recently supplied.
    */
   private ICenManPricesTableGenUpdateRequest.__CenManPricesTableGenUpdate__ mainObject;
   public CenManPricesTableGenUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManPricesTableGenUpdateRequest.__CenManPricesTableGenUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A bad value format in the document becomes an unchecked exception that keeps only the
         // original message, so the constructor and setDocument declare no checked exceptions.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getCenManPricesTableGenCount() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManPricesTableGenCount();
   }

   public CenManPricesTableGen getCenManPricesTableGen(int row) throws isf.servlets.InvalidRequest {
      return mainObject.getCenManPricesTableGen(row);
   }

}
