/*
 * Reads an approval request from DOM into a structure of repeated CenManEmDocumentoInt entries.
 * The constructor and setDocument both run initialize, which parses the whole root element
 * eagerly. Callers then walk the entries with getCenManEmDocumentoIntCount and
 * getCenManEmDocumentoInt, and may call validateMandatoryFields to check the top-level structure
 * through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmDocumentoIntApproveRequest over a DOM document.
 *
 * @see ICenManEmDocumentoIntApproveRequest
 */
public class CenManEmDocumentoIntApproveRequestDOMImpl extends RequestDOMImp implements ICenManEmDocumentoIntApproveRequest{

   private ICenManEmDocumentoIntApproveRequest.__CenManEmDocumentoIntApprove__ mainObject;
   public CenManEmDocumentoIntApproveRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmDocumentoIntApproveRequest.__CenManEmDocumentoIntApprove__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing happens here, not lazily in the getters, and an InvalidValueFormatException
         // from it is rethrown below as a RuntimeException.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getCenManEmDocumentoIntCount() throws InvalidRequest {
      return mainObject.getCenManEmDocumentoIntCount();
   }

   /**
    * The index goes straight to mainObject with no range check here, so bound it with
    * getCenManEmDocumentoIntCount.
    */
   public CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest {
      return mainObject.getCenManEmDocumentoInt(index);
   }

}
