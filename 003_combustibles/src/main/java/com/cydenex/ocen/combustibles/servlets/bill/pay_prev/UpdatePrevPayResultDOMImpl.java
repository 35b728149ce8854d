/*
 * Builds the result document for the `__UpdatePrevPay__` operation. `initialize` attaches a fresh
 * holder's arranger to the document root, so the one writable value, `resultado`, is set on the
 * holder bound to that document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class UpdatePrevPayResultDOMImpl extends ResultDOMImpl implements IUpdatePrevPayResult
{
    private __UpdatePrevPay__ mainObject;

    public UpdatePrevPayResultDOMImpl () throws InvalidResult
		{
        initialize ();
    }

    public UpdatePrevPayResultDOMImpl (Document document) throws InvalidResult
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
        // The `(false, true)` flags match the other result classes, and the root is only set as
        // the source node, so no parse error is possible here.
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
    * Takes a boxed `Integer`, unlike the `Long` and `long` values used by the other results.
    */
   public void setResultado(Integer cResultado) 
      throws InvalidResult 
   {
		mainObject.setResultado(cResultado);
   }
};
