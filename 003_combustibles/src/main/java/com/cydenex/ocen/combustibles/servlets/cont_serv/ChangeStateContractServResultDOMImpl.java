/*
 * Builds the response to a change-state request. A __ChangeStateContractServ__ result structure is
 * bound to the base result's content node, and the caller writes the optimist lock, change date
 * and contract code into it. Each setter forwards to the structure, whose own setters store the
 * value and then ask the arranger to update that field. validateMandatoryFields checks the
 * assembled structure through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class ChangeStateContractServResultDOMImpl extends ResultDOMImpl
    implements IChangeStateContractServResult {

    private __ChangeStateContractServ__ mainObject;

    /**
     * Nothing is read in here. The content node is only given to the arranger as its source with
     * setSourceNode, whereas the request classes fill from a node.
     */
    public ChangeStateContractServResultDOMImpl() throws InvalidResult {
        mainObject = new __ChangeStateContractServ__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getContentNode());
    }

    /*
    * (non-Javadoc)
    * @see isf.servlets.Result#validateMandatoryFields()
    */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IChangeStateContractServResult#setOptimistLock(long)
    */
    public void setOptimistLock(long optimist_lock) throws InvalidResult {
        // The structure boxes the primitive into a Long before storing it.
        mainObject.setOptimistLock(optimist_lock);
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IChangeStateContractServResult#setFecCambio(java.util.Date)
    */
    public void setFecCambio(Date fec_cambio) throws InvalidResult {
        mainObject.setFecCambio(fec_cambio);
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IChangeStateContractServResult#setCodContrato(java.lang.String)
    */
    public void setCodContrato(String cod_contrato) throws InvalidResult {
        mainObject.setCodContrato(cod_contrato);
    }
}
