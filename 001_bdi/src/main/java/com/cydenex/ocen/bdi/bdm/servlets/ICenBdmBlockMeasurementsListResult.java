/*
 * Describes the result of the block-measurements listing: a root holding one Global block, which
 * holds a list of Medida entries, each carrying a single cod_medida long. A handler creates each
 * Medida, fills it with setCodMedida, appends it with addMedida, and stores the Global through
 * setGlobal. Every write method changes its value first and then calls the matching update method
 * on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmBlockMeasurementsListResult extends Result, IValidable {

    void setGlobal(Global global) throws InvalidResult;

    // CenBdmBlockMeasurementsList -----------------------------------------------------------------------------------------------

    public static class __CenBdmBlockMeasurementsList__ extends ExchangeStructure {

        protected __CenBdmBlockMeasurementsList__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Unlike the request structure of the same name, this one extends ExchangeStructure with
         * StructureArrangerNudeImpl.
         */
        public __CenBdmBlockMeasurementsList__() {
            this("CenBdmBlockMeasurementsList",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes global as the only instance of the root's single slot.
         */
        public void setGlobal(Global global) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        private int nInitialComplexDefinition;
    }

    public static class Global extends ExchangeStructure {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Medida() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Each call adds a further instance to the repeated Medida slot; removeMedida takes the
         * position of an entry within that same slot.
         */
        public void addMedida(Medida medida) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(medida);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes by position in the Medida slot, then refreshes the slot so the change is
         * recorded.
         */
        public void removeMedida(int nIndex) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        private int nInitialComplexDefinition;

        public static class Medida extends ExchangeStructure {

            protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("cod_medida", "Codigo de la medida.", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Medida() {
                this("Medida",true,true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Boxes the code into a Long before writing, since the field is defined as a Long
             * exchange variable; cod_medida is the only field, at offset plus 0.
             */
            public void setCodMedida(long cod_medida) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(cod_medida));
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            private int nInitialSimpleDefinition;
        }

    }

}
