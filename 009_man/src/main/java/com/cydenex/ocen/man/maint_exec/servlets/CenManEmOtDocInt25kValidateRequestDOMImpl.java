/*
 * Parses a validate request from a DOM document into a typed object. The constructor and
 * setDocument both call initialize, which creates a new main object, stores a
 * StructureArrangerDOMImpl3 on it and fills it from the root element. Getters and validation then
 * read that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmOtDocInt25kValidateRequest over a DOM document.
 *
 * @see ICenManEmOtDocInt25kValidateRequest
 */
public class CenManEmOtDocInt25kValidateRequestDOMImpl extends RequestDOMImp implements ICenManEmOtDocInt25kValidateRequest{

   /**
    * Holds the data parsed from the current document. A new one is made on every initialize, so it
    * never mixes two documents.
    */
   private ICenManEmOtDocInt25kValidateRequest.__CenManEmOtDocInt25kValidate__ mainObject;
   public CenManEmOtDocInt25kValidateRequestDOMImpl(Document document){
      super(document);
      // super(document) must run first, since initialize reads the root element through
      // getDocument().
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Calling this reparses: the previous parsed object is dropped.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtDocInt25kValidateRequest.__CenManEmOtDocInt25kValidate__();
      try{
         // The arranger is stored with writeArranger before fillFromNode, so it can later be read
         // back for validation.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error is turned into an unchecked exception that keeps only the message, so
         // callers of the constructor see no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * initialize stores only a StructureArrangerDOMImpl3, which is assignable to
     * StructureArrangerDOMImpl, so the cast holds.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ModifyOtDoc25k getModifyOtDoc25k() throws InvalidRequest {
      return mainObject.getModifyOtDoc25k();
   }

   public boolean existsModifyOtDoc25k(){
      return mainObject.existsModifyOtDoc25k();
   }

}
