package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Typed view of a request document. All accessors delegate to mainObject, which initialize
 * rebuilds.
 */
public class CentralsBajaAdminisRequestDOMImpl extends RequestDOMImp 
                                         implements ICentralsBajaAdminisRequest
{
    private ICentralsBajaAdminisRequest.__CentralsBajaAdminis__ mainObject;
    
    /**
     * Creates a new CentralsBajaAdminisRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public CentralsBajaAdminisRequestDOMImpl(Document document)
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
        // Rebuilds mainObject so the getters read the new document, not the previous one.
        initialize();
    }
    
    /**
     * Needs a document with a root element. Each call replaces mainObject.
     */
    private void initialize()
    {
        mainObject = new ICentralsBajaAdminisRequest.__CentralsBajaAdminis__();
        try{
            StructureArrangerDOMImpl arranger = 
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message is kept, so the cause and its stack trace are dropped. This
            // unchecked exception escapes the constructor and setDocument.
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
    
    public String get() throws InvalidRequest{
        return mainObject.get();
    }
    
}
