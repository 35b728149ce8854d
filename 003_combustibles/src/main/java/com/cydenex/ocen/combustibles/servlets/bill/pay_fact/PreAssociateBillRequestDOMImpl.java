/*
 * Parses a PreAssociateBill request document into a __PreAssociateBill__ structure. Through it,
 * the class exposes five selection lists (DeviationList, BillSelectedList, PreBillSelectedList,
 * PreCargosSelectedList and CompromisosSelectedList) and three scalar values: NFactMulticoncPadre,
 * MesContablePadre and GeneratePrebills. Parsing runs in the constructor and again on setDocument,
 * replacing the earlier structure. Every getter only delegates, passing on InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * PreAssociateBillRequest
 */
public class PreAssociateBillRequestDOMImpl extends RequestDOMImp implements IPreAssociateBillRequest
{
    private __PreAssociateBill__ mainObject;

    public PreAssociateBillRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // The previous structure is discarded and the new document is parsed from its root.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __PreAssociateBill__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is installed on the structure before being filled from the root
            // element.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivwe)
        {
            // Wraps only the message, so the cause and stack trace of a malformed value are lost
            // and construction fails with an unchecked exception.
            throw new RuntimeException(ivwe.getMessage());
        }

    }

    /**
     * The cast is valid because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public DeviationList getDeviationList() throws InvalidRequest 
    {
        return mainObject.getDeviationList();
    }

    public BillSelectedList getBillSelectedList() throws InvalidRequest 
    {
        return mainObject.getBillSelectedList();
    }

    public PreBillSelectedList getPreBillSelectedList() throws InvalidRequest 
    {
        return mainObject.getPreBillSelectedList();
    }

    public PreCargosSelectedList getPreCargosSelectedList() throws InvalidRequest 
    {
        return mainObject.getPreCargosSelectedList();
    }

    public CompromisosSelectedList getCompromisosSelectedList() throws InvalidRequest 
    {
        return mainObject.getCompromisosSelectedList();
    }

    /**
     * The scalar values come back boxed, as Long or Date, exactly as the structure returns them.
     */
    public Long getNFactMulticoncPadre() throws InvalidRequest 
    {
        return mainObject.getNFactMulticoncPadre();
    }

    public Date getMesContablePadre() throws InvalidRequest 
    {
        return mainObject.getMesContablePadre();
    }

    public Long getGeneratePrebills() throws InvalidRequest 
    {
        return mainObject.getGeneratePrebills();
    }

}
