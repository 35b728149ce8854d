/*
 * Reads a contractor-loading request from a DOM document and exposes its single nested
 * ContractData structure. initialize, run by the constructor and by setDocument, builds a
 * structure object, registers a StructureArrangerDOMImpl with it and fills it from the root
 * element.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebLoadContractorRequest over a DOM document.
 *
 * @see ICenManRPWebLoadContractorRequest
 */
public class CenManRPWebLoadContractorRequestDOMImpl extends RequestDOMImp implements ICenManRPWebLoadContractorRequest{

   private ICenManRPWebLoadContractorRequest.__CenManRPWebLoadContractor__ mainObject;
   public CenManRPWebLoadContractorRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPWebLoadContractorRequest.__CenManRPWebLoadContractor__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A value in the wrong format ends construction or setDocument with a RuntimeException
         // that holds only the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Passes the nested structure straight from the parsed object. validateMandatoryFields is not
    * called first, so checking required fields is left to the caller.
    */
   public com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest.ContractData getContractData() throws isf.servlets.InvalidRequest {
      return mainObject.getContractData();
   }

}
