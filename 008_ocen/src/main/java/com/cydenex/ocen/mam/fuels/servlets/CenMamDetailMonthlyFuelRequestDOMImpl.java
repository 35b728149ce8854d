/*
 * Wraps an XML request document as an ICenMamDetailMonthlyFuelRequest: initialize builds a fresh
 * __CenMamDetailMonthlyFuel__ structure, attaches a DOM arranger and fills it from the document's
 * root element, and getGlobal then reads from that filled structure.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import java.util.Date;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenMamDetailMonthlyFuelRequestDOMImpl extends RequestDOMImp implements ICenMamDetailMonthlyFuelRequest{

   private ICenMamDetailMonthlyFuelRequest.__CenMamDetailMonthlyFuel__ mainObject;
   public CenMamDetailMonthlyFuelRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // The document must be stored before initialize, which reads it through getDocument; values
      // parsed from the previous document are dropped along with the old structure.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamDetailMonthlyFuelRequest.__CenMamDetailMonthlyFuel__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message of the format error is carried into the unchecked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
   /**
    * The cast holds because initialize always installs a StructureArrangerDOMImpl as the arranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public Global getGlobal() throws InvalidRequest{
      return mainObject.getGlobal();
   }

}
