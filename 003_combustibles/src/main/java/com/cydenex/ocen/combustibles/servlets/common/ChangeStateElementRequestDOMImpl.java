package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Read-only counterpart of ChangeStateElementExtendedRequestDOMImpl. It has the same getter names
 * but no setters and no toResult.
 */
public class ChangeStateElementRequestDOMImpl extends RequestDOMImp 
                                         implements IChangeStateElementRequest
{
    private IChangeStateElementRequest.__ChangeStateElement__ mainObject;
    
    /**
     * Creates a new ChangeStateElementRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public ChangeStateElementRequestDOMImpl(Document document)
    {
        super(document);
        initialize();
    }
    
    /**
     * Resets the request document-object
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public final void setDocument(Document document)
    {
        super.setDocument(document);
        // Rebuilds mainObject so the getters follow the new document.
        initialize();
    }
    
    /**
     * Needs a document with a root element. A new mainObject replaces the old one on every call.
     */
    private void initialize()
    {
        mainObject = new IChangeStateElementRequest.__ChangeStateElement__();
        try{
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message is kept, so the cause and its stack trace are not chained.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
     * Verify if all the mandatory fields are present and have a non-null
     * value.
     * 
     * @exception MissingMandatoryFieldException if a mandatory element or attribute is missing.
     * @exception InvalidValueFormatException if some element or attribute has a invalid value.
     */	    
    public void validateMandatoryFields() 
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Getters may throw InvalidRequest and do not check whether the value exists.
     */
    public IChangeStateElementRequest.Element getElement() throws InvalidRequest{
        return mainObject.getElement();
    }
    public IChangeStateElementRequest.Historicos getHistoricos() throws InvalidRequest{
        return mainObject.getHistoricos();
    }
    public IChangeStateElementRequest.ListEmail getListEmail() throws InvalidRequest{
        return mainObject.getListEmail();
    }
    public IChangeStateElementRequest.ListBorrados getListBorrados() throws InvalidRequest{
        return mainObject.getListBorrados();
    }
    public IChangeStateElementRequest.Accion getAccion() throws InvalidRequest{
        return mainObject.getAccion();
    }
    
}
