/*
 * Reads an AcUpdate request from a DOM document: a __CenmanEmAcUpdate__ structure is filled from
 * the root element through a StructureArrangerDOMImpl whenever a document is given, and
 * getAcUpdateGlobal returns the filled part.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmAcUpdateRequest over a DOM document.
 *
 * @see ICenmanEmAcUpdateRequest
 */
public class CenmanEmAcUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAcUpdateRequest{

   private ICenmanEmAcUpdateRequest.__CenmanEmAcUpdate__ mainObject;
   public CenmanEmAcUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final, so subclasses cannot skip the refill that initialize performs.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmAcUpdateRequest.__CenmanEmAcUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // The whole root element is read into mainObject before any getter can run.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Checks mandatory fields on the structure filled in initialize, through the arranger
     * registered by writeArranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public AcUpdateGlobal getAcUpdateGlobal() throws InvalidRequest {
      return mainObject.getAcUpdateGlobal();
   }

}
