/*
 * Adapts a DOM request document to IGenerateUnbalanceRequest. initialize parses the document's
 * root element into an IGenerateUnbalanceRequest.__GenerateUnbalance__ structure, and each getter
 * then reads from that structure. initialize runs after the superclass stores the document, both
 * on construction and on every setDocument. A fresh structure and arranger replace any earlier
 * ones, so values never carry over between documents.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class GenerateUnbalanceRequestDOMImpl 
extends RequestDOMImp 
implements IGenerateUnbalanceRequest
{
    // declaration
    private IGenerateUnbalanceRequest.__GenerateUnbalance__ mainObject;

    // construction
    public GenerateUnbalanceRequestDOMImpl(Document domDocument)
    {
        super(domDocument);
        initialize();
    }

    /**
     * Because this method is final, replacing the document always rebuilds mainObject from the new
     * root element.
     */
    public final void setDocument(Document domDocument)
    {
        super.setDocument(domDocument);
        initialize();
    }

    private void initialize()
    {
        mainObject = new IGenerateUnbalanceRequest.__GenerateUnbalance__();

        try
        {
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Fills from getDocument(), so it depends on super.setDocument or super(domDocument)
            // having run first.
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe)
        {
            throw new RuntimeException(ivfe.getMessage());
        }
    }

    /**
     * The cast holds because initialize installs a StructureArrangerDOMImpl on mainObject. Call
     * this after construction or setDocument, once the structure has been filled.
     */
    public void validateMandatoryFields() 
    throws MissingMandatoryFieldException, InvalidValueFormatException
    { ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct(); }

    // accessors
    public Long getNMarcosEntrega()
    throws InvalidRequest
    { return mainObject.getNMarcosEntrega(); }

    public Long getNConceptosMarco()
    throws InvalidRequest
    { return mainObject.getNConceptosMarco(); }

    public Long getNUnidadSumin()
    throws InvalidRequest
    { return mainObject.getNUnidadSumin(); }
    
    public Long getNContratosComb()
    throws InvalidRequest
    { return mainObject.getNContratosComb(); }
    
    public String getContractType()
    throws InvalidRequest
    { return mainObject.getContractType(); }
    
    /**
     * This delegates straight to the structure, like the other accessors here.
     */
    public Long getNCombustibles()
    throws InvalidRequest
    { return mainObject.getNCombustibles(); }

}
