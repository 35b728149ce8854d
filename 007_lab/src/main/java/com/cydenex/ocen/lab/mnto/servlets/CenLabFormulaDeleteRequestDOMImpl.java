/*
 * Presents the formula-delete request held in an XML DOM document as a typed object. The
 * constructor and setDocument both create a new main object, register its fields with a
 * StructureArrangerDOMImpl and fill them from the document's root element. getCenLabFormula
 * returns the formula part of that object.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenLabFormulaDeleteRequestDOMImpl extends RequestDOMImp implements ICenLabFormulaDeleteRequest{

   private ICenLabFormulaDeleteRequest.__CenLabFormulaDelete__ mainObject;
   public CenLabFormulaDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenLabFormulaDeleteRequest.__CenLabFormulaDelete__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A malformed value turns into a RuntimeException carrying only the original message, so
         // the cause is not attached.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ICenLabFormulaDeleteRequest.CenLabFormula getCenLabFormula() throws InvalidRequest{
      return mainObject.getCenLabFormula();
   }

}
