/*
 * Exposes a result document through a generated structure object. initialize builds that
 * structure, links a StructureArrangerDOMImpl to it and attaches the arranger to the document's
 * root element, and setResult forwards its value to the structure. setDocument re-runs initialize,
 * so a value set before the document is replaced is not carried over. validateMandatoryFields
 * takes the arranger back from the structure and checks the top-level struct.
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
public class CenMamWasteGeneralCompanyResultDOMImpl extends ResultDOMImpl implements ICenMamWasteGeneralCompanyResult{

   private ICenMamWasteGeneralCompanyResult.__CenMamWasteGeneralCompany__ mainObject;
   /**
    * initialize calls getDocument().getDocumentElement(), so the inherited no-argument constructor
    * must leave a document in place.
    */
   public CenMamWasteGeneralCompanyResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenMamWasteGeneralCompanyResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   /**
    * Builds a brand-new structure for the new document, so call setResult again after this.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamWasteGeneralCompanyResult.__CenMamWasteGeneralCompany__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResult(Long theSetWoTemporaryPath) throws InvalidResult{
      mainObject.setResult(theSetWoTemporaryPath);
   }

}
