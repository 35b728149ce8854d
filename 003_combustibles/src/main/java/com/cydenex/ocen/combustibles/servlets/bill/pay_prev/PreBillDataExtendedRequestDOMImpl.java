/*
 * Wraps an incoming DOM request document carrying `__PreBillData__` content. The constructor and
 * `setDocument` both run `initialize`, which fills a fresh holder from the root element through a
 * `StructureArrangerDOMImpl`. Its accessors expose four nested sections: common data,
 * modifications, service-list modifications and deletions. Each accessor delegates straight to
 * that holder.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class PreBillDataExtendedRequestDOMImpl extends RequestDOMImp implements IPreBillDataExtendedRequest
{
   /**
    * Rebuilt on each `initialize`, so the sections always reflect the document most recently set.
    */
   private __PreBillData__ mainObject;

   public PreBillDataExtendedRequestDOMImpl (Document document)
   {
      super (document);
      initialize ();
   }

   /**
    * `final` so the holder is always reloaded together with the document.
    */
   public final void setDocument (Document document)
   {
      super.setDocument (document);
      initialize ();
   }

   private void initialize ()
   {
      mainObject = new __PreBillData__ ();
      try {
         // Same `(true, true)` flags as the `NewModifyPrevPay` request.
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, true, true);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e) {
         // Converts the checked format error into an unchecked one, keeping only the message,
         // because neither caller can declare it.
         throw new RuntimeException (e.getMessage());
      }
   }

   public void validateMandatoryFields () throws MissingMandatoryFieldException, InvalidValueFormatException
   {
      // The cast relies on `initialize` having written a `StructureArrangerDOMImpl` to the holder.
      StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
      arranger.validateTopMostStruct ();
   }

   /**
    * Each section getter may raise `InvalidRequest`, and each setter `InvalidResult`, as declared
    * by the holder methods they forward to.
    */
   public IPreBillDataExtendedRequest.PreBillCommonData getPreBillCommonData () throws InvalidRequest
   {
      return mainObject. getPreBillCommonData ();                                                 
   }
   
   public void setPreBillCommonData (IPreBillDataExtendedRequest.PreBillCommonData cPreBillCommonData) throws InvalidResult
   {
   	mainObject. setPreBillCommonData (cPreBillCommonData);
   }
   
   public IPreBillDataExtendedRequest.ModPreBills getModPreBills () throws InvalidRequest
   {
      return mainObject. getModPreBills ();                                                 
   }
   
   public void setModPreBills(IPreBillDataExtendedRequest.ModPreBills cModPreBills) throws InvalidResult
   {
   	mainObject. setModPreBills (cModPreBills);
   }

   public IPreBillDataExtendedRequest.ModPrevPagoServList getModPrevPagoServList () throws InvalidRequest
   {
      return mainObject. getModPrevPagoServList ();                                                 
   }

   public void setModPrevPagoServList(IPreBillDataExtendedRequest.ModPrevPagoServList cModPrevPagoServList) 
      throws InvalidResult
   {
   	mainObject. setModPrevPagoServList (cModPrevPagoServList);
   }

   public IPreBillDataExtendedRequest.DeletePreBills getDeletePreBills () throws InvalidRequest
   {
      return mainObject. getDeletePreBills ();                                                 
   }
   
   public void setDeletePreBills (IPreBillDataExtendedRequest.DeletePreBills cDeletePreBills) 
      throws InvalidResult
   {
   	mainObject. setDeletePreBills (cDeletePreBills);
   }

   
    /**
     * Returns a generic `ResultDOMImpl` built on this request's document, not a
     * `PreBillDataResultDOMImpl`.
     */
    public Result toResult () throws InvalidResult
    {
        return new ResultDOMImpl (getDocument ());
    }

}
