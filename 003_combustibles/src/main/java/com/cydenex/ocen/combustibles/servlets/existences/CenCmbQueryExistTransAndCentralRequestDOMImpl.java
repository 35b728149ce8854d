/*
 * Parses an incoming query of transfer and plant existences into the nested
 * __CenCmbQueryExistTransAndCentral__ structure. A plain StructureArrangerDOMImpl is attached and
 * filled from the document root. The three getters read from that structure: two codes as
 * primitive long and a Date. setDocument rebuilds the structure from the new document.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;
import org.w3c.dom.Document;

/**
 * Implementation of ICenCmbQueryExistTransAndCentralRequest over a DOM document.
 *
 * @see ICenCmbQueryExistTransAndCentralRequest
 */
public class CenCmbQueryExistTransAndCentralRequestDOMImpl extends RequestDOMImp implements ICenCmbQueryExistTransAndCentralRequest{

   private ICenCmbQueryExistTransAndCentralRequest.__CenCmbQueryExistTransAndCentral__ mainObject;
   public CenCmbQueryExistTransAndCentralRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenCmbQueryExistTransAndCentralRequest.__CenCmbQueryExistTransAndCentral__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message of the format error is kept, so a malformed date or number aborts
         // construction.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * The return type is primitive long, so a caller never receives null here, unlike the Date
    * returned by getFecha.
    */
   public long getCodEmpresa() throws InvalidRequest {
      return mainObject.getCodEmpresa();
   }

   public long getCodCentral() throws InvalidRequest {
      return mainObject.getCodCentral();
   }

   public Date getFecha() throws InvalidRequest {
      return mainObject.getFecha();
   }

}
