/*
 * Describes the result of a validation-config update as a nested exchange structure: a root
 * structure holding one codigo substructure, which in turn holds a single long field named value.
 * A caller builds a Codigo, fills it with setValue, and passes it to the root's setCodigo, which
 * stores it as the only instance of that slot.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateValidationConfigResult extends Result, IValidable {

    void setCodigo(Codigo codigo) throws InvalidResult;

    public static class __CenBdiUpdateValidationConfig__ extends ExchangeStructure {
        protected __CenBdiUpdateValidationConfig__(String strName,boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Codigo() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __CenBdiUpdateValidationConfig__() {
            this("CenBdiUpdateValidationConfig",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the given Codigo as the sole instance, then calls updateComplexStructure on the
         * matching entry of the inherited complexDefinitions array, not the constructor's local
         * array of the same name.
         */
        public void setCodigo(Codigo codigo) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(codigo);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Offset returned by appendComplexDefinitions; the Codigo slot sits at this offset plus 0.
         */
        private int nInitialComplexDefinition;
    }

    public static class Codigo extends ExchangeStructure {
        protected Codigo(String strName,boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] fields = new ExchangeVariable[] { new ExchangeVariable_Long("value", "Status value", true) };
            nInitialField = appendFields(fields);
        }
        public Codigo() {
            this("codigo",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setValue(long value) throws InvalidResult {
            writeFieldValueObj(fields[nInitialField + 0], new Long(value));
            updateField(fields[nInitialField + 0]);
        }

        private int nInitialField;
    }

}
