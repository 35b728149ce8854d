/*
 * Reads an email-addressee management request from an XML DOM document: an addressee list plus a
 * concept type and a concept code. Construction and setDocument fill a fresh structure object from
 * the root element through a DOM arranger. The getters delegate to that structure, and
 * validateMandatoryFields reuses the arranger. No session is attached, and there are no exists
 * methods, so an absent field reaches the caller as InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementEmailAddresseeRequestDOMImpl
extends RequestDOMImp
implements ICenBdiManagementEmailAddresseeRequest
{
    private ICenBdiManagementEmailAddresseeRequest.__CenBdiManagementEmailAddressee__ mainObject;

    public CenBdiManagementEmailAddresseeRequestDOMImpl(Document myDocument)
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Rebuilds the structure so the getters reflect the newly set document.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiManagementEmailAddresseeRequest.__CenBdiManagementEmailAddressee__();
        try
        {
            StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(myArranger);
            // The arranger is stored before filling so validateMandatoryFields can read it back.
            myArranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
            // Only the message is kept: the original exception is not passed on as the cause, so
            // its stack trace is lost.
            throw new RuntimeException(ex.getMessage());
        }
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public ICenBdiManagementEmailAddresseeRequest.EmailAddresseeList getEmailAddresseeList()
    throws InvalidRequest
    {
        // InvalidRequest from the structure passes straight through, because this class has no
        // presence check.
        return this.mainObject.getEmailAddresseeList();
    }

    public String getTipoConcepto()
    throws InvalidRequest
    {
        return this.mainObject.getTipoConcepto();
    }

    public String getCodConcepto()
    throws InvalidRequest
    {
        return this.mainObject.getCodConcepto();
    }
}
