package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * A modifyRescissionContractServ result object. <br>
 * <br>
 * Description: Returns the new optimist lock after modifying the rescission
 * conditions (COND_RESCISION) of a services contract (CONT_SERVICIOS).
 */
public interface IModifyRescissionContractServResult extends Result, IValidable {

    /**
     * Optimist Lock de la tabla
     * 
     * @param optimist_lock
     *            Optimist Lock de la tabla
     */
    public void setOptimistLock(long optimist_lock) throws InvalidResult;

    /**
     * Holds only the new optimist lock, at index 0, because the array replaces simpleDefinitions
     * outright.
     */
    public static class __ModifyRescissionContractServ__ extends ExchangeStructure {
        public __ModifyRescissionContractServ__() {
            super("ModifyRescissionContractServ", false, false);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("optimist_lock", "Optimist lock", true), };
            this.simpleDefinitions = simpleDefinitions;
        }

        public void setOptimistLock(long optimist_lock) throws InvalidResult {
            // The primitive is boxed into a Long to match the ExchangeVariable_Long definition.
            // The following update goes through readArranger().
            writeFieldValueObj(simpleDefinitions[0], new Long(optimist_lock));
            readArranger().updateSimpleStructure(simpleDefinitions[0]);
        }

    }

}
