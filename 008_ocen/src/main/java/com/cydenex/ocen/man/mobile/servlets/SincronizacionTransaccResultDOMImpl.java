/*
 * Builds a SincronizacionTransacc result over a DOM document. initialize binds a fresh structure
 * object to the root element through a StructureArrangerDOMImpl. setListaTransac,
 * setListaTransacDet and setListaTransacDetLineas hand their lists to that structure. setDocument
 * repeats the binding for a new document.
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
public class SincronizacionTransaccResultDOMImpl extends ResultDOMImpl implements ISincronizacionTransaccResult{

   private ISincronizacionTransaccResult.__SincronizacionTransacc__ mainObject;
   /**
    * The inherited no-argument constructor must leave getDocument() with a root element, because
    * initialize reads it at once.
    */
   public SincronizacionTransaccResultDOMImpl()throws InvalidResult{
      initialize();
   }
   public SincronizacionTransaccResultDOMImpl(Document document)throws InvalidResult{
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ISincronizacionTransaccResult.__SincronizacionTransacc__();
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

   /**
    * Each of the three list setters takes the nested type declared in
    * ISincronizacionTransaccResult and passes it unchanged to the structure.
    */
   public void setListaTransac(ISincronizacionTransaccResult.ListaTransac myListaTransac) throws InvalidResult{
      mainObject.setListaTransac(myListaTransac);
   }
   public void setListaTransacDet(ISincronizacionTransaccResult.ListaTransacDet myListaTransacDet) throws InvalidResult{
      mainObject.setListaTransacDet(myListaTransacDet);
   }
   public void setListaTransacDetLineas(ISincronizacionTransaccResult.ListaTransacDetLineas myListaTransacDetLineas) throws InvalidResult{
      mainObject.setListaTransacDetLineas(myListaTransacDetLineas);
   }

}
