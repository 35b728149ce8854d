package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Typed view of a request where each getter is paired with an exists method that reports whether a
 * value is present.
 */
public class CmbParamFuncCombRequestDOMImpl extends RequestDOMImp 
                                         implements ICmbParamFuncCombRequest
{
    private ICmbParamFuncCombRequest.__CmbParamFuncComb__ mainObject;
    
    /**
     * Creates a new CmbParamFuncCombRequestDOMImpl from a DOM Document
     * parsed by DOMImplementation.
     * 
     * @param document A DOM Document representing a request intance,
     *                 that is, an XML document whose root element is a 
     *                 request  
     */
    public CmbParamFuncCombRequestDOMImpl(Document document)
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
        // Rebuilds mainObject so the getters and exists checks follow the new document.
        initialize();
    }
    
    private void initialize()
    {
        mainObject = new ICmbParamFuncCombRequest.__CmbParamFuncComb__();
        try{
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex){
            // Only the message is kept, and the cause is not chained.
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
     * Returns a Long that may be null. Unboxing it without an exists check throws
     * NullPointerException.
     */
    public Long getRecargar() throws InvalidRequest{
        return mainObject.getRecargar();
    }
    /**
     * Returns false both when the value is null and when reading it throws InvalidRequest, so
     * callers cannot tell an absent field from a failed read.
     */
    public boolean existsRecargar(){
        try{
            return(getRecargar() != null);
        }
        catch (InvalidRequest ex){
        return false;}
    }
    public String getCodParameter() throws InvalidRequest{
        return mainObject.getCodParameter();
    }
    public boolean existsCodParameter(){
        try{
            return(getCodParameter() != null);
        }
        catch (InvalidRequest ex){
        return false;}
    }
    public Long getTipoBusqueda() throws InvalidRequest{
        return mainObject.getTipoBusqueda();
    }
    public boolean existsTipoBusqueda(){
        try{
            return(getTipoBusqueda() != null);
        }
        catch (InvalidRequest ex){
        return false;}
    }
    public Long getCodCompany() throws InvalidRequest{
        return mainObject.getCodCompany();
    }
    public boolean existsCodCompany(){
        try{
            return(getCodCompany() != null);
        }
        catch (InvalidRequest ex){
        return false;}
    }
    public Long getCodNode() throws InvalidRequest{
        return mainObject.getCodNode();
    }
    public boolean existsCodNode(){
        try{
            return(getCodNode() != null);
        }
        catch (InvalidRequest ex){
        return false;}
    }
    
}
