/*
 * Defines the result of a general-data change to a services contract, which returns only the
 * contract key. Unlike the structures that append definitions, this one assigns its one-entry
 * array directly to the inherited simpleDefinitions, so the setter uses index 0. The setter
 * updates through whatever arranger readArranger() returns, because this class writes no arranger
 * itself.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * A modifyGeneralDataContractServ result object.
 */
public interface IModifyGeneralDataContractServResult extends Result, IValidable {

    public void setNContServicios(Long nContServicios) throws InvalidResult;

    public static class __ModifyGeneralDataContractServ__ extends ExchangeStructure {
        public __ModifyGeneralDataContractServ__() {
            super("ModifyGeneralDataContractServ", false, false);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("n_Cont_Servicios", "Clave primaria de CEMCMB_CONT_SERVICIOS"), };
            this.simpleDefinitions = simpleDefinitions;
        }

        public void setNContServicios(Long n_Cont_Servicios) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[0], n_Cont_Servicios);
            readArranger().updateSimpleStructure(simpleDefinitions[0]);
        }
    }

}
