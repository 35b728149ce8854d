/*
 * Reads a DOM request document into a value holder whose single value, of the nested type Qs, is
 * returned by getQs. The constructor and setDocument both run initialize, which rebuilds the
 * holder with a plain StructureArrangerDOMImpl and fills it from the root element.
 * validateMandatoryFields checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManLoadCacheOracleRequest over a DOM document.
 *
 * @see ICenManLoadCacheOracleRequest
 */
public class CenManLoadCacheOracleRequestDOMImpl extends RequestDOMImp implements ICenManLoadCacheOracleRequest{

   private ICenManLoadCacheOracleRequest.__CenManLoadCacheOracle__ mainObject;
   public CenManLoadCacheOracleRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManLoadCacheOracleRequest.__CenManLoadCacheOracle__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors become unchecked, carrying only the message text.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns the Qs value held in mainObject; no exists method is offered for it.
    */
   public ICenManLoadCacheOracleRequest.Qs getQs() throws InvalidRequest {
      return mainObject.getQs();
   }

}
