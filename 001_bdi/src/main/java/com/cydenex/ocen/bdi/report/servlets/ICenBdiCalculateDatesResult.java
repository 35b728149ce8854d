/*
 * Defines the shape of a result that carries a list of pairs, each a long cod_for and a date,
 * nested as root, then global, then listFor, then data. A caller builds it bottom-up: fill each
 * Data with setCodFor and setDate, add it to a ListFor with addData, put the ListFor into a Global
 * with setListFor, then pass the Global to setGlobal. Each level's protected constructor registers
 * its child definitions and keeps the index they start at. Its public constructor then attaches a
 * StructureArrangerNudeImpl, and each setter writes at that index plus a fixed offset before
 * calling the matching update method.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiCalculateDatesResult extends Result, IValidable {

    public void setGlobal(Global value) throws InvalidResult;

    /**
     * Root structure named CenBdiCalculateDates, with one complex child, Global, at offset 0.
     */
    class __CenBdiCalculateDates__ extends ExchangeStructure {
        protected __CenBdiCalculateDates__(String strName, boolean bRepeatable, boolean bMandatory){
            // The flags reach super as name, bMandatory, bRepeatable, not in this constructor's
            // own parameter order; the public constructor passes false for both, so for it the
            // order has no effect.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Global()
            };
            // Keeps the index returned by appendComplexDefinitions; setGlobal adds offset 0 to it,
            // so the order of the array above fixes each child's offset.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public __CenBdiCalculateDates__() {
            this("CenBdiCalculateDates", false, false);
            // Runs only after this(...) has registered the child definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public void setGlobal(Global value) throws InvalidResult {
            // writeOnlyInstance puts the value in as the single Global instance; the update on the
            // next line must use the same offset as this write.
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
//-------------------------------
        private int nInitialComplexDefinition;
    }
    class Global extends ExchangeStructure {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new ListFor()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public Global() {
            this("global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public void setListFor(ListFor value) throws InvalidResult {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
//-------------------------------
        static public class ListFor extends ExchangeStructure {
            protected ListFor(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] complexDefinitions = {
                    new Data()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }
//-------------------------------
            public ListFor() {
                this("listFor", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
//-------------------------------
            public void addData(Data value) throws InvalidResult {
                // Uses addInstance instead of writeOnlyInstance, so this slot holds several Data
                // entries; removeData drops one by its index.
                readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(value);
                updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }
//-------------------------------
            public void removeData(int index) throws InvalidResult {
                readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }
//-------------------------------
            static public class Data extends ExchangeStructure {
                protected Data(String strName, boolean bRepeatable, boolean bMandatory){
                    super(strName, bMandatory, bRepeatable);
                    // cod_for sits at offset 0 and date at offset 1; setCodFor and setDate rely on
                    // this order.
                    ExchangeVariable[] simpleDefinitions = {
                    	   new ExchangeVariable_Long("cod_for", "Identificador de la formula", true),
                    	   new ExchangeVariable_DateTime("date", "Fecha calculada", true)
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }
//-------------------------------
                public Data() {
                    // Both flags are true, so Data gets the same settings whichever way super
                    // reads the two booleans.
                    this("data", true, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
//-------------------------------
                public void setCodFor(Long value) throws InvalidResult {
                    writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
                    updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
                }
//-------------------------------
                public void setDate(Date value) throws InvalidResult {
                    writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], value);
                    updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
                }
//-------------------------------
                private int nInitialSimpleDefinition;
            }
//-------------------------------
            private int nInitialComplexDefinition;
        }
//-------------------------------
        private int nInitialComplexDefinition;
    }
//-------------------------------
}
