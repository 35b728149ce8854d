/*
 * Gives typed, read-only access to an OT state-update request held as a DOM document. Each
 * construction or setDocument call builds a fresh structure object, attaches a
 * StructureArrangerDOMImpl3 to it and fills it from the root element. The OtData getters and the
 * mandatory-field check then delegate to that object.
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
 * Implementation of ICenManEmOtStateUpdateRequest over a DOM document.
 *
 * @see ICenManEmOtStateUpdateRequest
 */
public class CenManEmOtStateUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmOtStateUpdateRequest{

   private ICenManEmOtStateUpdateRequest.__CenManEmOtStateUpdate__ mainObject;
   public CenManEmOtStateUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parsing again here is required. Without it, the getters would keep answering from the
      // structure built from the previous document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtStateUpdateRequest.__CenManEmOtStateUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error during parsing becomes an unchecked exception, so the constructor and
         // setDocument need no throws clause.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getOtDataCount() throws InvalidRequest {
      return mainObject.getOtDataCount();
   }

   public OtData getOtData(int nIndex) throws InvalidRequest {
      return mainObject.getOtData(nIndex);
   }

   public boolean existsOtData(){
      return mainObject.existsOtData();
   }

}
