/*
 * Wraps an incoming DOM request document for `__PreLoadsImput__`, reading it into a holder through
 * a `StructureArrangerDOMImpl` on construction and on every `setDocument`. It offers read-only
 * access to three sections: common data, additions or modifications, and deletions. It has no
 * setters and no `toResult`, unlike the other request classes here.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class PreLoadsImputRequestDOMImpl extends RequestDOMImp implements IPreLoadsImputRequest
{
   private __PreLoadsImput__ mainObject;

   public PreLoadsImputRequestDOMImpl (Document document)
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
      mainObject = new __PreLoadsImput__ ();
      try {
         // Passes `(true, false)`, unlike the `(true, true)` of the `NewModifyPrevPay` and
         // `PreBillData` requests.
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e) {
         // A format error during parsing escapes as an unchecked exception carrying only the
         // message.
         throw new RuntimeException (e.getMessage());
      }
   }

   public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
      arranger.validateTopMostStruct ();
   }

   /**
    * Getters only; the sections cannot be replaced through this class.
    */
   public IPreLoadsImputRequest.PreLoadsCommonData getPreLoadsCommonData () throws InvalidRequest
   {
      return mainObject. getPreLoadsCommonData ();                                                 
   }
   
   public IPreLoadsImputRequest. AddModPreLoads getAddModPreLoads () throws InvalidRequest
   {
      return mainObject. getAddModPreLoads ();                                                 
   }
   
   public IPreLoadsImputRequest. DeletePreLoads getDeletePreLoads () throws InvalidRequest
   {
      return mainObject. getDeletePreLoads ();                                                 
   }
   

}
