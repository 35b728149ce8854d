/*
 * Parses a ModifyPayFact request document into a __ModifyPayFact__ structure and exposes its
 * BillEmpresa, BillUnidadSuministro and Bill parts by delegating to it. Parsing runs in the
 * constructor and again on setDocument. It offers the same parts as ModifyBillRequestDOMImpl
 * except for ListUsers.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModifyPayFactRequest
 */
public class ModifyPayFactRequestDOMImpl extends RequestDOMImp implements IModifyPayFactRequest
{
    private __ModifyPayFact__ mainObject;

    public ModifyPayFactRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // Replaces the parsed structure with one built from the new document.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModifyPayFact__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is installed before it fills the structure from the root element.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivwe)
        {
            // Only the message survives the wrap, so the cause and stack trace of a bad value are
            // dropped and construction fails unchecked.
            throw new RuntimeException(ivwe.getMessage());
        }

    }

    /**
     * The cast depends on initialize always installing a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Each getter delegates to mainObject and passes its InvalidRequest on to the caller.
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

}
