/*
 * Fills a result document with a String message and a Long value. Both setters write to one
 * structure object whose DOM arranger is bound to the root element. initialize creates that object
 * and arranger on each constructor and setDocument call, and validateMandatoryFields checks the
 * top structure through it.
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
public class CenMamMeasurementsAuthorizeResultDOMImpl extends ResultDOMImpl implements ICenMamMeasurementsAuthorizeResult{

   private ICenMamMeasurementsAuthorizeResult.__CenMamMeasurementsAuthorize__ mainObject;
   /**
    * The root element is read during initialize, so the superclass no-argument constructor must
    * already have provided a document.
    */
   public CenMamMeasurementsAuthorizeResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamMeasurementsAuthorizeResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamMeasurementsAuthorizeResult.__CenMamMeasurementsAuthorize__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Checks whatever was set on the current structure object; values set before the last
    * setDocument are gone.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setMessage(String myMessage) throws InvalidResult{
      mainObject.setMessage(myMessage);
   }
   public void setExistMeasures(Long myExistMeasures) throws InvalidResult{
      mainObject.setExistMeasures(myExistMeasures);
   }

}
