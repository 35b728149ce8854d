/*
 * Wraps an XML DOM result document for the load-template insert or update service. Its only
 * business value is the load template id, which callers hand to setIdPlantillaCarga. Each
 * constructor and setDocument builds a fresh structure object and binds its arranger to the
 * document's root element. Values set afterwards go into that structure, and
 * validateMandatoryFields checks it through the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiLoadTemplateInsUpServiceResultDOMImpl
extends ResultDOMImpl
implements ICenBdiLoadTemplateInsUpServiceResult
{
    private ICenBdiLoadTemplateInsUpServiceResult.__CenBdiLoadTemplateInsUpService__ mainObject;

    public CenBdiLoadTemplateInsUpServiceResultDOMImpl()
    throws InvalidResult
    {
        // There is no explicit super call here, so initialize depends on the superclass default
        // constructor leaving getDocument() non-null; otherwise getDocumentElement() fails.
        this.initialize();
    }

    public CenBdiLoadTemplateInsUpServiceResultDOMImpl(Document myDocument)
    throws InvalidResult
    {
        super(myDocument);
        this.initialize();
    }

    public final void setDocument(Document myDocument)
    {
        super.setDocument(myDocument);
        // Replacing the document discards the previous structure, including any id already set.
        this.initialize();
    }

    private void initialize()
    {
        this.mainObject = new ICenBdiLoadTemplateInsUpServiceResult.__CenBdiLoadTemplateInsUpService__();
        StructureArrangerDOMImpl myArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(myArranger);
        // The request classes fill the structure from the root with fillFromNode, but here the
        // root is only handed to the arranger through setSourceNode.
        myArranger.setSourceNode(this.getDocument().getDocumentElement());
    }    

    public void validateMandatoryFields()
    throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }    

    public void setIdPlantillaCarga(Long myIdPlantillaCarga)
    throws InvalidResult
    {
        this.mainObject.setIdPlantillaCarga(myIdPlantillaCarga);
    }
}
