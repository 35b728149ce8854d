/*
 * Parses a RegulBillMultiCpt request document into a __RegulBillMultiCpt__ structure and exposes
 * its ParentBill, ChildrenBills and Bills parts. These are the same parts as
 * ModBillMultiCptRequestDOMImpl, but this class attaches no session and has no exists checks.
 * Parsing runs in the constructor and again on setDocument.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * RegulBillMultiCptRequest
 */
public class RegulBillMultiCptRequestDOMImpl extends RequestDOMImp implements IRegulBillMultiCptRequest
{
    private __RegulBillMultiCpt__ mainObject;

    public RegulBillMultiCptRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // A new structure is built from the new document, dropping the earlier one.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __RegulBillMultiCpt__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is attached first, then filled from the root element.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivwe)
        {
            // Only the message is kept, so the cause's stack trace is lost and construction fails
            // unchecked on a malformed value.
            throw new RuntimeException(ivwe.getMessage());
        }

    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Getters delegate to mainObject and pass InvalidRequest straight on.
     */
    public ParentBill getParentBill() throws InvalidRequest 
    {
        return mainObject.getParentBill();
    }

    public ChildrenBills getChildrenBills() throws InvalidRequest 
    {
        return mainObject.getChildrenBills();
    }

    public Bills getBills() throws InvalidRequest 
    {
        return mainObject.getBills();
    }

}
