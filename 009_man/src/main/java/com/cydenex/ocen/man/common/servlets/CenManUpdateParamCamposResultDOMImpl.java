/*
 * Builds the result document of the update-param-campos call. It binds a fresh
 * __CenManUpdateParamCampos__ to the document element through a StructureArrangerDOMImpl, and the
 * setter writes the CenManUpdateParamCampos structure through it. setDocument rebuilds the
 * binding. validateMandatoryFields checks the top-level structure through the arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManUpdateParamCamposResultDOMImpl extends ResultDOMImpl implements ICenManUpdateParamCamposResult 
{
    private __CenManUpdateParamCampos__ mainObject;
    
    public CenManUpdateParamCamposResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenManUpdateParamCamposResultDOMImpl(Document doc) throws InvalidResult 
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
     * Unlike the request class, this does not fill the arranger. It only attaches the arranger to
     * the document element, so the object starts empty.
     */
    private void initialize() 
    {
        mainObject = new __CenManUpdateParamCampos__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());            
    }    

    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException 
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();    
    }
    
    /**
     * Delegates to the object created by the last initialize call; a later setDocument discards
     * it.
     */
    @Override    
    public void setCenManUpdateParamCampos(CenManUpdateParamCampos CenMan_Update_Param_Campos) throws InvalidResult
    {
        mainObject.setCenManUpdateParamCampos(CenMan_Update_Param_Campos);
    }
    
    
}
