/*
 * Reads a request out of a DOM document. initialize creates the main structure, attaches a DOM
 * structure arranger and fills the structure from the document's root element right away. The
 * three getters only return what that fill stored, and validateMandatoryFields checks the same
 * structure through its arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmIlmsClosedPlannedNoteByOtRequest over a DOM document.
 *
 * @see ICenmanEmIlmsClosedPlannedNoteByOtRequest
 */
public class CenmanEmIlmsClosedPlannedNoteByOtRequestDOMImpl extends RequestDOMImp implements ICenmanEmIlmsClosedPlannedNoteByOtRequest{

   private ICenmanEmIlmsClosedPlannedNoteByOtRequest.__CenmanEmIlmsClosedPlannedNoteByOt__ mainObject;
   public CenmanEmIlmsClosedPlannedNoteByOtRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * Called after super so that getDocument returns the new document. The arranger is written into
    * the structure before the fill so that readArranger returns it later.
    */
   private void initialize(){
      mainObject = new ICenmanEmIlmsClosedPlannedNoteByOtRequest.__CenmanEmIlmsClosedPlannedNoteByOt__();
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

   public Long getIdOt() throws isf.servlets.InvalidRequest {
      return mainObject.getIdOt();
   }

   public Long getNumOt() throws isf.servlets.InvalidRequest {
      return mainObject.getNumOt();
   }

   public String getNumVale() throws isf.servlets.InvalidRequest {
      return mainObject.getNumVale();
   }

}
