/*
 * Exposes a result document through a generated structure object. initialize creates the
 * structure, connects a StructureArrangerDOMImpl to it and attaches the arranger to the document's
 * root element. setResult passes its value to that structure. Replacing the document through
 * setDocument rebuilds the structure, so any earlier value must be set again.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenMamWasteUpdateWasteManagResultDOMImpl extends ResultDOMImpl implements ICenMamWasteUpdateWasteManagResult{

   private ICenMamWasteUpdateWasteManagResult.__CenMamWasteUpdateWasteManag__ mainObject;
   /**
    * Works only if the inherited no-argument constructor leaves a document, because initialize
    * reads its root element immediately.
    */
   public CenMamWasteUpdateWasteManagResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamWasteUpdateWasteManagResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamWasteUpdateWasteManagResult.__CenMamWasteUpdateWasteManag__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Reads back the arranger stored by writeArranger and validates the top-level struct for
    * mandatory fields.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResult(Result theSetWoTemporaryPath) throws InvalidResult{
      mainObject.setResult(theSetWoTemporaryPath);
   }

}
