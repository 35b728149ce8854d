/*
 * Parses an update request from a DOM document into a typed object. The constructor and
 * setDocument run initialize, which builds a new main object, attaches a plain arranger and fills
 * it from the root element. getGenGlobal and validation read that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtNoAutUpdateRequest over a DOM document.
 *
 * @see ICenManEmOtNoAutUpdateRequest
 */
public class CenManEmOtNoAutUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmOtNoAutUpdateRequest{

   /**
    * Parsed content of the current document, replaced on every initialize.
    */
   private ICenManEmOtNoAutUpdateRequest.__CenManEmOtNoAutUpdate__ mainObject;
   public CenManEmOtNoAutUpdateRequestDOMImpl(Document document){
      super(document);
      // initialize must follow super(document), because it reads getDocument().
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // A new document is parsed afresh; the old parsed object is discarded.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtNoAutUpdateRequest.__CenManEmOtNoAutUpdate__();
      try{
         // The arranger is stored on the main object before filling, so validation can read it
         // back.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors become unchecked exceptions that carry only the message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because initialize always stores a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public GenGlobal getGenGlobal() throws InvalidRequest {
      return mainObject.getGenGlobal();
   }

}
