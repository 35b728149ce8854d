/*
 * Parses the request document's root element into a fresh __VisarBill__ structure whenever the
 * document is set. The nested parts are then exposed through read-only getters that delegate to
 * the structure. Unlike the prebill regularization request, this class offers no setters and no
 * toResult, and its arranger gets a different second flag.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class VisarBillRequestDOMImpl 
	extends RequestDOMImp
	   implements IVisarBillRequest
{

    public VisarBillRequestDOMImpl(Document beanDocument) {
        super(beanDocument);
        initialize();
    }

    public final void setDocument(Document beanDocument) {
        super.setDocument(beanDocument);
        initialize();
    }

    private void initialize() {
        mainObject= new __VisarBill__();
        try {
            // This follows the same order as the other request wrappers: build the arranger, store
            // it so validateMandatoryFields can read it back, then fill it from the root element.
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
     * Each getter returns whatever nested object the structure holds after filling; nothing is
     * copied here.
     */
    public BillEmpresa getBillEmpresa()
         throws InvalidRequest
    {
         return mainObject.getBillEmpresa();
    };

    public Bill getBill()
         throws InvalidRequest
    {
         return mainObject.getBill();
    };

    public BillUser getBillUser()
         throws InvalidRequest
    {
         return mainObject.getBillUser();
    };

    public BillObservations getBillObservations()
         throws InvalidRequest
    {
         return mainObject.getBillObservations();
    };

    public BillData getBillData()
         throws InvalidRequest
    {
         return mainObject.getBillData();
    };

    private IVisarBillRequest.__VisarBill__ mainObject;
}
