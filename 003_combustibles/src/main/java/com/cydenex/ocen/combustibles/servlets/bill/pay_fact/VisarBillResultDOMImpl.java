/*
 * Builds the response for the VisarBill call. initialize pairs a fresh __VisarBill__ structure
 * with an arranger bound to the current document's root element, and the two setters store the
 * outgoing values in that structure. The no-argument constructor depends on ResultDOMImpl to
 * supply a document, because initialize reads getDocument at once.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class VisarBillResultDOMImpl 
	extends ResultDOMImpl
	   implements IVisarBillResult
{

    public VisarBillResultDOMImpl()
        throws InvalidResult
    {
        super();
        initialize();
    }


    public VisarBillResultDOMImpl(Document beanDocument)
       throws InvalidResult
    {
        super(beanDocument);
        initialize();
    }

    public final void setDocument(Document beanDocument) {
        super.setDocument(beanDocument);
        initialize();
    }

    private void initialize() {
        mainObject= new __VisarBill__();
        StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, this binds the root element with setSourceNode instead of
        // fillFromNode, so no InvalidValueFormatException arises and no try block is needed.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() 
		throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * This setter takes a primitive long, so it can't be passed null, while setNFacturas accepts a
     * nullable Long.
     */
    public void setCallUpdatePrevPay(long call_updatePrevPay)
         throws InvalidResult
    {
         mainObject.setCallUpdatePrevPay(call_updatePrevPay);
    };

    public void setNFacturas(Long n_facturas)
         throws InvalidResult
    {
         mainObject.setNFacturas(n_facturas);
    };

         private IVisarBillResult.__VisarBill__ mainObject;
}
