/*
 * Wraps an XML Document as a manual-load request. It exposes one identification block and one
 * concept list, both nested types of ILoadManualInfMercadosRequest. As in the other request
 * wrappers, the constructor and setDocument rebuild the structure, attach a
 * StructureArrangerDOMImpl and fill it from the root element, and the getters forward to it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadManualInfMercadosRequestDOMImpl extends RequestDOMImp implements ILoadManualInfMercadosRequest{
   private ILoadManualInfMercadosRequest.__LoadManualInfMercados__ mainObject;

    public LoadManualInfMercadosRequestDOMImpl(Document document)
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
        // A new structure for each document, so nothing read from an earlier document leaks into
        // the new one.
        mainObject = new ILoadManualInfMercadosRequest.__LoadManualInfMercados__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, 
                true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex)
        {
            // Turns a format error during parsing into an unchecked exception with the message
            // only.
            throw new RuntimeException(ex.getMessage());
        }        
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }
    
    /**
     * Returns the nested block itself; callers read its fields through that block's own getters.
     */
    public ILoadManualInfMercadosRequest.IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest
    {
        return mainObject.getIdentifLoadManConceptValores();
    }

    public ILoadManualInfMercadosRequest.LoadManConceptList getLoadManConceptList() throws InvalidRequest
    {
        return mainObject.getLoadManConceptList();
    }
}
