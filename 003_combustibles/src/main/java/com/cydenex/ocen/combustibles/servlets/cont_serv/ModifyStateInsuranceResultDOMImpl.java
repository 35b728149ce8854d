/*
 * Result counterpart for the same holder type. initialize creates a __ModifyStateInsurance__,
 * registers a StructureArrangerDOMImpl on it and binds it to the document's root element with
 * setSourceNode. The three setters then write into that holder. Both constructors and setDocument
 * rerun initialize, so values set before a later setDocument call are lost with the old holder.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ModifyStateInsuranceResultDOMImpl extends ResultDOMImpl implements IModifyStateInsuranceResult{

    /**
     * No document is passed here, so initialize relies on the ResultDOMImpl default constructor
     * leaving one in place; if getDocument() returned null, getDocumentElement would throw a
     * NullPointerException.
     */
    public ModifyStateInsuranceResultDOMImpl() throws InvalidResult{
        initialize();
    }
    
    public ModifyStateInsuranceResultDOMImpl(org.w3c.dom.Document requestDocument) throws InvalidResult{
        super(requestDocument);
        initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
    
    private __ModifyStateInsurance__ mainObject;
    
    private void initialize(){
        mainObject = new __ModifyStateInsurance__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    @Override
    public void setMensaje(String value) throws InvalidResult{
        mainObject.setMensaje(value);
    }
    
    @Override
    public void setNEstadoSeguros(Long value) throws InvalidResult{
        mainObject.setNEstadoSeguros(value);
    }
    
    @Override
    public void setOptimistLock(Long value) throws InvalidResult{
        mainObject.setOptimistLock(value);
    }
}
