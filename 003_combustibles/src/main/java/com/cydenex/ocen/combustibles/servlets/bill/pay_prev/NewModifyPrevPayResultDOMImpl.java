/*
 * Builds the result side of the new-or-modify operation as a DOM document backed by a
 * `__NewModifyPrevPay__` holder. `initialize` points a `StructureArrangerDOMImpl` at the document
 * root instead of filling from it, and only the `nPrevisPago` value can be set.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class NewModifyPrevPayResultDOMImpl	extends ResultDOMImpl implements INewModifyPrevPayResult
{
    private __NewModifyPrevPay__ mainObject;

    /**
     * Calls no `super(document)`, so `initialize` depends on the superclass default constructor
     * leaving `getDocument()` non-null.
     */
    public NewModifyPrevPayResultDOMImpl () throws InvalidResult
		{
        initialize ();
    }

    public NewModifyPrevPayResultDOMImpl (Document document) throws InvalidResult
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
        mainObject = new __NewModifyPrevPay__ ();
        // Unlike the request class, the root element is set as the source node rather than parsed,
        // and no format exception is caught here.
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
    * Takes a primitive `long`, whereas the request's setter takes a boxed `Long`.
    */
   public void setNPrevisPago(long cnPrevisPago)
      throws InvalidResult 
   {
		mainObject.setNPrevisPago(cnPrevisPago);
   }
};
