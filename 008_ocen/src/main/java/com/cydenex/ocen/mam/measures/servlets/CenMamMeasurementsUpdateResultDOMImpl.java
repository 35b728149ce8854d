/*
 * Carries a single Long result into an update result document. setResult writes it to a structure
 * object whose DOM arranger is bound to the root element of the current document. initialize
 * rebuilds the object and arranger for each constructor and setDocument call, and
 * validateMandatoryFields checks the top structure through that arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamMeasurementsUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamMeasurementsUpdateResult{

   private ICenMamMeasurementsUpdateResult.__CenMamMeasurementsUpdate__ mainObject;
   public CenMamMeasurementsUpdateResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamMeasurementsUpdateResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // A fresh structure object here means a result set for an earlier document is not kept.
      mainObject = new ICenMamMeasurementsUpdateResult.__CenMamMeasurementsUpdate__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * The value goes to whichever structure object the latest initialize created.
    */
   public void setResult(java.lang.Long adfInternalObj) throws InvalidResult{
      mainObject.setResult(adfInternalObj);
   }

}
