/*
 * Wraps an incoming DOM request document for `__UpdatePrevPay__`, parsed into a holder by a
 * `StructureArrangerDOMImpl` on construction and on each `setDocument`. It exposes three numeric
 * identifiers read-only and has no setters or `toResult`.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class UpdatePrevPayRequestDOMImpl extends RequestDOMImp implements IUpdatePrevPayRequest
{
   private __UpdatePrevPay__ mainObject;

   public UpdatePrevPayRequestDOMImpl (Document document)
   {
      super (document);
      initialize ();
   }

   public final void setDocument (Document document)
   {
      super.setDocument (document);
      initialize ();
   }

   private void initialize ()
   {
      mainObject = new __UpdatePrevPay__ ();
      try {
         // Uses the same `(true, false)` flags as the `PreLoadsImput` request.
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e) {
         throw new RuntimeException (e.getMessage());
      }
   }

   public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
      arranger.validateTopMostStruct ();
   }

   /**
    * All three getters return boxed `Long`, so an absent field can come back as `null`, unlike the
    * primitive `long` accessors of the `NewModifyPrevPay` request.
    */
   public Long getNUnidadSumin () throws InvalidRequest
   {
		return(mainObject.getNUnidadSumin ());
   }
            
   public Long getNConceptosMarco () throws InvalidRequest
   {
		return(mainObject.getNConceptosMarco ());
   }
            
   public Long getCodEmpresa () throws InvalidRequest
   {
		return(mainObject.getCodEmpresa ());
   }
            
}
