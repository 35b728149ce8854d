/*
 * Declares the result payload for a pattern update. A root CenLabPatterUpdate holds one Global
 * structure with a single Long field named result. A handler creates a Global, calls setResult,
 * then passes the Global to setGlobal on the root. setGlobal writes it as the instance of the
 * root's only complex slot and calls updateComplexStructure on that slot.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabPatterUpdateResult extends Result, IValidable {
    public void setGlobal(ICenLabPatterUpdateResult.Global value) throws InvalidResult;

    public static class __CenLabPatterUpdate__ extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected __CenLabPatterUpdate__(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabPatterUpdateResult.Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public __CenLabPatterUpdate__(
        ) {
            this("CenLabPatterUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(ICenLabPatterUpdateResult.Global value) throws InvalidResult {
            // Both the write and the update address nInitialComplexDefinition + 0, the Global
            // entry appended in the constructor.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    public static class Global extends ExchangeStructure {
        private int nInitialSimpleDefinition;
        protected Global(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            super(strName, bMandatory, bRepeatable);
            // With one field, setResult uses the offset plus 0. A second field appended to this
            // array would take position 1.
            ExchangeVariable[] o_simpleDefinitions = {
                 new ExchangeVariable_Long("result", "si no un 1", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(o_simpleDefinitions);
        }

        public Global(
        ) {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setResult(java.lang.Long value) throws InvalidResult {
            // Writes the value and then calls updateSimpleStructure on the same definition. Keep
            // the two calls paired and their indices equal.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
