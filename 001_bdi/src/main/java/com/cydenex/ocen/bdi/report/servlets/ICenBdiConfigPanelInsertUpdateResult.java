/*
 * Defines the shape of a result that returns a single long id_configure, wrapped in a global under
 * a root named CenBdiConfigPanelInsertUpdate. A caller fills a Global with setIdConfigure and
 * hands it to setGlobal. Each setter writes its value at the stored starting index plus offset 0,
 * then calls the update method for that same definition. Unlike the matching request, it is built
 * on ExchangeStructure with a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiConfigPanelInsertUpdateResult extends Result, IValidable {

    public void setGlobal(Global value) throws InvalidResult;

    class __CenBdiConfigPanelInsertUpdate__ extends ExchangeStructure {
        protected __CenBdiConfigPanelInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
            // Passes name, bMandatory, bRepeatable to super, not in this constructor's own flag
            // order; both flags are false when called from the public constructor.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Global()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
//-------------------------------
        public __CenBdiConfigPanelInsertUpdate__() {
            this("CenBdiConfigPanelInsertUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public void setGlobal(Global value) throws InvalidResult {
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
            	   new ExchangeVariable_Long("id_configure", "Identificador de la configuraci\u00f3n", true)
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
            // writeFieldValueObj takes the Long as an Object, and updateSimpleStructure then
            // receives the same definition; both use offset 0 because id_configure is the only
            // field.
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
        }
//-------------------------------
        private int nInitialSimpleDefinition;
    }
//-------------------------------
}
