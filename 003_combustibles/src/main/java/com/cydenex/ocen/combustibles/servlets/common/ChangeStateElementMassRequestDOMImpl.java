package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Read-only typed view of a mass state-change request. It has no setters, and all getters delegate
 * to mainObject.
 */
public class ChangeStateElementMassRequestDOMImpl extends RequestDOMImp 
                                         implements IChangeStateElementMassRequest
{
    private IChangeStateElementMassRequest.__ChangeStateElementMass__ mainObject;
    
    /**
     * Creates a new ChangeStateElementMassRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public ChangeStateElementMassRequestDOMImpl(Document document)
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
        // Rebuilds mainObject from the new document so later getters do not read the previous one.
        initialize();
    }
    
    /**
     * Requires a document with a root element. Each call discards the old mainObject.
     */
    private void initialize()
    {
        mainObject = new IChangeStateElementMassRequest.__ChangeStateElementMass__();
        try{
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Keeps only the message and drops the cause. The unchecked exception leaves the
            // constructor or setDocument.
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
     * Each getter may throw InvalidRequest, and none of them checks for a missing value.
     */
    public IChangeStateElementMassRequest.Listentities getListentities() throws InvalidRequest{
        return mainObject.getListentities();
    }
    public IChangeStateElementMassRequest.ListEmail getListEmail() throws InvalidRequest{
        return mainObject.getListEmail();
    }
    public IChangeStateElementMassRequest.ListBorrados getListBorrados() throws InvalidRequest{
        return mainObject.getListBorrados();
    }
    public IChangeStateElementMassRequest.Accion getAccion() throws InvalidRequest{
        return mainObject.getAccion();
    }
    /**
     * Returned as a String, with no conversion in this class.
     */
    public String getUnidadSumin() throws InvalidRequest{
        return mainObject.getUnidadSumin();
    }
    public String getUnidadSuminAgrup() throws InvalidRequest{
        return mainObject.getUnidadSuminAgrup();
    }
    
}
