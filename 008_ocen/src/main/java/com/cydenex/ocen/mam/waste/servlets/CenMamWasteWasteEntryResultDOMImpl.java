/*
 * Exposes a result document through a generated structure object. initialize creates the
 * structure, links a StructureArrangerDOMImpl to it and attaches the arranger to the root element.
 * setResult and setEntryNumber both write into that same structure, in either order. setDocument
 * rebuilds the structure, so both values need setting again after a document swap.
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
public class CenMamWasteWasteEntryResultDOMImpl extends ResultDOMImpl implements ICenMamWasteWasteEntryResult{

   private ICenMamWasteWasteEntryResult.__CenMamWasteWasteEntry__ mainObject;
   /**
    * initialize dereferences getDocument() straight away, so the inherited default constructor
    * must provide a document.
    */
   public CenMamWasteWasteEntryResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamWasteWasteEntryResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamWasteWasteEntryResult.__CenMamWasteWasteEntry__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * Fetches the arranger attached during initialize and checks the top-level struct for required
    * values.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResult(Long value) throws InvalidResult{
      mainObject.setResult(value);
   }
   public void setEntryNumber(String value) throws InvalidResult{
      mainObject.setEntryNumber(value);
   }

}
