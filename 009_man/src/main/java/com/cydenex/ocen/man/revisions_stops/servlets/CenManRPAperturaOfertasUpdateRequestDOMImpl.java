/*
 * Parses an AperturaOfertasUpdate request carrying one nested Datos structure. On construction and
 * on each setDocument, initialize replaces mainObject with a new
 * __CenManRPAperturaOfertasUpdate__, wires a StructureArrangerDOMImpl to it with the flags (true,
 * false) and fills it from the root element; getDatos only reads the result.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAperturaOfertasUpdateRequest over a DOM document.
 *
 * @see ICenManRPAperturaOfertasUpdateRequest
 */
public class CenManRPAperturaOfertasUpdateRequestDOMImpl extends RequestDOMImp implements ICenManRPAperturaOfertasUpdateRequest{

   private ICenManRPAperturaOfertasUpdateRequest.__CenManRPAperturaOfertasUpdate__ mainObject;
   public CenManRPAperturaOfertasUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Order matters: the base class must hold the new document before initialize calls
      // getDocument().
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPAperturaOfertasUpdateRequest.__CenManRPAperturaOfertasUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Turns the checked format error into an unchecked RuntimeException, keeping only its
         // message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Datos getDatos() throws InvalidRequest {
      return mainObject.getDatos();
   }

}
