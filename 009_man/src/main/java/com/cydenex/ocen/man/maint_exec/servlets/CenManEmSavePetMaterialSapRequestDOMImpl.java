/*
 * Turns an incoming request document into a typed structure with Cabecera and Repuestos parts. The
 * constructor and setDocument both run initialize, which builds a new structure, registers a
 * StructureArrangerDOMImpl3 on it and fills it from the root element. The get methods read parts
 * from that structure, the exists methods delegate to it in the same way, and
 * validateMandatoryFields checks it through the registered arranger.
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
 * Implementation of ICenManEmSavePetMaterialSapRequest over a DOM document.
 *
 * @see ICenManEmSavePetMaterialSapRequest
 */
public class CenManEmSavePetMaterialSapRequestDOMImpl extends RequestDOMImp implements ICenManEmSavePetMaterialSapRequest{

   private ICenManEmSavePetMaterialSapRequest.__CenManEmSavePetMaterialSap__ mainObject;
   public CenManEmSavePetMaterialSapRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmSavePetMaterialSapRequest.__CenManEmSavePetMaterialSap__();
      try{
         // The variable keeps the base type StructureArrangerDOMImpl, which is the type
         // validateMandatoryFields casts readArranger() back to.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The unchecked exception keeps only the message of the format error.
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
