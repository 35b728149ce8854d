/*
 * Builds a validation codes update result on top of an XML document. initialize creates a new
 * structure and points its DOM arranger at the document root as the source node, without parsing
 * anything from it. Values reach the structure through setGlobal. validateMandatoryFields checks
 * the top-level structure only when a caller invokes it.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamValidationCodesUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamValidationCodesUpdateResult{

   private ICenMamValidationCodesUpdateResult.__CenMamValidationCodesUpdate__ mainObject;
   /**
    * No explicit super call here, unlike the constructor below, so the base no-argument
    * constructor provides the document.
    */
   public CenMamValidationCodesUpdateResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamValidationCodesUpdateResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamValidationCodesUpdateResult.__CenMamValidationCodesUpdate__();
      // The false, true flags differ from the true, false used by the request classes.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Goes into the mainObject built by the latest initialize; a later setDocument discards it.
    */
   public void setGlobal(Global Global) throws InvalidResult{
      mainObject.setGlobal(Global);
   }

}
