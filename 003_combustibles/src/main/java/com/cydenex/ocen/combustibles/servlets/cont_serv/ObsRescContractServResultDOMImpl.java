/*
 * Result counterpart for the contract observation request. initialize makes a
 * __ObsRescContractServ__ holder, attaches a StructureArrangerDOMImpl and points it at the
 * document's root element with setSourceNode. setOptimistLock then writes into that holder. Every
 * constructor and setDocument call replaces the holder, so a value set earlier does not survive a
 * document change.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ObsRescContractServResultDOMImpl extends ResultDOMImpl implements IObsRescContractServResult{

    /**
     * Relies on the superclass default constructor providing a document, because initialize calls
     * getDocument().getDocumentElement() directly.
     */
    public ObsRescContractServResultDOMImpl() throws InvalidResult{
        initialize();
    }
    
    public ObsRescContractServResultDOMImpl(org.w3c.dom.Document requestDocument) throws InvalidResult{
        super(requestDocument);
        initialize();
    }
    
    @Override
    public final void setDocument(org.w3c.dom.Document requestDocument){
        super.setDocument(requestDocument);
        initialize();
    }
    
    private __ObsRescContractServ__ mainObject;
    
    private void initialize(){
        mainObject = new __ObsRescContractServ__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
		mainObject.writeArranger(arranger);
		arranger.setSourceNode(this.getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    @Override
    public void setOptimistLock(Long value) throws InvalidResult{
        mainObject.setOptimistLock(value);
    }
}
