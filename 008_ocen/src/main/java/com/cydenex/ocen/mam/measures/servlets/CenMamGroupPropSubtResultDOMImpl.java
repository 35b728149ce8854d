/*
 * Writes a Global value into the root element of a result document by way of a structure object
 * and its DOM arranger. The constructors and setDocument each finish with initialize, which swaps
 * in a new structure object and arranger for the current document. setGlobal must therefore be
 * called after the last setDocument for the value to go to that document. validateMandatoryFields
 * checks the top structure through the arranger.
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
public class CenMamGroupPropSubtResultDOMImpl extends ResultDOMImpl implements ICenMamGroupPropSubtResult{

   private ICenMamGroupPropSubtResult.__CenMamGroupPropSubt__ mainObject;
   public CenMamGroupPropSubtResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamGroupPropSubtResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamGroupPropSubtResult.__CenMamGroupPropSubt__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Delegates to the current structure object; any InvalidResult comes from it.
    */
   public void setGlobal(Global global) throws InvalidResult{
      mainObject.setGlobal(global);
   }

}
