/*
 * Parses a master-tables request from a DOM document into a __CenManTablasMaestras__ structure.
 * initialize creates the structure, binds a StructureArrangerDOMImpl to it and fills it from the
 * root element. It runs on construction and again after setDocument. getTablasMaestras returns the
 * nested TablasMaestras part, existsTablasMaestras reports whether it is present, and
 * validateMandatoryFields checks the top structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManTablasMaestrasRequest over a DOM document.
 *
 * @see ICenManTablasMaestrasRequest
 */
public class CenManTablasMaestrasRequestDOMImpl extends RequestDOMImp implements ICenManTablasMaestrasRequest{

   private ICenManTablasMaestrasRequest.__CenManTablasMaestras__ mainObject;
   public CenManTablasMaestrasRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManTablasMaestrasRequest.__CenManTablasMaestras__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ICenManTablasMaestrasRequest.TablasMaestras getTablasMaestras() throws InvalidRequest {
      return mainObject.getTablasMaestras();
   }

   /**
    * Declares no InvalidRequest, so callers can test for the element before calling
    * getTablasMaestras, which may throw.
    */
   public boolean existsTablasMaestras(){
      return mainObject.existsTablasMaestras();
   }

}
