/*
 * Reads a store-group modify request out of a DOM document. On construction and on every
 * setDocument, initialize builds a fresh structure object and fills it from the root element, so
 * getHeader and getAlmacenGlobal return what was parsed from the current document.
 * validateMandatoryFields then checks that structure through the arranger installed during
 * initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmStoreGroupModifyRequest over a DOM document.
 *
 * @see ICenManEmStoreGroupModifyRequest
 */
public class CenManEmStoreGroupModifyRequestDOMImpl extends RequestDOMImp implements ICenManEmStoreGroupModifyRequest{

   private ICenManEmStoreGroupModifyRequest.__CenManEmStoreGroupListModify__ mainObject;
   public CenManEmStoreGroupModifyRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmStoreGroupModifyRequest.__CenManEmStoreGroupListModify__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message of the format error is carried into the unchecked exception, so a
         // malformed document makes the constructor or setDocument fail even though neither
         // declares a checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Header getHeader() throws InvalidRequest {
      return mainObject.getHeader();
   }

   public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest {
      return mainObject.getAlmacenGlobal();
   }

}
