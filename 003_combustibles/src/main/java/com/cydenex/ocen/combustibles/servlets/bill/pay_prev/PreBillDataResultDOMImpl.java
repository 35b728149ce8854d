/*
 * Builds the result document for the `__PreBillData__` operation. `initialize` ties a fresh
 * holder's arranger to the document root, `validateMandatoryFields` runs that arranger's top-level
 * check, and the single `result` value can be set.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class PreBillDataResultDOMImpl extends ResultDOMImpl implements IPreBillDataResult
{
    private __PreBillData__ mainObject;

    /**
     * Relies on the superclass default constructor to provide a document, since `initialize` reads
     * `getDocument()` immediately.
     */
    public PreBillDataResultDOMImpl () throws InvalidResult
		{
        initialize ();
    }

    public PreBillDataResultDOMImpl (Document document) throws InvalidResult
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
        mainObject = new __PreBillData__ ();
        StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());        
    }

    public void validateMandatoryFields () 
			throws MissingMandatoryFieldException, InvalidValueFormatException
		{
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct ();
    }  

   /**
    * Takes a boxed `Long`, so the call itself does not rule out `null`.
    */
   public void setResult(Long cResult) 
      throws InvalidResult 
   {
		mainObject.setResult(cResult);
   }
};
