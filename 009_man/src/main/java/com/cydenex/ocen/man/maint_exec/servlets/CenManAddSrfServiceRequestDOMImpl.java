/*
 * Reads a DOM request document into an ICenManAddSrfServiceRequest. initialize runs from the
 * constructor and from setDocument: it creates a new mainObject, installs a
 * StructureArrangerDOMImpl and fills it from the root element. The getters and the two exists
 * checks all read that parsed object. validateMandatoryFields uses the same arranger to check the
 * top-level structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManAddSrfServiceRequest over a DOM document.
 *
 * @see ICenManAddSrfServiceRequest
 */
public class CenManAddSrfServiceRequestDOMImpl extends RequestDOMImp implements ICenManAddSrfServiceRequest{

   private ICenManAddSrfServiceRequest.__CenManAddSrfService__ mainObject;
   public CenManAddSrfServiceRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * The document is set on the superclass before the re-parse, because initialize reads
    * getDocument.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManAddSrfServiceRequest.__CenManAddSrfService__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors surface as a RuntimeException holding only the message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public InfGeneral getInfGeneral() throws InvalidRequest {
      return mainObject.getInfGeneral();
   }

   /**
    * Tests presence on the parsed object, so a caller can check before calling getInfGeneral,
    * which declares InvalidRequest.
    */
   public boolean existsInfGeneral(){
      return mainObject.existsInfGeneral();
   }

   public SrfDetailList getSrfDetailList() throws InvalidRequest {
      return mainObject.getSrfDetailList();
   }

   public boolean existsSrfDetailList(){
      return mainObject.existsSrfDetailList();
   }

}
