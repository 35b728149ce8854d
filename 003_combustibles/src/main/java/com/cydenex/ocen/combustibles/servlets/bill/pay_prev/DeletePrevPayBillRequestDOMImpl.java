/*
 * Reads the request that deletes a prevision payment record. initialize builds a
 * __DeletePrevPayBill__ structure and fills it from the document's content node, and two getters
 * expose n_previs_pago and optimist_lock. Unlike the pay_fact requests, it fills from
 * getContentNode rather than from the root element, and both initialize and setDocument are public
 * and overridable.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeletePrevPayBillRequestDOMImpl 
	extends RequestDOMImp
	   implements IDeletePrevPayBillRequest
{

    public DeletePrevPayBillRequestDOMImpl(Document beanDocument) {
        super(beanDocument);
        initialize();
    }

    /**
     * This method isn't final here, so a subclass that overrides it without calling initialize
     * would leave the getters reading the old document's values.
     */
    public void setDocument(Document beanDocument) {
        super.setDocument(beanDocument);
        initialize();
    }


    public void initialize(){
        mainObject= new __DeletePrevPayBill__();
        try {
            // The one-argument arranger constructor is used, so no flags are passed, unlike in the
            // pay_fact classes.
            StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            // getContentNode may throw NodeNotFoundException, which is rethrown unchecked with
            // only its message, just like a format error.
            arranger.fillFromNode(getContentNode());
        } catch (NodeNotFoundException nnfe) {
            throw new RuntimeException(nnfe.getMessage());
        }catch (InvalidValueFormatException ivfe) {
            throw new RuntimeException(ivfe.getMessage());
        }
    }
    
    public void validateMandatoryFields() 
		throws MissingMandatoryFieldException,InvalidValueFormatException 
	{
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    public Long getNPrevisPago() throws InvalidRequest{
        return mainObject.getNPrevisPago();
    }
    
    public Long getOptimistLock() throws InvalidRequest{
        return mainObject.getOptimistLock();
    }
    
    
    
    private IDeletePrevPayBillRequest.__DeletePrevPayBill__ mainObject;

}
