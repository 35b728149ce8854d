/*
 * Parses an update request whose content is an OtGlobal value from a DOM document. Parsing happens
 * eagerly in initialize, which is called from the constructor and from setDocument. getOtGlobal
 * and validateMandatoryFields both work on the structure object it fills.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmExOtUpdateRequest over a DOM document.
 *
 * @see ICenManEmExOtUpdateRequest
 */
public class CenManEmExOtUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmExOtUpdateRequest{

   private ICenManEmExOtUpdateRequest.__CenManEmExOtUpdate__ mainObject;
   public CenManEmExOtUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Re-parses the new document and replaces mainObject.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmExOtUpdateRequest.__CenManEmExOtUpdate__();
      try{
         // Built with flags true, false, the same as the other request wrappers, against the fresh
         // mainObject.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors escape as an unchecked RuntimeException.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns the OtGlobal parsed in initialize.
    */
   public OtGlobal getOtGlobal() throws InvalidRequest {
      return mainObject.getOtGlobal();
   }

}
