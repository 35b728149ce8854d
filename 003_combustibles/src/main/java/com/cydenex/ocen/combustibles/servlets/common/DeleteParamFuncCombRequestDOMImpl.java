package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Read-only typed view of a delete request. Its only field accessor is getConstante.
 */
public class DeleteParamFuncCombRequestDOMImpl extends RequestDOMImp 
                                         implements IDeleteParamFuncCombRequest
{
    private IDeleteParamFuncCombRequest.__DeleteParamFuncComb__ mainObject;
    
    /**
     * Creates a new DeleteParamFuncCombRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public DeleteParamFuncCombRequestDOMImpl(Document document)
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
        // Rebuilds mainObject so getConstante reads the new document.
        initialize();
    }
    
    /**
     * Needs a document with a root element. Each call replaces mainObject.
     */
    private void initialize()
    {
        mainObject = new IDeleteParamFuncCombRequest.__DeleteParamFuncComb__();
        try{
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message is kept and the original exception is not chained. This unchecked
            // exception escapes the constructor and setDocument.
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
     * May throw InvalidRequest, and nothing here checks that the value is present.
     */
    public IDeleteParamFuncCombRequest.Constante getConstante() throws InvalidRequest{
        return mainObject.getConstante();
    }
    
}
