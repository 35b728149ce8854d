/*
 * Parses a multiple-bill request document into a __VisarMultipleBill__ structure each time the
 * document is set and exposes the selected bill list from it. The arranger created in initialize
 * is stored in the structure, so validateMandatoryFields can retrieve it and check the topmost
 * structure later.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class VisarMultipleBillRequestDOMImpl 
	extends RequestDOMImp
	   implements IVisarMultipleBillRequest
{

    public VisarMultipleBillRequestDOMImpl(Document beanDocument) {
        super(beanDocument);
        initialize();
    }

    public final void setDocument(Document beanDocument) {
        super.setDocument(beanDocument);
        initialize();
    }

    private void initialize() {
        mainObject= new __VisarMultipleBill__();
        try {
            // These are the same flags as the single-bill request, and the arranger is filled from
            // the document's root element rather than from a content node.
            StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ivfe) {
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    public void validateMandatoryFields() 
		throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Returns the list the structure was filled with, so its content depends entirely on the last
     * document passed in.
     */
    public BillSelectedList getBillSelectedList()
         throws InvalidRequest
    {
         return mainObject.getBillSelectedList();
    };

    private IVisarMultipleBillRequest.__VisarMultipleBill__ mainObject;
}
