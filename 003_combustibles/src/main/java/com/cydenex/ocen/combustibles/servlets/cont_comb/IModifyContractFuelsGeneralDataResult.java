/*
 * Describes the result of modifying a fuel contract's general data: a structure named
 * "modifyContractFuelsGeneralData" with a single Long field, nContratos. The constructor assigns
 * simpleDefinitions directly instead of appending them.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IModifyContractFuelsGeneralDataResult extends Result, IValidable {

    public static class __ModifyContractFuelsGeneralData__ extends ExchangeStructure {

        public __ModifyContractFuelsGeneralData__() {
            super("modifyContractFuelsGeneralData", false, false);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("nContratos", "Clave primaria de CEMCMB_CONTRATOS")
            };

            this.simpleDefinitions = simpleDefinitions;
        }

        public void setNContratos(Long nContratos) throws InvalidResult {
            // Because the definitions were assigned directly, the field is at plain index 0 with
            // no base offset, and the update goes through readArranger().
            writeFieldValueObj(
                simpleDefinitions[0],
                (Long) nContratos);
            readArranger().updateSimpleStructure(simpleDefinitions[0]);
        }
    }

    public void setNContratos(Long nContratos)
             throws InvalidResult;
}
