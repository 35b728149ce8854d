/*
 * Builds the formula-delete result as a typed object bound to an XML DOM document. Each
 * initialization, from either constructor or from setDocument, replaces the main object, registers
 * its fields with a StructureArrangerDOMImpl and points the arranger at the document's root
 * element. setCenLabFormula stores the formula part on that main object.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabFormulaDeleteResultDOMImpl extends ResultDOMImpl implements ICenLabFormulaDeleteResult{

   private ICenLabFormulaDeleteResult.__CenLabFormulaDelete__ mainObject;
   /**
    * With no document given, initialize uses the one getDocument returns after the superclass's
    * default construction.
    */
   public CenLabFormulaDeleteResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public CenLabFormulaDeleteResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenLabFormulaDeleteResult.__CenLabFormulaDelete__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }
   public void setCenLabFormula(ICenLabFormulaDeleteResult.CenLabFormula cenLabFormula) throws InvalidResult{
      mainObject.setCenLabFormula(cenLabFormula);
   }

}
