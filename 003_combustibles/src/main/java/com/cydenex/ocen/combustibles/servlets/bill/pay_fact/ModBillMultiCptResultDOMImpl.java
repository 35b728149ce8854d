/*
 * Builds a ModBillMultiCPT result by setting ParentBill, BillInsMod and the bill count on a
 * __ModBillMultiCpt__ structure whose arranger is bound to the document's root element. Each
 * setter only delegates to that structure, and validateMandatoryFields checks the whole structure
 * through the arranger.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModBillMultiCPTResult
 */
public class ModBillMultiCptResultDOMImpl extends ResultDOMImpl implements IModBillMultiCptResult
{
    private __ModBillMultiCpt__ mainObject;

    public ModBillMultiCptResultDOMImpl() throws InvalidResult
    {
        // initialize calls getDocument().getDocumentElement() here, so the implicit superclass
        // constructor must already provide a document, or this throws.
        initialize();
    }

    public ModBillMultiCptResultDOMImpl(Document document) throws InvalidResult
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // A fresh structure is created, so values set before a setDocument call are not carried
        // over.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModBillMultiCpt__();
        // The flags are the reverse of the request classes' (true, false), and the root is
        // attached with setSourceNode instead of being read with fillFromNode.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setParentBill(ParentBill ParentBill) throws InvalidResult 
    {
        mainObject.setParentBill(ParentBill);
    }

    public void setBillInsMod(BillInsMod BillInsMod) throws InvalidResult 
    {
        mainObject.setBillInsMod(BillInsMod);
    }

    public void setBillsCount(Long billsCount) throws InvalidResult 
    {
        mainObject.setBillsCount(billsCount);
    }

}
