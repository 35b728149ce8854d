/*
 * Parses the update-param-campos request document into a __CenManUpdateParamCampos__ object and
 * exposes the CenManUpdateParamCampos structure it holds. The constructor and setDocument each
 * fill a new StructureArrangerDOMImpl from the document element. validateMandatoryFields then
 * checks the top-level structure through that arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdateParamCamposRequestDOMImpl extends RequestDOMImp implements ICenManUpdateParamCamposRequest 
{
    private __CenManUpdateParamCampos__ mainObject;
    
    public CenManUpdateParamCamposRequestDOMImpl(Document doc) 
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
     * A malformed value in the document makes fillFromNode throw. The exception is rethrown as an
     * unchecked RuntimeException that keeps only the message, because the callers declare no
     * checked exception.
     */
    private void initialize() 
    {
        mainObject = new __CenManUpdateParamCampos__();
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
     * Reads from the object parsed out of the current document.
     */
    @Override 
    public CenManUpdateParamCampos getCenManUpdateParamCampos() throws InvalidRequest 
    {
        return mainObject.getCenManUpdateParamCampos();
    }
}
