/*
 * Turns an incoming request document into a typed structure with Header and AlmacenGlobal parts.
 * The constructor and setDocument run initialize, which builds a new structure, registers an
 * arranger and fills the structure from the document's root element. The getters read from that
 * structure, and validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmStoreGroupInsertRequest over a DOM document.
 *
 * @see ICenManEmStoreGroupInsertRequest
 */
public class CenManEmStoreGroupInsertRequestDOMImpl extends RequestDOMImp implements ICenManEmStoreGroupInsertRequest{

   private ICenManEmStoreGroupInsertRequest.__CenManEmStoreGroupInsert__ mainObject;
   public CenManEmStoreGroupInsertRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmStoreGroupInsertRequest.__CenManEmStoreGroupInsert__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Needs the document already set, which the constructor ensures by calling
         // super(document) before initialize.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A format error comes out unchecked with only its message, so the constructor declares
         // no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Header getHeader() throws InvalidRequest {
      return mainObject.getHeader();
   }

   public AlmacenGlobal getAlmacenGlobal() throws InvalidRequest {
      // Delegates to the structure filled during the last initialize.
      return mainObject.getAlmacenGlobal();
   }

}
