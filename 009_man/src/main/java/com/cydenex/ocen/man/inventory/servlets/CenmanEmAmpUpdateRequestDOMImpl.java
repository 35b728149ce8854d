/*
 * Reads an AmpUpdate request from a DOM document: a __CenmanEmAmpUpdate__ structure is filled from
 * the root element through a StructureArrangerDOMImpl each time a document is given, and
 * getAmpUpdateGlobal returns the filled part.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAmpUpdateRequest over a DOM document.
 *
 * @see ICenmanEmAmpUpdateRequest
 */
public class CenmanEmAmpUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAmpUpdateRequest{

   /**
    * Rebuilt by initialize on construction and on every setDocument.
    */
   private ICenmanEmAmpUpdateRequest.__CenmanEmAmpUpdate__ mainObject;
   public CenmanEmAmpUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmAmpUpdateRequest.__CenmanEmAmpUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Filling happens before the constructor returns, so a format error stops construction
         // with a RuntimeException.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Separate from parsing: the request is read without mandatory-field checks until this is
     * called.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public AmpUpdateGlobal getAmpUpdateGlobal() throws InvalidRequest {
      return mainObject.getAmpUpdateGlobal();
   }

}
