/*
 * Reads a CenManInspecGrupoGetInges request from a DOM document and exposes its two parts,
 * DatosGenerales and Tipos. initialize runs on construction and again on every setDocument; it
 * rebuilds the backing structure and fills it from the root element. Both getters and
 * validateMandatoryFields read that structure, so values taken before a document change come from
 * the old one.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInspecGrupoGetIngesRequest over a DOM document.
 *
 * @see ICenManInspecGrupoGetIngesRequest
 */
public class CenManInspecGrupoGetIngesRequestDOMImpl extends RequestDOMImp implements ICenManInspecGrupoGetIngesRequest{

   private ICenManInspecGrupoGetIngesRequest.__CenManInspecGrupoGetInges__ mainObject;
   public CenManInspecGrupoGetIngesRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInspecGrupoGetIngesRequest.__CenManInspecGrupoGetInges__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Filling errors are rethrown as an unchecked RuntimeException with the message only.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public DatosGenerales getDatosGenerales() throws isf.servlets.InvalidRequest {
      return mainObject.getDatosGenerales();
   }

   public Tipos getTipos() throws isf.servlets.InvalidRequest {
      return mainObject.getTipos();
   }

}
