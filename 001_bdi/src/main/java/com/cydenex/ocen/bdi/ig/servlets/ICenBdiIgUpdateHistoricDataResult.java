/*
 * Describes the result of the historic data update as exchange structures filled through setters.
 * A root holds one Global block with id_hist_data, initial_date and end_date, plus a MeasuresList
 * of measure entries that each carry a cod_measure. Constructors register definitions with the
 * ExchangeStructure3 base and keep the returned base index. Every setter writes its value at base
 * plus a fixed offset and then calls the matching update method on the same definition. Single
 * blocks are set with writeOnlyInstance, while measures are added or removed one at a time.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contrato de la clase de negocio CenBdiIgUpdateHistoricData
 */
public interface ICenBdiIgUpdateHistoricDataResult extends Result, IValidable {

    /**
     * Stores the Global block in the result; the nested root structure has a setter with this
     * signature.
     */
    public void setGlobal(Global _value) throws InvalidResult;

    public class __CenBdiIgUpdateHistoricData__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendComplexDefinitions; Global is at +0 from it.
         */
        private int nInitialComplexDefinition;

        protected __CenBdiIgUpdateHistoricData__(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);
            ExchangeStructure complexDefinitions[] = {  
                new Global()
            };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiIgUpdateHistoricData__() {
            this("CenBdiIgUpdateHistoricData", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setGlobal(Global _value) throws InvalidResult {
            // writeOnlyInstance is used for the single Global slot; the next line passes the same
            // definition, found through the same offset, to updateComplexStructure.
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(_value);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

    };

    public class Global extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        private int nInitialComplexDefinition;
        

        protected Global(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);

            ExchangeVariable simpleDefinitions[] = {  
                new ExchangeVariable_Long("id_hist_data", "", true),
                new ExchangeVariable_DateTime("initial_date", "Valor de la fecha inicial para los recálculos", true),
                new ExchangeVariable_DateTime("end_date", "Valor de la fecha final para los recálculos", true)
            };
            // id_hist_data is at +0, initial_date at +1 and end_date at +2; all three pass the
            // extra true argument.
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure complexDefinitions[] = {  
                new MeasuresList()
            };
            // MeasuresList is the only complex child, at offset +0, counted from its own base and
            // kept apart from the simple fields.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        
        public void setMeasuresList(MeasuresList _value) throws InvalidResult {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(_value);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
    
        public void setIdHistData(java.lang.Long _value) throws InvalidResult {
            // Writes the value first and then calls updateSimpleStructure on the same definition;
            // the setters for initial_date and end_date follow the same two-step order with
            // offsets +1 and +2.
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], _value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setInitialDate(java.util.Date _value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], _value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        
        public void setEndDate(java.util.Date _value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 2], _value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
        
        public static class MeasuresList extends ExchangeStructure3 {

            private int nInitialComplexDefinition;

            protected MeasuresList(String strName, boolean _bR, boolean _bO) {
                super(strName, _bR, _bO);

                ExchangeStructure complexDefinitions[] = {  
                    new Measure()
                };
                nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
            }

            public MeasuresList() {
                this("MeasuresList", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void addMeasure(Measure _value) throws InvalidResult {
                // Uses addInstance where Global uses writeOnlyInstance, because the list holds
                // repeated Measure entries; the update call that follows targets the same
                // definition.
                readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(_value);
                updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public void removeMeasure(int _index) throws InvalidResult {
                // _index is passed straight to removeInstance, with no range check in this method.
                readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(_index);
                updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public static class Measure extends ExchangeStructure3 {

                private int nInitialSimpleDefinition;

                protected Measure(String strName, boolean _bR, boolean _bO) {
                    super(strName, _bR, _bO);

                    ExchangeVariable simpleDefinitions[] = {  
                        new ExchangeVariable_Long("cod_measure", "Valor el campo COD_MEDIDA de CENBDM_MEDIDAS_FOR", true),
                    };
                    nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                }

                public Measure() {
                    // Measure passes true, false as its flags, while the request's row entries
                    // pass true, true.
                    this("measure", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                    
                public void setCodMeasure(java.lang.Long _value) throws InvalidResult {
                    writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], _value);
                    updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

            }
        }
    }    
    
}
