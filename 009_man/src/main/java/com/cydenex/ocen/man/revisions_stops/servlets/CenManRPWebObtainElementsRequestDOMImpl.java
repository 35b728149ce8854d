/*
 * Parses a request for an offer's elements from a DOM document and offers two values from it: a
 * Long offer id and a contractor code string. The constructor and setDocument both run initialize,
 * which creates the structure object, registers a StructureArrangerDOMImpl with it and fills it
 * from the root element.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPWebObtainElementsRequest over a DOM document.
 *
 * @see ICenManRPWebObtainElementsRequest
 */
public class CenManRPWebObtainElementsRequestDOMImpl extends RequestDOMImp implements ICenManRPWebObtainElementsRequest{

   private ICenManRPWebObtainElementsRequest.__CenManRPWebObtainElements__ mainObject;
   public CenManRPWebObtainElementsRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Re-reads the whole request from the new document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPWebObtainElementsRequest.__CenManRPWebObtainElements__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message of the InvalidValueFormatException survives in this unchecked
         // exception, so callers cannot catch the checked type here.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Long getIdOferta() throws InvalidRequest {
      return mainObject.getIdOferta();
   }

   public String getCodContratista() throws InvalidRequest {
      return mainObject.getCodContratista();
   }

}
