/*
 * Wraps an incoming DOM request that inserts several work-order parts at once. initialize fills a
 * fresh inner structure from the root element with a plain StructureArrangerDOMImpl and stores no
 * session. The parts form a repeated element read by count and index, and validateMandatoryFields
 * checks the required fields through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderSeveralPartInsertRequest over a DOM document.
 *
 * @see ICenManEmWorkOrderSeveralPartInsertRequest
 */
public class CenManEmWorkOrderSeveralPartInsertRequestDOMImpl extends RequestDOMImp implements ICenManEmWorkOrderSeveralPartInsertRequest{

   private ICenManEmWorkOrderSeveralPartInsertRequest.__CenManEmWorkOrderSeveralPartInsert__ mainObject;
   public CenManEmWorkOrderSeveralPartInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * A format error while filling escapes as an unchecked exception with only its message, so a
    * bad document fails the constructor itself.
    */
   private void initialize(){
      mainObject = new ICenManEmWorkOrderSeveralPartInsertRequest.__CenManEmWorkOrderSeveralPartInsert__();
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

   /**
    * Use with getWorkOrderPart: take the count, then fetch each part by nIndex; a document with no
    * parts gives whatever count the structure reports.
    */
   public int getWorkOrderPartCount() throws InvalidRequest {
      return mainObject.getWorkOrderPartCount();
   }

   public WorkOrderPart getWorkOrderPart(int nIndex) throws InvalidRequest {
      return mainObject.getWorkOrderPart(nIndex);
   }

}
