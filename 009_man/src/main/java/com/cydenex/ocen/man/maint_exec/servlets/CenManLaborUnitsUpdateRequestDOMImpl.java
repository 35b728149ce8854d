/*
 * Parses a labor-units update request from a DOM document and exposes its Header and UnitsList.
 * The constructor and setDocument run initialize, which fills a new data object from the root
 * element through a StructureArrangerDOMImpl and turns a format error into a RuntimeException.
 * Both getters then read from that data object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManLaborUnitsUpdateRequest over a DOM document.
 *
 * @see ICenManLaborUnitsUpdateRequest
 */
public class CenManLaborUnitsUpdateRequestDOMImpl extends RequestDOMImp implements ICenManLaborUnitsUpdateRequest{

   private ICenManLaborUnitsUpdateRequest.__CenManLaborUnitsUpdate__ mainObject;
   public CenManLaborUnitsUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final override that re-parses, keeping the data object tied to the current document.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManLaborUnitsUpdateRequest.__CenManLaborUnitsUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // The whole root element is read here, before any getter or validateMandatoryFields call.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Header getHeader() throws isf.servlets.InvalidRequest {
      return mainObject.getHeader();
   }

   public UnitsList getUnitsList() throws isf.servlets.InvalidRequest {
      return mainObject.getUnitsList();
   }

}
