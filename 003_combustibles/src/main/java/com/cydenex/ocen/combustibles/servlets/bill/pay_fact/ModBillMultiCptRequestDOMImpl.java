/*
 * Parses a ModBillMultiCPT request document into a __ModBillMultiCpt__ structure and exposes its
 * ParentBill, ChildrenBills and Bills parts. Parsing runs in the constructor and again on each
 * setDocument, which replaces the structure with one built from the new document. Unlike the other
 * request classes here, it also attaches a Session copied from the request's active session. Each
 * part has an exists method that turns a missing or unreadable part into false.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModBillMultiCPTRequest
 */
public class ModBillMultiCptRequestDOMImpl extends RequestDOMImp implements IModBillMultiCptRequest
{
    private __ModBillMultiCpt__ mainObject;

    public ModBillMultiCptRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // Rebuilding here discards the structure parsed from the previous document.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModBillMultiCpt__();
        try
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The arranger is installed on the structure first, then filled from the root element.
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        }
        catch (InvalidValueFormatException ivwe)
        {
            // Both checked failures are wrapped with the original exception as the cause, so a
            // malformed document makes construction fail with an unchecked exception that keeps
            // the full stack trace.
            throw new RuntimeException(ivwe);
        }
        catch (InvalidRequest ivr)
        {
            throw new RuntimeException(ivr);
        }

    }

    /**
     * Reaches validateTopMostStruct through a cast, which holds because initialize always installs
     * a StructureArrangerDOMImpl. Writing any other arranger on mainObject would make this throw
     * ClassCastException.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ParentBill getParentBill() throws InvalidRequest 
    {
        return mainObject.getParentBill();
    }

    /**
     * Returns false both when the part is null and when reading it throws InvalidRequest;
     * existsChildrenBills and existsBills behave the same way.
     */
    public boolean existsParentBill() 
    {
        try
        {
            return getParentBill() != null;
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public ChildrenBills getChildrenBills() throws InvalidRequest 
    {
        return mainObject.getChildrenBills();
    }

    public boolean existsChildrenBills() 
    {
        try
        {
            return getChildrenBills() != null;
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

    public Bills getBills() throws InvalidRequest 
    {
        return mainObject.getBills();
    }

    public boolean existsBills() 
    {
        try
        {
            return getBills() != null;
        }
        catch (InvalidRequest ex)
        {
            return false;
        }
    }

}
