/*
 * Reads a request to change a formulation from a DOM document. initialize fills a new structure
 * object from the document root on construction and on each setDocument, and getFormula returns
 * the Formula read from it. validateMandatoryFields checks the same structure through its
 * arranger.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlChangeFormulationRequest over a DOM document.
 *
 * @see ICenManMlChangeFormulationRequest
 */
public class CenManMlChangeFormulationRequestDOMImpl extends RequestDOMImp implements ICenManMlChangeFormulationRequest{

   private ICenManMlChangeFormulationRequest.__CenManMlChangeFormulation__ mainObject;
   public CenManMlChangeFormulationRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // Replaced on every run, so values read from a previous document are discarded.
      mainObject = new ICenManMlChangeFormulationRequest.__CenManMlChangeFormulation__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors while filling surface as an unchecked RuntimeException carrying only the
         // message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because initialize always registers a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Formula getFormula() throws isf.servlets.InvalidRequest {
      return mainObject.getFormula();
   }

}
