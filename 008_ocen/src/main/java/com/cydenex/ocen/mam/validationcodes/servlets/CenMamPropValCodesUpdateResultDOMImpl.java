/*
 * Wraps an XML result document that is filled through typed setters rather than read. initialize
 * builds a fresh structure and binds a DOM arranger to the document's root element as its source
 * node, with no parse step. setGlobal stores into that structure, and validateMandatoryFields
 * checks it only when called.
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
public class CenMamPropValCodesUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamPropValCodesUpdateResult{

   private ICenMamPropValCodesUpdateResult.__CenMamPropValCodesUpdate__ mainObject;
   /**
    * The base no-argument constructor runs implicitly before initialize reads getDocument.
    */
   public CenMamPropValCodesUpdateResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamPropValCodesUpdateResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   /**
    * Replaces mainObject, so a Global set before this call is no longer held.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamPropValCodesUpdateResult.__CenMamPropValCodesUpdate__();
      // The flags are the reverse of the request classes' true, false pair.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setGlobal(Global Global) throws InvalidResult{
      mainObject.setGlobal(Global);
   }

}
