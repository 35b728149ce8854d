/*
 * Builds a result document: setResultado writes through a nested exchange structure whose DOM
 * arranger is bound to the root element of the current document. initialize creates the structure,
 * installs the arranger on it and binds the arranger to the root, and it runs again whenever the
 * document changes.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class CenManReqMaterialCalcResultDOMImpl extends ResultDOMImpl implements ICenManReqMaterialCalcResult{

   private ICenManReqMaterialCalcResult.__CenManReqMaterialCalc__ mainObject;
   /**
    * initialize reads getDocument(), so the implicit superclass constructor must already have
    * supplied a document.
    */
   public CenManReqMaterialCalcResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenManReqMaterialCalcResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // Replaces the structure, so setters called after this write to the new root and the
      // previous structure is dropped.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManReqMaterialCalcResult.__CenManReqMaterialCalc__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setResultado(String value) throws InvalidResult{
      mainObject.setResultado(value);
   }

}
