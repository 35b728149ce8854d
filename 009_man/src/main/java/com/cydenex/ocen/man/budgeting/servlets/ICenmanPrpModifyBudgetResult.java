/*
 * Fills a result record of two Long fields, id_presup and optimist_lock, which are the same names
 * the matching request's BudgetGeneral reads. Each setter writes its value at the offset from
 * appendSimpleDefinitions plus the field's position, then calls updateSimpleStructure on that same
 * field.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The nested __CenmanPrpModifyBudget__ has both of these setters but does not declare that it
 * implements this interface.
 */
public interface ICenmanPrpModifyBudgetResult extends Result, IValidable {
    // <editor-fold defaultstate="collapsed" desc="Methods from ICenmanPrpModifyBudgetResult">
    public void setIdPresup(java.lang.Long pIdPresup) throws InvalidResult;

    public void setOptimistLock(java.lang.Long pOptimistLock) throws InvalidResult;
    // </editor-fold>
    public class __CenmanPrpModifyBudget__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected __CenmanPrpModifyBudget__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Unlike the other structures, these entries carry a non-empty description matching
            // the upper-case field name; index 0 is id_presup and index 1 is optimist_lock.
            ExchangeVariable[] arrSimpleDef = {
                new ExchangeVariable_Long("id_presup", "ID_PRESUP"),
                new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public __CenmanPrpModifyBudget__() {
            this("cenman_prp_modify_budget", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdPresup(java.lang.Long pIdPresup) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], pIdPresup);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(java.lang.Long pOptimistLock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], pOptimistLock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
