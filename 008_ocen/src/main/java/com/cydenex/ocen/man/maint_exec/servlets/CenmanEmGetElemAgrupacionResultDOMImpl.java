/*
 * Assembles the result of the grouping lookup. setListaOts and setListElemAgrup store their
 * structures in a nested exchange structure whose DOM arranger is bound to the document's root
 * element. initialize makes this binding at construction and again on every setDocument.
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
public class CenmanEmGetElemAgrupacionResultDOMImpl extends ResultDOMImpl implements ICenmanEmGetElemAgrupacionResult{

   private ICenmanEmGetElemAgrupacionResult.__CenmanEmGetElemAgrupacion__ mainObject;
   public CenmanEmGetElemAgrupacionResultDOMImpl()throws InvalidResult{
      // Relies on the superclass no-arg constructor for a document, because initialize reads its
      // root element.
      initialize();
   }
   public CenmanEmGetElemAgrupacionResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // Setters called after this go to the new root; the previous structure is dropped.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenmanEmGetElemAgrupacionResult.__CenmanEmGetElemAgrupacion__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Hands the ListaOts to mainObject unchanged; mainObject writes it through the root-bound
    * arranger.
    */
   public void setListaOts(ListaOts myListaOts) throws InvalidResult{
      mainObject.setListaOts(myListaOts);
   }
   public void setListElemAgrup(ListElemAgrup myListElemAgrup) throws InvalidResult{
      mainObject.setListElemAgrup(myListElemAgrup);
   }

}
