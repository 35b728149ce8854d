/*
 * Declares the output of CenBdiComunNewModifySearches: a root structure holding one busqueda
 * record that carries the filter id and the optimistic-lock value back to the caller. Each setter
 * writes a value into the slot at the stored start index plus a fixed offset. It then passes that
 * same definition to the base class's update method.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * 
 * Parametros de salida de CenBdiComunNewModifySearches
 * 
 */
public interface ICenBdiComunNewModifySearchesResult extends Result, IValidable {
    public void setBusqueda(Busqueda myBusqueda) throws InvalidResult;
    public static class __CenBdiComunNewModifySearches__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Static, so writeSession changes the Session seen by every instance of this result
         * structure, not only the receiver.
         */
        static Session SESSION = new Session() { @Override protected Session initialValue() { return new Session(); }  };
        protected __CenBdiComunNewModifySearches__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] arrCmxDefinitions = 
            {
                new Busqueda()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(arrCmxDefinitions);
        }
        public __CenBdiComunNewModifySearches__() {
            this("CenBdiComunNewModifySearches", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session session) {
            this.SESSION = session;
        }
        Session readSession() {
            return this.SESSION;
        }
        public void setBusqueda(Busqueda myBusqueda) throws InvalidResult {
            // Writes the record as the only instance of the busqueda child, then updates that same
            // child definition; both steps use offset 0.
            readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(myBusqueda);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition+0]);
        }
    }
    /**
     * Estructura que describe el tipo Busqueda
     */
    public static class Busqueda extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        protected Busqueda(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order sets the setter offsets: id_filtr_filtrado at 0 and optimist_lock at 1.
            ExchangeVariable[] arrSplDefinitions = 
            {
                new ExchangeVariable_Long("id_filtr_filtrado", "Id de CENBDT_FILTR_FILTRADOS", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(arrSplDefinitions);
        }
        public Busqueda() {
            this("busqueda", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public void setIdFiltrFiltrado(long myIdFiltrFiltrado) throws InvalidResult {
            // The primitive is boxed before it is written, and only afterwards is the same
            // definition passed to updateSimpleStructure, the order every setter here follows.
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0], new Long(myIdFiltrFiltrado));
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
        }
        public void setOptimistLock(long myOptimistLock) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1], new Long(myOptimistLock));
            updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
        }
    }
}
