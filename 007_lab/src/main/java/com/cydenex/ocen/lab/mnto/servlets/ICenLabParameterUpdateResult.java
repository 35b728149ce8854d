/*
 * Builds the result payload for a parameter update. A root structure named CenLabParameterUpdate
 * holds one nested Global structure with four Long fields: the parameter id, its optimist_lock,
 * the sample-type id and that sample's optimist_lock. A handler fills a Global through its setters
 * and passes it to setGlobal on the root, which writes it as the instance of the root's single
 * complex slot. Every accessor finds its slot by adding a fixed position to the offset that the
 * append call returned in the constructor.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabParameterUpdateResult extends Result, IValidable {
    public void setGlobal(ICenLabParameterUpdateResult.Global value) throws InvalidResult;

    public static class __CenLabParameterUpdate__ extends ExchangeStructure {
        /**
         * Offset returned by appendComplexDefinitions. setGlobal adds 0 to it, so Global must stay
         * the first entry of the array built below.
         */
        private int nInitialComplexDefinition;
        protected __CenLabParameterUpdate__(
            String strName, boolean bRepeatable, boolean bMandatory
        ) {
            // The flags reach the superclass in the order (mandatory, repeatable), which is the
            // reverse of this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] o_complexDefinitions = {
                 new ICenLabParameterUpdateResult.Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(o_complexDefinitions);
        }

        public __CenLabParameterUpdate__(
        ) {
            this("CenLabParameterUpdate", false, false);
            // Only this public constructor installs the arranger, and it does so after the
            // protected constructor has appended the definitions. Code that calls the protected
            // constructor directly gets no arranger from it.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(ICenLabParameterUpdateResult.Global value) throws InvalidResult {
            // Writes the value as the only instance of the Global slot, then calls
            // updateComplexStructure on the same definition. Both steps address
            // nInitialComplexDefinition + 0, so the two indices must change together.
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
            // The array order fixes the indices the setters below use: id_parameter is 0,
            // optimist_lock 1, id_type_sample_param 2 and optimist_lock_sample 3.
            ExchangeVariable[] o_simpleDefinitions = {
                 new ExchangeVariable_Long("id_parameter", "Valor identificador de la tabla, puede ser -1 si se está insertando", true),
                 new ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
                 new ExchangeVariable_Long("id_type_sample_param", "Valor identificador de la tabla, puede ser -1 si se está insertando", true),
                 new ExchangeVariable_Long("optimist_lock_sample", "optimist_lock type_sample", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(o_simpleDefinitions);
        }

        public Global(
        ) {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdParameter(java.lang.Long value) throws InvalidResult {
            // Each setter writes the value and then calls updateSimpleStructure on the same
            // definition. A new field needs both calls with its own index.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(java.lang.Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setIdTypeSampleParam(java.lang.Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setOptimistLockSample(java.lang.Long value) throws InvalidResult {
            // Example: with an offset of 0, this writes simpleDefinitions[3], the fourth entry,
            // optimist_lock_sample. Inserting a field ahead of it in the array would redirect this
            // setter to a different field.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

    }

}
