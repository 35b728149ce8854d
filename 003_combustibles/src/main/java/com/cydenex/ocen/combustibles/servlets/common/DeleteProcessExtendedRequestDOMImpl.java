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
 * Request variant with a setter for the process list and a toResult that reuses the request
 * document.
 */
public class DeleteProcessExtendedRequestDOMImpl extends RequestDOMImp 
                                         implements IDeleteProcessExtendedRequest
{
    private IDeleteProcessExtendedRequest.__DeleteProcess__ mainObject;
    
    /**
     * Creates a new DeleteProcessExtendedRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public DeleteProcessExtendedRequestDOMImpl(Document document)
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
        // Rebuilds mainObject so getProcessList and setProcessList act on the new document.
        initialize();
    }
    
    private void initialize()
    {
        mainObject = new IDeleteProcessExtendedRequest.__DeleteProcess__();
        try{
            StructureArrangerDOMImpl arranger = 
                    new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message is kept and the cause is not chained. The unchecked exception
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
    
    public IDeleteProcessExtendedRequest.ProcessList getProcessList() throws InvalidRequest{
        return mainObject.getProcessList();
    }
    /**
     * Declares InvalidResult, while the getter declares InvalidRequest.
     */
    public void setProcessList(IDeleteProcessExtendedRequest.ProcessList processList) throws InvalidResult {
        mainObject.setProcessList(processList);
    }
    
    /**
     * Wraps the current request document in a plain ResultDOMImpl, so the result has none of this
     * class's typed accessors.
     */
    public Result toResult() throws InvalidResult {
        return new ResultDOMImpl(getDocument());
    }
    
}
