/*
 * Builds the result document of the CfgReglaRelacion call. It binds a fresh
 * __CenmanCfgReglaRelacion__ to the document element through a StructureArrangerDOMImpl and writes
 * back the Reglamento through setReglamento. setDocument rebuilds the binding and drops the
 * earlier object. validateMandatoryFields checks the top-level structure through the arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanCfgReglaRelacionResultDOMImpl extends ResultDOMImpl implements ICenmanCfgReglaRelacionResult 
{
    private __CenmanCfgReglaRelacion__ mainObject;
    
    public CenmanCfgReglaRelacionResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenmanCfgReglaRelacionResultDOMImpl(Document doc) throws InvalidResult 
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
     * The arranger is registered on mainObject and then pointed at the document element. It is not
     * filled, so the object starts empty.
     */
    private void initialize() 
    {
        mainObject = new __CenmanCfgReglaRelacion__();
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
     * Stores the structure on the object created by the latest initialize call.
     */
    @Override    
    public void setReglamento(Reglamento reglamento) throws InvalidResult
    {
        mainObject.setReglamento(reglamento);
    }
    
    
}
