/*
 * Parses a request for simulated Gantt data from a DOM document. initialize builds a
 * __CenmanEmGetAmOtSimulGanttData__, binds a StructureArrangerDOMImpl in read mode, and fills it
 * from the root element. It runs on construction and again after setDocument. getGlobal returns
 * the nested Global part of the filled structure, and validateMandatoryFields checks the top
 * structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenmanEmGetAmOtSimulGanttDataRequest over a DOM document.
 *
 * @see ICenmanEmGetAmOtSimulGanttDataRequest
 */
public class CenmanEmGetAmOtSimulGanttDataRequestDOMImpl extends RequestDOMImp implements ICenmanEmGetAmOtSimulGanttDataRequest{

   private ICenmanEmGetAmOtSimulGanttDataRequest.__CenmanEmGetAmOtSimulGanttData__ mainObject;
   public CenmanEmGetAmOtSimulGanttDataRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmGetAmOtSimulGanttDataRequest.__CenmanEmGetAmOtSimulGanttData__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Because of this wrapping, the constructor and setDocument can fail with an unchecked
         // exception and not a declared one.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast is valid because initialize always writes a StructureArrangerDOMImpl to the
     * structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Global getGlobal() throws isf.servlets.InvalidRequest {
      return mainObject.getGlobal();
   }

}
