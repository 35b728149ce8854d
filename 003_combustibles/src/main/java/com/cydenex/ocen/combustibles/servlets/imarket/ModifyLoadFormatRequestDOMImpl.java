/*
 * Wraps an XML Document as the modify-load-format request declared in IModifyLoadFormatRequest.
 * initialize builds a __ModifyLoadFormat__ structure, attaches a StructureArrangerDOMImpl made
 * with its single-argument constructor and fills it from getContentNode(). This differs from the
 * sibling wrappers, which fill from the root element. Both a missing node and a format error are
 * rethrown as unchecked exceptions.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyLoadFormatRequestDOMImpl extends RequestDOMImp implements IModifyLoadFormatRequest {
    private IModifyLoadFormatRequest.__ModifyLoadFormat__ mainObject;

    public ModifyLoadFormatRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }

    /**
     * Not final here, unlike the sibling wrappers, so an override must still call initialize to
     * keep mainObject in step with the document.
     */
    @Override
    public void setDocument(Document document)
    {
        super.setDocument(document);
        initialize();
    }
    
    /**
     * Public, so a repeated call re-parses the current content node and drops the previous
     * structure.
     */
    public void initialize()
    {
        mainObject = new __ModifyLoadFormat__();
        try
        {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject);

            mainObject.writeArranger(arranger);
            // getContentNode can throw NodeNotFoundException, which is caught below alongside
            // format errors.
            arranger.fillFromNode(getContentNode());
        }
        catch(NodeNotFoundException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }
        catch(InvalidValueFormatException ex)
        {
            throw new RuntimeException(ex.getMessage());
        }        
    }
    
     public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); 
    }

     public LoadFormatData getLoadFormatData() throws InvalidRequest
    {
        return mainObject.getLoadFormatData();
    }
     
    public ConceptList getConceptList() throws InvalidRequest
    {
        return mainObject.getConceptList();
    }
        
}
