/*
 * Collects the response of the multiple-bill call. Two setters store a VisarBillList and a
 * BillNotSentConformityProcessList in a __VisarMultipleBill__ structure whose arranger is bound to
 * the document's root element. Calling setDocument rebuilds that structure, so lists set earlier
 * stay with the discarded one.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class VisarMultipleBillResultDOMImpl 
	extends ResultDOMImpl
	   implements IVisarMultipleBillResult
{

    public VisarMultipleBillResultDOMImpl()
        throws InvalidResult
    {
        super();
        // initialize must run after super() because it reads getDocument, which the superclass
        // sets up.
        initialize();
    }


    public VisarMultipleBillResultDOMImpl(Document beanDocument)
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
        mainObject= new __VisarMultipleBill__();
        StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        // The arranger is bound to the root element rather than filled from it, which is why no
        // format exception is caught here.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() 
		throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    public void setVisarBillList(VisarBillList visarBillList)
         throws InvalidResult
    {
         mainObject.setVisarBillList(visarBillList);
    };

    public void setBillNotSentConformityProcessList(BillNotSentConformityProcessList billNotSentConformityProcessList)
         throws InvalidResult
    {
         // Stored separately from the visar list; each setter writes its own part of the same
         // structure.
         mainObject.setBillNotSentConformityProcessList(billNotSentConformityProcessList);
    };

    private IVisarMultipleBillResult.__VisarMultipleBill__ mainObject;
}
