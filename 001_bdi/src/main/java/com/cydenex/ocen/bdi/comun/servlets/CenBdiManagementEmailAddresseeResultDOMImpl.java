/*
 * Wraps an XML DOM result document for email-addressee management. Callers add or remove
 * EmailAddressee entries in a structure object. Each constructor and setDocument creates that
 * structure fresh and binds its arranger to the root element. validateMandatoryFields checks the
 * collected entries through the same arranger. Replacing the document drops any entries added
 * before.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementEmailAddresseeResultDOMImpl
extends ResultDOMImpl
implements ICenBdiManagementEmailAddresseeResult
{
    private ICenBdiManagementEmailAddresseeResult.__CenBdiManagementEmailAddressee__ mainObject;

    public CenBdiManagementEmailAddresseeResultDOMImpl()
    throws InvalidResult
    {
        // Without an explicit super call, initialize needs the superclass default constructor to
        // leave getDocument() non-null.
        this.initialize();
    }

    public CenBdiManagementEmailAddresseeResultDOMImpl(Document myDocument)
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
        this.mainObject = new ICenBdiManagementEmailAddresseeResult.__CenBdiManagementEmailAddressee__();
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(myArranger);
        // The root is handed over with setSourceNode, not fillFromNode; the request side uses
        // fillFromNode.
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public void addEmailAddressee(ICenBdiManagementEmailAddresseeResult.EmailAddressee myEmailAddressee)
    throws InvalidResult
    {
        // Appends through the structure; InvalidResult from it reaches the caller.
        this.mainObject.addEmailAddressee(myEmailAddressee);
    }

    public void removeEmailAddressee(int index)
    throws InvalidResult
    {
        // The index is forwarded unchanged, so its valid range is defined by the structure.
        this.mainObject.removeEmailAddressee(index);
    }
}
