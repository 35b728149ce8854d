package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request variant that also offers setters and can be turned into a Result over the same document.
 */
public class ChangeStateElementExtendedRequestDOMImpl extends RequestDOMImp 
                                         implements IChangeStateElementExtendedRequest
{
    private IChangeStateElementExtendedRequest.__ChangeStateElement__ mainObject;
    
    /**
     * Creates a new ChangeStateElementExtendedRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public ChangeStateElementExtendedRequestDOMImpl(Document document)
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
        // Rebuilds mainObject so the getters and setters act on the new document.
        initialize();
    }
    
    private void initialize()
    {
        mainObject = new IChangeStateElementExtendedRequest.__ChangeStateElement__();
        try{
            StructureArrangerDOMImpl arranger = 
                    new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message survives and the cause is not chained. The unchecked exception
            // escapes the constructor and setDocument.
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
    
    public IChangeStateElementExtendedRequest.Element getElement() throws InvalidRequest{
        return mainObject.getElement();
    }
    /**
     * Setters declare InvalidResult while getters declare InvalidRequest, so callers must handle
     * both.
     */
    public void setElement(IChangeStateElementExtendedRequest.Element element) throws InvalidResult {
        mainObject.setElement(element);
    }
    public IChangeStateElementExtendedRequest.Historicos getHistoricos() throws InvalidRequest{
        return mainObject.getHistoricos();
    }
    public void setHistoricos(IChangeStateElementExtendedRequest.Historicos historicos) throws InvalidResult {
        mainObject.setHistoricos(historicos);
    }
    public IChangeStateElementExtendedRequest.ListEmail getListEmail() throws InvalidRequest{
        return mainObject.getListEmail();
    }
    /**
     * The parameter ListEmail has the same name as its nested type. Inside the body the name
     * refers to the variable.
     */
    public void setListEmail(IChangeStateElementExtendedRequest.ListEmail ListEmail) throws InvalidResult {
        mainObject.setListEmail(ListEmail);
    }
    public IChangeStateElementExtendedRequest.ListBorrados getListBorrados() throws InvalidRequest{
        return mainObject.getListBorrados();
    }
    public void setListBorrados(IChangeStateElementExtendedRequest.ListBorrados ListBorrados) throws InvalidResult {
        mainObject.setListBorrados(ListBorrados);
    }
    public IChangeStateElementExtendedRequest.Accion getAccion() throws InvalidRequest{
        return mainObject.getAccion();
    }
    public void setAccion(IChangeStateElementExtendedRequest.Accion Accion) throws InvalidResult {
        mainObject.setAccion(Accion);
    }
    
    /**
     * Wraps the current request document in a plain ResultDOMImpl, so the result has none of this
     * class's typed accessors.
     */
    public Result toResult() throws InvalidResult {
        return new ResultDOMImpl(getDocument());
    }
    
}
