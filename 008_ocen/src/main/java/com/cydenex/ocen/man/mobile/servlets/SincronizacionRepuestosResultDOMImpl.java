/*
 * Builds a SincronizacionRepuestos result over a DOM document. initialize binds a new structure
 * object to the root element through a StructureArrangerDOMImpl. setListaRepuestos and
 * setFinalizado pass their values to that structure. setDocument builds a fresh structure for the
 * new document, and values set on the previous structure are not copied over.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result view. Values set through setters are written into the root element of its document.
 */
public class SincronizacionRepuestosResultDOMImpl extends ResultDOMImpl implements ISincronizacionRepuestosResult{

   private ISincronizacionRepuestosResult.__SincronizacionRepuestos__ mainObject;
   /**
    * The inherited no-argument constructor must leave getDocument() with a root element, because
    * initialize reads it straight away.
    */
   public SincronizacionRepuestosResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public SincronizacionRepuestosResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ISincronizacionRepuestosResult.__SincronizacionRepuestos__();
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }
   /**
    * The cast holds because initialize always stores a StructureArrangerDOMImpl through
    * writeArranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setListaRepuestos(ListaRepuestos myListaRepuestos) throws InvalidResult{
      mainObject.setListaRepuestos(myListaRepuestos);
   }
   public void setFinalizado(boolean myFinalizado) throws InvalidResult{
      mainObject.setFinalizado(myFinalizado);
   }

}
