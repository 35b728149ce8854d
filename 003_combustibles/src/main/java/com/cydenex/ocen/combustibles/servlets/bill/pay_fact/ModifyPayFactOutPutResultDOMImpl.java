/*
 * Builds the ModifyPayFactOutPut result on a __ModifyPayFactOutPut__ structure whose arranger is
 * bound to the document's root element; its only setter writes the bill count n_facturas.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModifyPayFactOutPutResult
 */
public class ModifyPayFactOutPutResultDOMImpl extends ResultDOMImpl implements IModifyPayFactOutPutResult
{
    private __ModifyPayFactOutPut__ mainObject;

    public ModifyPayFactOutPutResultDOMImpl() throws InvalidResult
    {
        // getDocument() is used by initialize, so the implicit superclass constructor has to leave
        // a document in place.
        initialize();
    }

    public ModifyPayFactOutPutResultDOMImpl(Document document) throws InvalidResult
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // Creates a new structure, so an n_facturas set before the document change is lost.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModifyPayFactOutPut__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Binds the root with setSourceNode rather than parsing it with fillFromNode.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Safe to cast only because initialize always writes a StructureArrangerDOMImpl arranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setNFacturas(Long n_facturas) throws InvalidResult 
    {
        // Passes the Long unchanged, null included.
        mainObject.setNFacturas(n_facturas);
    }

}
