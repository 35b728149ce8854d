/*
 * Builds the result document of the save-user-security-service call. It binds a fresh
 * __CenManSaveUserSecurityService__ to the document element through a StructureArrangerDOMImpl and
 * writes the header through that object. setDocument rebuilds the binding, so anything set before
 * it is called stays on the discarded object. validateMandatoryFields checks the top-level
 * structure through the arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenMan-Save-User-Security-Service
 */
public class CenManSaveUserSecurityServiceResultDOMImpl extends ResultDOMImpl implements ICenManSaveUserSecurityServiceResult 
{
    private __CenManSaveUserSecurityService__ mainObject;
    
    public CenManSaveUserSecurityServiceResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenManSaveUserSecurityServiceResultDOMImpl(Document doc) throws InvalidResult 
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
     * The arranger is built with the flags reversed from the request class and given a source node
     * instead of being filled. The bound object starts empty and receives values through
     * setHeader.
     */
    private void initialize() 
    {
        mainObject = new __CenManSaveUserSecurityService__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());            
    }    

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();    
    }    
    /**
     * Delegates to the object created by the last initialize call.
     */
    @Override    
    public void setHeader(Header hd) throws InvalidResult { mainObject.setHeader(hd); }    
    
}
