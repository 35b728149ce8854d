/*
 * Builds an ICenMamDetailMonthlyFuelResult on an XML document: initialize creates a fresh
 * __CenMamDetailMonthlyFuel__ structure and binds a DOM arranger to the document's root element,
 * so setCenMamMeasurements writes through that structure into the document.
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
public class CenMamDetailMonthlyFuelResultDOMImpl extends ResultDOMImpl implements ICenMamDetailMonthlyFuelResult{

   private ICenMamDetailMonthlyFuelResult.__CenMamDetailMonthlyFuel__ mainObject;
   public CenMamDetailMonthlyFuelResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamDetailMonthlyFuelResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // Stored first because initialize binds to getDocument(); the new structure starts empty, so
      // values set before this call are no longer held by mainObject.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamDetailMonthlyFuelResult.__CenMamDetailMonthlyFuel__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * The cast holds because initialize always installs a StructureArrangerDOMImpl as the arranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setCenMamMeasurements(CenMamMeasurements CenMam_measurements) throws InvalidResult{
      mainObject.setCenMamMeasurements(CenMam_measurements);
   }

}
