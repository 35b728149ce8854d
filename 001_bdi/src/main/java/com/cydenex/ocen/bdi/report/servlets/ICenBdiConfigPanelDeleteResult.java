/*
 * Defines the shape of a result that returns one long id_configure inside a global, under a root
 * named CenBdiConfigPanelDelete. The caller creates a Global, sets the id with setIdConfigure, and
 * passes it to setGlobal. Each setter writes at the stored starting index plus offset 0 and then
 * calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiConfigPanelDeleteResult extends Result, IValidable {

    public void setGlobal(Global value) throws InvalidResult;

    class __CenBdiConfigPanelDelete__ extends ExchangeStructure {
        protected __CenBdiConfigPanelDelete__(String strName, boolean bRepeatable, boolean bMandatory){
            // Flags go to super as name, bMandatory, bRepeatable; both are false when called from
            // the public constructor.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Global()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public __CenBdiConfigPanelDelete__() {
            this("CenBdiConfigPanelDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public void setGlobal(Global value) throws InvalidResult {
            // Stores the value as the single Global instance, then updates the same definition;
            // the write and the update must keep the same offset.
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(value);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
//-------------------------------
        private int nInitialComplexDefinition;
    }
    class Global extends ExchangeStructure {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
            	   new ExchangeVariable_Long("id_configure", "Identificador de la configuraci\u00f3n.", true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }
//-------------------------------
        public Global() {
            this("global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public void setIdConfigure(Long value) throws InvalidResult {
            // id_configure is Global's only simple field, so offset 0 is the whole of its content.
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }
//-------------------------------
        private int nInitialSimpleDefinition;
    }
//-------------------------------
}
