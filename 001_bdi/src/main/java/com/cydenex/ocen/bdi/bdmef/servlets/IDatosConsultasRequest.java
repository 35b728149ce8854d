/*
 * Describes a consultas request that is only read: a root holds one Peticiones container, which
 * holds Peticion entries with three string fields. Constructors register their child definitions
 * and keep the returned start index, and each getter adds a fixed position to that index before
 * reading through readFinalStructureForRead or readFieldValue. Callers walk the request with
 * getPeticiones, then getPeticionCount and getPeticion, then the field getters of each entry.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract exposing only the Peticiones block; no setters are declared.
 */
public interface IDatosConsultasRequest extends Request, IValidable {

    public Peticiones getPeticiones() throws InvalidRequest;

    static class __DatosConsultas__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __DatosConsultas__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Flags reach the base as mandatory then repeatable, the reverse of this constructor's
            // parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new Peticiones()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __DatosConsultas__() {
            this("DatosConsultas", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Peticiones getPeticiones() throws InvalidRequest {
            // Reads instance 0 of slot 0; the cast assumes the value stored there is a Peticiones,
            // the only type registered in that slot.
            return (Peticiones) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    static class Peticiones extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Peticiones(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new Peticion()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Peticiones() {
            this("Peticiones", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getPeticionCount() throws InvalidRequest {
            // Returns how many Peticion entries the request holds, read from position 0, the
            // single child definition.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Peticion getPeticion(int index) throws InvalidRequest {
            // Meant to be paired with getPeticionCount; the cast relies on Peticion being the only
            // type registered at position 0.
            return (Peticion) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        public static class Peticion extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Peticion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Offsets: DesMedida 0, FechaIni 1, FechaFin 2; only DesMedida is built with the
                // extra true argument.
                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("DesMedida", "Descripción medida", true), new ExchangeVariable_String("FechaIni", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"), new ExchangeVariable_String("FechaFin", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Peticion() {
                // Passes bRepeatable false and bMandatory true; the reversed super call gives the
                // base ("Peticion", true, false).
                this("Peticion", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public String getDesMedida() throws InvalidRequest {
                // The cast to String matches the ExchangeVariable_String definition; all three
                // getters pass false as the second argument to readFieldValue.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getFechaIni() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getFechaFin() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }
}
