/*
 * Parses an incoming save-user-security-service request document into a
 * __CenManSaveUserSecurityService__ object and exposes its header and action list. The constructor
 * and setDocument both rebuild that object by filling a StructureArrangerDOMImpl from the document
 * element, so the getters return values parsed from the latest document. validateMandatoryFields
 * checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenMan-Save-User-Security-Service
 */
public class CenManSaveUserSecurityServiceRequestDOMImpl extends RequestDOMImp implements ICenManSaveUserSecurityServiceRequest 
{
    private __CenManSaveUserSecurityService__ mainObject;
    
    public CenManSaveUserSecurityServiceRequestDOMImpl(Document doc) 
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
     * If fillFromNode meets a malformed value it throws InvalidValueFormatException. That
     * exception is rethrown as an unchecked RuntimeException that carries only its message text,
     * because neither the constructor nor setDocument declares a checked exception.
     */
    private void initialize() 
    {
        mainObject = new __CenManSaveUserSecurityService__();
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
    /**
     * The cast expects readArranger to return the StructureArrangerDOMImpl that initialize passed
     * to writeArranger.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }     
    @Override 
    public Header getHeader() throws InvalidRequest 
    {
        return mainObject.getHeader();
    }
    @Override 
    public ActionList getActionList() throws InvalidRequest 
    {
        return mainObject.getActionList();
    }    
}
