/*
 * Backs a typed result structure with an XML document, whose root element receives the values that
 * setters place. initialize creates the structure and binds it to an arranger built with flags
 * (false, true). It then points that arranger at the root element rather than reading from it.
 * setResult forwards to the structure. validateMandatoryFields checks the structure through the
 * arranger it holds.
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
public class CenMamMeasurementsValidateConsolidateResultDOMImpl extends ResultDOMImpl implements ICenMamMeasurementsValidateConsolidateResult{

   private ICenMamMeasurementsValidateConsolidateResult.__CenMamMeasurementsValidateConsolidate__ mainObject;
   public CenMamMeasurementsValidateConsolidateResultDOMImpl()throws InvalidResult{
      // initialize dereferences getDocument() at once, so the default superclass constructor must
      // already have put a document in place.
      initialize();
   }
   public CenMamMeasurementsValidateConsolidateResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasurementsValidateConsolidateResult.__CenMamMeasurementsValidateConsolidate__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      // Nothing is read from the element here, unlike the request side; the arranger keeps it only
      // as the node written to.
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResult(java.lang.Long aolObj) throws InvalidResult{
      mainObject.setResult(aolObj);
   }

}
