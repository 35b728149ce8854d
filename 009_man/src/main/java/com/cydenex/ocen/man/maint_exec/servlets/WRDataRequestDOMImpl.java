/*
 * Reads a WRData request, a repeated group of Values entries, from a DOM document. initialize
 * fills a new structure object from the document root on construction and on every setDocument.
 * The getters read from that object, and validateMandatoryFields checks it through the arranger
 * registered during initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of IWRDataRequest over a DOM document.
 *
 * @see IWRDataRequest
 */
public class WRDataRequestDOMImpl extends RequestDOMImp implements IWRDataRequest{

   /**
    * Rebuilt by initialize, so it always matches the current document.
    */
   private IWRDataRequest.__WRData__ mainObject;
   public WRDataRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new IWRDataRequest.__WRData__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors while filling surface as an unchecked RuntimeException carrying only the
         // message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Looks up one Values entry by instanceID; getValuesCount gives how many entries the structure
    * holds.
    */
   public Values getValues(int instanceID) throws InvalidRequest {
      return mainObject.getValues(instanceID);
   }

   public int getValuesCount() throws InvalidRequest {
      return mainObject.getValuesCount();
   }

   /**
    * Declares no exception, so callers can test for presence before calling getValues or
    * getValuesCount, which may throw InvalidRequest.
    */
   public boolean existsValues(){
      return mainObject.existsValues();
   }

}
