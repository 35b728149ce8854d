/*
 * Turns an incoming request document into a typed structure with a single Global part. The
 * constructor and setDocument run initialize, which builds a new structure, registers an arranger
 * and fills the structure from the document's root element. getGlobal reads from the structure,
 * and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSendOtDataIFSRequest over a DOM document.
 *
 * @see ICenManEmSendOtDataIFSRequest
 */
public class CenManEmSendOtDataIFSRequestDOMImpl extends RequestDOMImp implements ICenManEmSendOtDataIFSRequest{

   private ICenManEmSendOtDataIFSRequest.__CenManEmSendOtDataIFS__ mainObject;
   public CenManEmSendOtDataIFSRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Rebuilds the structure from the new document; a format error there comes out as a
      // RuntimeException.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmSendOtDataIFSRequest.__CenManEmSendOtDataIFS__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Global getGlobal() throws InvalidRequest {
      // Delegates to the structure filled during the last initialize.
      return mainObject.getGlobal();
   }

}
