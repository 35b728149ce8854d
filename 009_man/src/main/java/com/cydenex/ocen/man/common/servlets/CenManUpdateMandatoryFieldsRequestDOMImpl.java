/*
 * Parses the update-mandatory-fields request document into a __CenManUpdateMandatoryFields__
 * object and exposes the CenManUpdatedMandatoryFields it holds. The constructor and setDocument
 * each rebuild the object by filling a StructureArrangerDOMImpl from the document element.
 * validateMandatoryFields checks the top-level structure through that same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdateMandatoryFieldsRequestDOMImpl extends RequestDOMImp implements ICenManUpdateMandatoryFieldsRequest 
{
    private __CenManUpdateMandatoryFields__ mainObject;
    
    public CenManUpdateMandatoryFieldsRequestDOMImpl(Document doc) 
    {
        super(doc);
        initialize();
    }
    
    @Override 
    final public void setDocument(Document doc) 
    {
        super.setDocument(doc);
        initialize();
    }
    
    /**
     * Because it reads getDocument(), this runs after super has stored the document. A format
     * error from fillFromNode becomes a RuntimeException holding only the message.
     */
    private void initialize() 
    {
        mainObject = new __CenManUpdateMandatoryFields__();
        try 
        {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } 
        catch (InvalidValueFormatException ex) 
        {
            throw new RuntimeException(ex.getMessage());
        }
    }
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }     
    /**
     * Returns the structure parsed by the most recent initialize call.
     */
    @Override 
    public CenManUpdatedMandatoryFields getCenManUpdatedMandatoryFields() throws InvalidRequest 
    {
        return mainObject.getCenManUpdatedMandatoryFields();
    }
}
