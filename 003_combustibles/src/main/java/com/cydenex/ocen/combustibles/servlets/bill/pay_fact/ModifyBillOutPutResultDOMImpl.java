/*
 * Builds the ModifyBillOutPut result on a __ModifyBillOutPut__ structure bound to the document's
 * root element; the bill count n_facturas is the only value it sets.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * ModifyBillOutPutResult
 */
public class ModifyBillOutPutResultDOMImpl extends ResultDOMImpl implements IModifyBillOutPutResult
{
    private __ModifyBillOutPut__ mainObject;

    public ModifyBillOutPutResultDOMImpl() throws InvalidResult
    {
        initialize();
    }

    public ModifyBillOutPutResultDOMImpl(Document document) throws InvalidResult
    {
        super(document);
        initialize();
    }

    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // Every document change creates a new structure, dropping any n_facturas set earlier.
        initialize();
    }

    private void initialize()
    {
        mainObject = new __ModifyBillOutPut__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // setSourceNode binds the root element instead of parsing it as the request classes do.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast holds because initialize always installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setNFacturas(Long n_facturas) throws InvalidResult 
    {
        // n_facturas is a Long and is handed on unchanged, null included.
        mainObject.setNFacturas(n_facturas);
    }

}
