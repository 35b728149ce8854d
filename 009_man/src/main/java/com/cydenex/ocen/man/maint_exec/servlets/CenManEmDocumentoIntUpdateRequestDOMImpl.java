/*
 * Reads an update request holding CenManEmDocumentoInt entries from DOM. Unlike the other request
 * wrappers, initialize fills the structure object with StructureArrangerDOMImpl3, while the
 * variable and the later cast stay typed as StructureArrangerDOMImpl. The getters, including
 * existsCenManEmDocumentoInt, forward to the filled object.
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
 * Implementation of ICenManEmDocumentoIntUpdateRequest over a DOM document.
 *
 * @see ICenManEmDocumentoIntUpdateRequest
 */
public class CenManEmDocumentoIntUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmDocumentoIntUpdateRequest{

   private ICenManEmDocumentoIntUpdateRequest.__CenManEmDocumentoIntUpdate__ mainObject;
   public CenManEmDocumentoIntUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmDocumentoIntUpdateRequest.__CenManEmDocumentoIntUpdate__();
      try{
         // The subclass does the filling here. Declaring it as StructureArrangerDOMImpl keeps the
         // cast in validateMandatoryFields valid.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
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
    * The index is forwarded unchecked.
    */
   public CenManEmDocumentoInt getCenManEmDocumentoInt(int idx) throws InvalidRequest {
      return mainObject.getCenManEmDocumentoInt(idx);
   }

   /**
    * Answered by mainObject, not the DOM, so a caller can test for entries before reading the
    * count or an index.
    */
   public boolean existsCenManEmDocumentoInt(){
      return mainObject.existsCenManEmDocumentoInt();
   }

}
