/*
 * Builds an ICenMamMeasurCombActualResult on an XML document: initialize creates a fresh
 * __CenMamMeasurCombActual__ structure and binds its DOM arranger to the root element, so
 * setGlobal writes through it into the document.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamMeasurCombActualResultDOMImpl extends ResultDOMImpl implements ICenMamMeasurCombActualResult{

   private ICenMamMeasurCombActualResult.__CenMamMeasurCombActual__ mainObject;
   /**
    * No document is passed, so initialize binds to whatever getDocument returns after the default
    * superclass constructor.
    */
   public CenMamMeasurCombActualResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamMeasurCombActualResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasurCombActualResult.__CenMamMeasurCombActual__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Checks mandatory fields on the structure reached through the arranger that initialize
    * installed, whose type makes the cast valid.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setGlobal(Global global) throws InvalidResult{
      mainObject.setGlobal(global);
   }

}
