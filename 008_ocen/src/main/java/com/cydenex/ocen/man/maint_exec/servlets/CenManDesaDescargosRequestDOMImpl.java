/*
 * Reads a request from an XML document: initialize binds a fresh __CenManDesaDescargos__ object to
 * an arranger and fills it from the document's root element, and the get and exists methods then
 * read from that object. Parsing happens at once, in the constructor and again in setDocument, so
 * a badly formatted value shows up there rather than in a getter.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenManDesaDescargosRequestDOMImpl extends RequestDOMImp implements ICenManDesaDescargosRequest{

   private ICenManDesaDescargosRequest.__CenManDesaDescargos__ mainObject;
   public CenManDesaDescargosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * A format error while filling is rethrown unchecked with only its message, so the constructor
    * and setDocument need no throws clause.
    */
   private void initialize(){
      mainObject = new ICenManDesaDescargosRequest.__CenManDesaDescargos__();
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
    * Callers can check the matching exists method first, since each getter declares
    * InvalidRequest.
    */
   public ListDescargos getListDescargos() throws InvalidRequest{
      return mainObject.getListDescargos();
   }
   public boolean existsListDescargos(){
      return mainObject.existsListDescargos();
   }
   public Long getIdOt() throws InvalidRequest{
      return mainObject.getIdOt();
   }
   public boolean existsIdOt(){
      return mainObject.existsIdOt();
   }

}
