/*
 * Wraps an XML Document as a market-data modify request that exposes one ModConceptList.
 * Construction and setDocument both run initialize, which builds a fresh __ModifyInfMercados__
 * structure, attaches a StructureArrangerDOMImpl and fills it from the root element.
 * validateMandatoryFields then checks the result through that same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyInfMercadosRequestDOMImpl extends RequestDOMImp implements IModifyInfMercadosRequest{
    private IModifyInfMercadosRequest.__ModifyInfMercados__ mainObject;

    public ModifyInfMercadosRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document)
    { 
     super.setDocument(document);
     initialize();
    }
    
    private void initialize()
    {
        mainObject = new IModifyInfMercadosRequest.__ModifyInfMercados__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, 
                true, false);
            mainObject.writeArranger(arranger);
            // Parsing happens here, so format problems show up at construction or setDocument time
            // as an unchecked exception.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }        
    }

    /**
     * The cast relies on the arranger set in initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }
    
     public ModConceptList getModConceptList() throws InvalidRequest
    {
        return mainObject.getModConceptList();
    }
    
}
