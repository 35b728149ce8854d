/*
 * Builds the analyzer-update result as a typed object tied to an XML DOM document. Both
 * constructors and setDocument rebuild the main object, register its fields with a
 * StructureArrangerDOMImpl and set the document's root element as the arranger's source node.
 * setGlobal places the Global part on the current main object.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabAnalyzerUpdateResultDOMImpl extends ResultDOMImpl implements ICenLabAnalyzerUpdateResult{

   private ICenLabAnalyzerUpdateResult.__CenLabAnalyzerUpdate__ mainObject;
   public CenLabAnalyzerUpdateResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenLabAnalyzerUpdateResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenLabAnalyzerUpdateResult.__CenLabAnalyzerUpdate__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Checks the top-level structure through the arranger that initialize registered, which is read
    * back from the main object.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   public void setGlobal(ICenLabAnalyzerUpdateResult.Global global) throws InvalidResult{
      mainObject.setGlobal(global);
   }

}
