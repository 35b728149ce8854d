/*
 * Wraps an XML DOM result document for parameter management, holding one Parameter that callers
 * provide with setParameter. Each constructor and setDocument builds a fresh structure object and
 * binds its arranger to the document's root element. validateMandatoryFields then checks that
 * structure through the arranger. A setDocument call after setParameter leaves the new structure
 * without the parameter.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiManagementParametersResultDOMImpl
extends ResultDOMImpl
implements ICenBdiManagementParametersResult
{
    private ICenBdiManagementParametersResult.__CenBdiManagementParameters__ mainObject;

    public CenBdiManagementParametersResultDOMImpl()
    throws InvalidResult
    {
        // Without an explicit super call, initialize relies on the superclass default constructor
        // providing a document, since it dereferences getDocument().
        this.initialize();
    }

    public CenBdiManagementParametersResultDOMImpl(Document myDocument)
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
        this.mainObject = new ICenBdiManagementParametersResult.__CenBdiManagementParameters__();
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(myArranger);
        // Binds the root with setSourceNode instead of filling from it, using the result-side
        // flags (false, true).
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public void setParameter(ICenBdiManagementParametersResult.Parameter myParameter)
    throws InvalidResult
    {
        // Delegates to the structure; an InvalidResult from it propagates to the caller.
        this.mainObject.setParameter(myParameter);
    }
}
