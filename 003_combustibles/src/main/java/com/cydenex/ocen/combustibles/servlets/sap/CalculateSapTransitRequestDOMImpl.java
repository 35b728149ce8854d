/*
 * Parses an incoming SAP transit calculation request into a __CalculateSapTransit__ holder and
 * exposes a repeating supply-unit list and an optional month date. The constructor and setDocument
 * call initialize, which attaches a StructureArrangerDOMImpl3 to a new holder and fills it from
 * the root element. The count, indexed getter, exists checks and validateMandatoryFields all read
 * from that holder.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICalculateSapTransitRequest over a DOM document.
 *
 * @see ICalculateSapTransitRequest
 */
public class CalculateSapTransitRequestDOMImpl extends RequestDOMImp implements ICalculateSapTransitRequest{

   /**
    * Recreated on each initialize, so it reflects only the document most recently given.
    */
   private ICalculateSapTransitRequest.__CalculateSapTransit__ mainObject;
   public CalculateSapTransitRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICalculateSapTransitRequest.__CalculateSapTransit__();
      try{
         // StructureArrangerDOMImpl3 is stored in a variable of the base type, which is the type
         // validateMandatoryFields casts the holder's arranger to.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // The whole request, including every supply-unit entry, is read here, so a format error
         // surfaces at construction or at setDocument.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Rethrown unchecked with only the message, because initialize's callers declare no
         // checked exceptions.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public int getListSupplyUnitCount() throws InvalidRequest {
      return mainObject.getListSupplyUnitCount();
   }

   /**
    * Passes the index to the holder unchanged; the holder decides which indexes are valid.
    */
   public ListSupplyUnit getListSupplyUnit(int index) throws InvalidRequest {
      return mainObject.getListSupplyUnit(index);
   }

   /**
    * Unlike the getters, the exists methods declare no InvalidRequest, so callers can test for a
    * field first and then call its getter.
    */
   public boolean existsListSupplyUnit(){
      return mainObject.existsListSupplyUnit();
   }

   public Date getDateMonth() throws InvalidRequest {
      return mainObject.getDateMonth();
   }

   /**
    * Lets a caller check for the optional month date before calling getDateMonth, which can throw
    * InvalidRequest.
    */
   public boolean existsDateMonth(){
      return mainObject.existsDateMonth();
   }

}
