/*
 * Reads an AgUpdate request from a DOM document: on each new document a __CenmanEmAgUpdate__
 * structure is filled from the root element through a StructureArrangerDOMImpl, and
 * getAgUpdateGlobal returns the filled part.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAgUpdateRequest over a DOM document.
 *
 * @see ICenmanEmAgUpdateRequest
 */
public class CenmanEmAgUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAgUpdateRequest{

   private ICenmanEmAgUpdateRequest.__CenmanEmAgUpdate__ mainObject;
   public CenmanEmAgUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // Order matters: initialize reads getDocument(), so the parent must store the new document
      // first.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // A new structure per document keeps values from a previous document out of the getters.
      mainObject = new ICenmanEmAgUpdateRequest.__CenmanEmAgUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Wraps the format error as unchecked, so the constructor declares no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public AgUpdateGlobal getAgUpdateGlobal() throws InvalidRequest {
      return mainObject.getAgUpdateGlobal();
   }

}
