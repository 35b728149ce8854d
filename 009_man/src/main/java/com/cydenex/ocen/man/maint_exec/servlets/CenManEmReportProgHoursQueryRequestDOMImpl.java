/*
 * Gives typed read access to a programmed-hours query request held as a DOM document. initialize
 * builds the structure object and fills it from the root element through a plain
 * StructureArrangerDOMImpl. Each getter then delegates to that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmReportProgHoursQueryRequest over a DOM document.
 *
 * @see ICenManEmReportProgHoursQueryRequest
 */
public class CenManEmReportProgHoursQueryRequestDOMImpl extends RequestDOMImp implements ICenManEmReportProgHoursQueryRequest{

   private ICenManEmReportProgHoursQueryRequest.__CenManEmReportProgHoursQuery__ mainObject;
   public CenManEmReportProgHoursQueryRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parsing the new document again keeps the getters in step with it.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmReportProgHoursQueryRequest.__CenManEmReportProgHoursQuery__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error while filling surfaces as an unchecked RuntimeException carrying the
         // original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Mandatory-field checking is not part of initialize; callers run it through this method.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * No exists methods are offered in this class, so callers cannot test whether a field is
    * present before reading it.
    */
   public Long getCodCentral() throws InvalidRequest {
      return mainObject.getCodCentral();
   }

   public String getCodGama() throws InvalidRequest {
      return mainObject.getCodGama();
   }

   public Long getIdSecElem() throws InvalidRequest {
      return mainObject.getIdSecElem();
   }

   public Long getFiltrarDepen() throws InvalidRequest {
      return mainObject.getFiltrarDepen();
   }

   public String getCodServEjec() throws InvalidRequest {
      return mainObject.getCodServEjec();
   }

   /**
    * FiltrarServ, like FiltrarDepen and FiltrarDoc, is returned as a Long without any
    * interpretation.
    */
   public Long getFiltrarServ() throws InvalidRequest {
      return mainObject.getFiltrarServ();
   }

   public String getCodDoc() throws InvalidRequest {
      return mainObject.getCodDoc();
   }

   public Long getFiltrarDoc() throws InvalidRequest {
      return mainObject.getFiltrarDoc();
   }

}
