/*
 * Reads a characteristic delete request from a DOM document. initialize fills a new structure
 * object from the document root on construction and again on every setDocument, so getCaract
 * always reads from the current document. validateMandatoryFields checks that structure through
 * the arranger registered on it.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlCaractDeleteRequest over a DOM document.
 *
 * @see ICenManMlCaractDeleteRequest
 */
public class CenManMlCaractDeleteRequestDOMImpl extends RequestDOMImp implements ICenManMlCaractDeleteRequest{

   private ICenManMlCaractDeleteRequest.__CenManMlCaractDelete__ mainObject;
   public CenManMlCaractDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // A new object is made per run, so nothing read from an earlier document survives.
      mainObject = new ICenManMlCaractDeleteRequest.__CenManMlCaractDelete__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors become an unchecked RuntimeException carrying the message only.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast holds because initialize always registers a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Caract getCaract() throws InvalidRequest {
      return mainObject.getCaract();
   }

}
