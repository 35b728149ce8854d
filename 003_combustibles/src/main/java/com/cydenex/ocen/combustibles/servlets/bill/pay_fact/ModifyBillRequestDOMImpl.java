/*
 * Parses a ModifyBill request document into a __ModifyBill__ structure and exposes its
 * BillEmpresa, BillUnidadSuministro, Bill and ListUsers parts through getters that delegate to it.
 * Parsing runs in the constructor and again on setDocument. Unlike ModBillMultiCptRequestDOMImpl,
 * it attaches no session and offers no exists checks.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModifyBillRequest
 */
public class ModifyBillRequestDOMImpl extends RequestDOMImp implements IModifyBillRequest
{
    private __ModifyBill__ mainObject;

    public ModifyBillRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // The earlier parse result is dropped, and the new document is read from its root.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModifyBill__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is installed on the structure first, then filled from the root element.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivwe)
        {
            // Only the message is kept, so the original exception and its stack trace are lost; a
            // malformed value makes construction throw an unchecked exception.
            throw new RuntimeException(ivwe.getMessage());
        }

    }

    /**
     * Checks the whole parsed structure; the cast is valid because initialize always installs a
     * StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Getters declare InvalidRequest, and with no exists variants the caller handles it directly.
     */
    public BillEmpresa getBillEmpresa() throws InvalidRequest 
    {
        return mainObject.getBillEmpresa();
    }

    public BillUnidadSuministro getBillUnidadSuministro() throws InvalidRequest 
    {
        return mainObject.getBillUnidadSuministro();
    }

    public Bill getBill() throws InvalidRequest 
    {
        return mainObject.getBill();
    }

    public ListUsers getListUsers() throws InvalidRequest 
    {
        return mainObject.getListUsers();
    }

}
