/*
 * Puts a single Long result into a result document. setResult stores it in a structure object
 * whose DOM arranger is bound to the root element. initialize creates that object and arranger
 * again on every constructor and setDocument call, and validateMandatoryFields checks the top
 * structure through the arranger.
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
public class CenMamMeasureSendRecalcResultDOMImpl extends ResultDOMImpl implements ICenMamMeasureSendRecalcResult{

   private ICenMamMeasureSendRecalcResult.__CenMamMeasureSendRecalc__ mainObject;
   public CenMamMeasureSendRecalcResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamMeasureSendRecalcResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   /**
    * Rebinding to a new document discards the earlier structure object, so setResult has to be
    * called again afterwards.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasureSendRecalcResult.__CenMamMeasureSendRecalc__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * The value goes unchanged to the current structure object, which decides how it reaches the
    * document.
    */
   public void setResult(Long result) throws InvalidResult{
      mainObject.setResult(result);
   }

}
