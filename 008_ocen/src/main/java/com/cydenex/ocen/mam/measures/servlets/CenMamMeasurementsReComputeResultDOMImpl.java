/*
 * Holds a Long result for a recompute result document. setResult passes it to a structure object
 * whose DOM arranger is bound to the root element, and validateMandatoryFields checks that
 * structure through the same arranger. initialize creates the object and arranger afresh for each
 * constructor and setDocument call.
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
public class CenMamMeasurementsReComputeResultDOMImpl extends ResultDOMImpl implements ICenMamMeasurementsReComputeResult{

   private ICenMamMeasurementsReComputeResult.__CenMamMeasurementsReCompute__ mainObject;
   /**
    * Depends on the superclass having a document, since initialize reads its root element.
    */
   public CenMamMeasurementsReComputeResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamMeasurementsReComputeResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   /**
    * Any result set before this call belongs to the replaced structure object and must be set
    * again.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasurementsReComputeResult.__CenMamMeasurementsReCompute__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResult(Long nResult) throws isf.servlets.InvalidResult{
      mainObject.setResult(nResult);
   }

}
