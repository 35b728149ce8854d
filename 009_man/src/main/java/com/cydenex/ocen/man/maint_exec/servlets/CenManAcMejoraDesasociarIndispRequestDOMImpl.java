/*
 * Reads the Global block of a request out of a DOM document. The constructor and setDocument both
 * call initialize. It replaces the holder, attaches a StructureArrangerDOMImpl with flags true,
 * false and fills it from the root element; later calls read from that holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManAcMejoraDesasociarIndispRequest over a DOM document.
 *
 * @see ICenManAcMejoraDesasociarIndispRequest
 */
public class CenManAcMejoraDesasociarIndispRequestDOMImpl extends RequestDOMImp implements ICenManAcMejoraDesasociarIndispRequest{

   private ICenManAcMejoraDesasociarIndispRequest.__CenManAcMejoraDesasociarIndisp__ mainObject;
   public CenManAcMejoraDesasociarIndispRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManAcMejoraDesasociarIndispRequest.__CenManAcMejoraDesasociarIndisp__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Wraps format errors in an unchecked RuntimeException that keeps only the message text.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * The return type is written with the interface name, so it refers to the Global type nested in
    * ICenManAcMejoraDesasociarIndispRequest.
    */
   public ICenManAcMejoraDesasociarIndispRequest.Global getGlobal() throws InvalidRequest {
      return mainObject.getGlobal();
   }

}
