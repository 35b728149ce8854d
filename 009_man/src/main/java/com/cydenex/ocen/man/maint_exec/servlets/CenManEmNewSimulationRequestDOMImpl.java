/*
 * Reads an incoming request document into a __CenManEmNewSimulation__ structure. initialize
 * attaches a StructureArrangerDOMImpl and passes the root element to fillFromNode. getGlobal
 * returns the filled Global, and validateMandatoryFields checks the structure through the same
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmNewSimulationRequest over a DOM document.
 *
 * @see ICenManEmNewSimulationRequest
 */
public class CenManEmNewSimulationRequestDOMImpl extends RequestDOMImp implements ICenManEmNewSimulationRequest{

   private ICenManEmNewSimulationRequest.__CenManEmNewSimulation__ mainObject;
   public CenManEmNewSimulationRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Running initialize again makes the structure reflect the new document.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmNewSimulationRequest.__CenManEmNewSimulation__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The format exception leaves as an unchecked exception because neither the constructor
         // nor setDocument declares it, and only its message is kept.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * The return type is written as ICenManEmNewSimulationRequest.Global, the nested Global of this
    * request interface.
    */
   public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationRequest.Global getGlobal() throws isf.servlets.InvalidRequest {
      return mainObject.getGlobal();
   }

}
