/*
 * Defines the shape of a request read on the server: a root named CenBdiConfigPanelDelete holding
 * one global with a long id_configure and a long optimist_lock. Each constructor registers its
 * definitions and keeps their starting index. The getters read at that index plus a fixed offset,
 * so the definition arrays fix what each getter returns.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiConfigPanelDeleteRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;

    class __CenBdiConfigPanelDelete__ extends ExchangeStructure {
        protected __CenBdiConfigPanelDelete__(String strName, boolean bRepeatable, boolean bMandatory){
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
        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the Global slot and casts it to Global; an InvalidRequest from
            // the read is not caught here.
            return (Global)readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
//-------------------------------
        private int nInitialComplexDefinition;
    }
    class Global extends ExchangeStructure {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            // id_configure is offset 0 and optimist_lock offset 1; optimist_lock is the only one
            // built without the third constructor argument.
            ExchangeVariable[] simpleDefinitions = {
            	   new ExchangeVariable_Long("id_configure", "Identificador de la configuraci\u00f3n.", true),
            	   new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }
//-------------------------------
        public Global() {
            this("global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
//-------------------------------
        public Long getIdConfigure() throws InvalidRequest {
            // Casts to Long, matching the ExchangeVariable_Long at offset 0; reordering the array
            // above would make this read another field.
            return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }
//-------------------------------
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }
//-------------------------------
        private int nInitialSimpleDefinition;
    }
//-------------------------------
}
