/*
 * Gives typed read access to a SaveImpMaterialOcl request held as a DOM document. initialize
 * builds the structure object and fills it from the root element through a plain
 * StructureArrangerDOMImpl. getCabecera and getRepuestos then delegate to that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmSaveImpMaterialOclRequest over a DOM document.
 *
 * @see ICenManEmSaveImpMaterialOclRequest
 */
public class CenManEmSaveImpMaterialOclRequestDOMImpl extends RequestDOMImp implements ICenManEmSaveImpMaterialOclRequest{

   private ICenManEmSaveImpMaterialOclRequest.__CenManEmSaveImpMaterialOcl__ mainObject;
   public CenManEmSaveImpMaterialOclRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Parsing again replaces mainObject, so the getters reflect the new document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmSaveImpMaterialOclRequest.__CenManEmSaveImpMaterialOcl__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error becomes an unchecked RuntimeException carrying the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * These getters have no exists counterparts, so callers cannot test whether Cabecera or
    * Repuestos is present before reading it.
    */
   public Cabecera getCabecera() throws InvalidRequest {
      return mainObject.getCabecera();
   }

   public Repuestos getRepuestos() throws InvalidRequest {
      return mainObject.getRepuestos();
   }

}
