/*
 * Reads an SGA data update request from a DOM document, filling a generated structure object from
 * the root element in the constructor and on every setDocument. getData returns the parsed value,
 * and validateMandatoryFields checks the structure through the arranger saved by initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmUpdateSGADataRequest over a DOM document.
 *
 * @see ICenManEmUpdateSGADataRequest
 */
public class CenManEmUpdateSGADataRequestDOMImpl extends RequestDOMImp implements ICenManEmUpdateSGADataRequest{

   private ICenManEmUpdateSGADataRequest.__CenManEmUpdateSGAData__ mainObject;
   public CenManEmUpdateSGADataRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmUpdateSGADataRequest.__CenManEmUpdateSGAData__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // If the fill throws InvalidValueFormatException, the catch below turns it into an
         // unchecked exception with the same message.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Data getData() throws isf.servlets.InvalidRequest {
      return mainObject.getData();
   }

}
