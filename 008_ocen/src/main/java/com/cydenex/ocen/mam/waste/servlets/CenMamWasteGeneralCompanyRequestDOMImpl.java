/*
 * Reads a waste general company request out of an XML document. The constructor and setDocument
 * run initialize, which creates a new structure, installs a StructureArrangerDOMImpl on it and
 * fills it from the document's root element. getWasteCompany reads from that structure, and
 * existsWasteCompany reports whether the WasteCompany part is present. Mandatory fields are
 * checked only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;
import java.util.Date;

/**
 * Request view of an XML document. The structure is parsed from the root element as soon as a
 * document is supplied.
 */
public class CenMamWasteGeneralCompanyRequestDOMImpl extends RequestDOMImp implements ICenMamWasteGeneralCompanyRequest{

   private ICenMamWasteGeneralCompanyRequest.__CenMamWasteGeneralCompany__ mainObject;
   public CenMamWasteGeneralCompanyRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final, and it always re-runs initialize, so the structure is rebuilt for each new document.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenMamWasteGeneralCompanyRequest.__CenMamWasteGeneralCompany__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Parsing starts at the root element, so the whole request is read on construction.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The format error becomes unchecked and keeps only its message.
         throw new RuntimeException(ex.getMessage());
      }
   }
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public WasteCompany getWasteCompany() throws InvalidRequest{
      return mainObject.getWasteCompany();
   }
   /**
    * Lets a caller test for WasteCompany before calling getWasteCompany.
    */
   public boolean existsWasteCompany(){
      return mainObject.existsWasteCompany();
   }

}
