/*
 * Reads a service-management request, a single Service block, from an XML DOM document.
 * Construction and setDocument run initialize, which fills a fresh structure object from the root
 * element through a DOM arranger. getService reads from that structure, and
 * validateMandatoryFields checks it with the same arranger. No session copy is attached here.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementServicesRequestDOMImpl
extends RequestDOMImp
implements ICenBdiManagementServicesRequest
{
    private ICenBdiManagementServicesRequest.__CenBdiManagementServices__ mainObject;

    public CenBdiManagementServicesRequestDOMImpl(Document myDocument)
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Rebuilds the structure so getService answers from the new document.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiManagementServicesRequest.__CenBdiManagementServices__();
        try
        {
            StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
            this.mainObject.writeArranger(myArranger);
            // The arranger is stored first so that validateMandatoryFields can later cast and
            // reuse it.
            myArranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ex)
        {
            // Only the message survives; the original exception is not kept as the cause.
            throw new RuntimeException(ex.getMessage());
        }
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public ICenBdiManagementServicesRequest.Service getService()
    throws InvalidRequest
    {
        // There is no exists method, so an absent Service reaches the caller as InvalidRequest.
        return this.mainObject.getService();
    }
}
