/*
 * Reads a GrupoRptoDespiece request from a DOM document: on construction or setDocument, a
 * __CenManInvGrupoRptoDespiece__ structure is filled from the root element through a
 * StructureArrangerDOMImpl, and getHeader and getRptoGlobal return the parts read.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInvGrupoRptoDespieceRequest over a DOM document.
 *
 * @see ICenManInvGrupoRptoDespieceRequest
 */
public class CenManInvGrupoRptoDespieceRequestDOMImpl extends RequestDOMImp implements ICenManInvGrupoRptoDespieceRequest{

   /**
    * Filled once per document; the getters return the values read at that point, not a fresh
    * parse.
    */
   private ICenManInvGrupoRptoDespieceRequest.__CenManInvGrupoRptoDespiece__ mainObject;
   public CenManInvGrupoRptoDespieceRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInvGrupoRptoDespieceRequest.__CenManInvGrupoRptoDespiece__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing happens here, so a malformed document fails during construction or setDocument
         // rather than in the getters.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // InvalidValueFormatException is turned into an unchecked RuntimeException carrying only
         // its message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Header getHeader() throws InvalidRequest {
      return mainObject.getHeader();
   }

   public RptoGlobal getRptoGlobal() throws InvalidRequest {
      return mainObject.getRptoGlobal();
   }

}
