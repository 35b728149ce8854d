/*
 * Builds the result document of the CfgParamEco call. It binds a new __CenmanCfgParamEco__ to the
 * document element through a StructureArrangerDOMImpl. Only the parameter id and the lock value
 * are written back, through setIdParametro and setOptimistLock. setDocument rebuilds the binding,
 * and validateMandatoryFields checks the top-level structure through the arranger.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanCfgParamEcoResultDOMImpl extends ResultDOMImpl implements ICenmanCfgParamEcoResult 
{
    private __CenmanCfgParamEco__ mainObject;
    
    public CenmanCfgParamEcoResultDOMImpl() throws InvalidResult 
    {
        super();
        initialize();
    }
    
    public CenmanCfgParamEcoResultDOMImpl(Document doc) throws InvalidResult 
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
     * The arranger is attached to the document element rather than filled from it, so the object
     * starts empty until the setters run.
     */
    private void initialize() 
    {
        mainObject = new __CenmanCfgParamEco__();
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
     * Takes a primitive long, so null cannot be passed, unlike the Long the request's
     * getIdParametro returns.
     */
    @Override    
    public void setIdParametro(long id_parametro) throws InvalidResult { mainObject.setIdParametro(id_parametro); }
    /**
     * Same primitive long contract as setIdParametro, and it writes to the object bound by the
     * last initialize call.
     */
    @Override    
    public void setOptimistLock(long optimist_lock) throws InvalidResult { mainObject.setOptimistLock(optimist_lock); }
    
}
