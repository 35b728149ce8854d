/*
 * Parses a contract certification request from a DOM document and exposes its certification block.
 * initialize builds a fresh main object, registers a reading arranger and fills the object from
 * the root element. getCenManEmCertification reads that object, so after setDocument it returns
 * data from the new document only.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmContractCertificationRequest over a DOM document.
 *
 * @see ICenManEmContractCertificationRequest
 */
public class CenManEmContractCertificationRequestDOMImpl extends RequestDOMImp implements ICenManEmContractCertificationRequest{

   /**
    * This holds the parsed certification and is replaced on every initialize.
    */
   private ICenManEmContractCertificationRequest.__CenManEmContractCertification__ mainObject;
   public CenManEmContractCertificationRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * It is final and always re-parses, dropping values read from the previous document.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmContractCertificationRequest.__CenManEmContractCertification__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors surface as an unchecked exception carrying only the message, so the
         // constructor declares no checked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * This has no existence check; it delegates straight to the parsed object.
    */
   public CenManEmCertification getCenManEmCertification() throws InvalidRequest {
      return mainObject.getCenManEmCertification();
   }

}
