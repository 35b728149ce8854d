/*
 * Gives typed read access to a SaveAsociacRepuestos request held as a DOM document. initialize
 * builds the structure object, attaches a StructureArrangerDOMImpl3 and fills it from the root
 * element. getCabecera and getRepuestos, each paired with an exists method, then delegate to that
 * object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSaveAsociacRepuestosRequest over a DOM document.
 *
 * @see ICenManEmSaveAsociacRepuestosRequest
 */
public class CenManEmSaveAsociacRepuestosRequestDOMImpl extends RequestDOMImp implements ICenManEmSaveAsociacRepuestosRequest{

   private ICenManEmSaveAsociacRepuestosRequest.__CenManEmSaveAsociacRepuestos__ mainObject;
   public CenManEmSaveAsociacRepuestosRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parsing again replaces mainObject, so both getters reflect the new document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmSaveAsociacRepuestosRequest.__CenManEmSaveAsociacRepuestos__();
      try{
         // The StructureArrangerDOMImpl3 is held through its StructureArrangerDOMImpl supertype,
         // the same type that validateMandatoryFields casts to.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error while filling becomes an unchecked RuntimeException carrying the
         // original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Cabecera getCabecera() throws InvalidRequest {
      return mainObject.getCabecera();
   }

   public boolean existsCabecera(){
      return mainObject.existsCabecera();
   }

   public Repuestos getRepuestos() throws InvalidRequest {
      return mainObject.getRepuestos();
   }

   public boolean existsRepuestos(){
      return mainObject.existsRepuestos();
   }

}
