/*
 * Wraps an XML DOM result document for service management, holding one Service supplied through
 * setService. Each constructor and setDocument creates a fresh structure object and binds its
 * arranger to the document's root element. validateMandatoryFields checks that structure through
 * the stored arranger. Calling setDocument after setService drops the service already set.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementServicesResultDOMImpl
extends ResultDOMImpl
implements ICenBdiManagementServicesResult
{
    private ICenBdiManagementServicesResult.__CenBdiManagementServices__ mainObject;

    public CenBdiManagementServicesResultDOMImpl()
    throws InvalidResult
    {
        // There is no explicit super call, so initialize expects the superclass default
        // constructor to leave getDocument() non-null.
        this.initialize();
    }

    public CenBdiManagementServicesResultDOMImpl(Document myDocument)
    throws InvalidResult
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiManagementServicesResult.__CenBdiManagementServices__();
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(myArranger);
        // Only binds the root through setSourceNode. The request classes fill from it with
        // fillFromNode instead.
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public void setService(ICenBdiManagementServicesResult.Service myService)
    throws InvalidResult
    {
        // Delegates to the structure; any InvalidResult passes through unchanged.
        this.mainObject.setService(myService);
    }
}
