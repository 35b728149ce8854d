/*
 * Wraps an incoming DOM request for deleting a work-order incidence as a typed object. The
 * constructor and setDocument both run initialize, which builds a fresh inner structure, binds a
 * StructureArrangerDOMImpl to it and fills it from the document's root element. The getter and
 * validateMandatoryFields then read from that structure, never from the DOM directly.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmWorkOrderIncidenceDeleteRequest over a DOM document.
 *
 * @see ICenManEmWorkOrderIncidenceDeleteRequest
 */
public class CenManEmWorkOrderIncidenceDeleteRequestDOMImpl extends RequestDOMImp implements ICenManEmWorkOrderIncidenceDeleteRequest{

   private ICenManEmWorkOrderIncidenceDeleteRequest.__CenManEmWorkOrderIncidenceDelete__ mainObject;
   public CenManEmWorkOrderIncidenceDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Running initialize again discards the structure built from the previous document, so nothing
    * read from the old document carries over.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmWorkOrderIncidenceDeleteRequest.__CenManEmWorkOrderIncidenceDelete__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The checked format error is rethrown unchecked, carrying only its message, which is why
         // neither the constructor nor setDocument declares it.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManEmWorkOrderIncidence getCenManEmWorkOrderIncidence() throws isf.servlets.InvalidRequest {
      return mainObject.getCenManEmWorkOrderIncidence();
   }

}
