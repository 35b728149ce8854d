/*
 * Parses a CenManPricesTableGen delete request, a counted list of entries, from a DOM document.
 * The constructor and setDocument both run initialize, which fills a new data object from the root
 * element through a StructureArrangerDOMImpl and rethrows format errors as RuntimeException.
 * Callers then read the count and fetch entries by index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManPricesTableGenDeleteRequest over a DOM document.
 *
 * @see ICenManPricesTableGenDeleteRequest
 */
public class CenManPricesTableGenDeleteRequestDOMImpl extends RequestDOMImp implements ICenManPricesTableGenDeleteRequest{

   private ICenManPricesTableGenDeleteRequest.__CenManPricesTableGenDelete__ mainObject;
   public CenManPricesTableGenDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManPricesTableGenDeleteRequest.__CenManPricesTableGenDelete__();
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
    * Gives the number of entries parsed. Read it first to keep the index for
    * getCenManPricesTableGen in range.
    */
   public int getCenManPricesTableGenCount() throws InvalidRequest {
      return mainObject.getCenManPricesTableGenCount();
   }

   /**
    * Delegates n as is, with no range check in this class.
    */
   public CenManPricesTableGen getCenManPricesTableGen(int n) throws InvalidRequest {
      return mainObject.getCenManPricesTableGen(n);
   }

}
