/*
 * Reads a synchronisation request made of a repeatable list of Registro entries under one root
 * structure. The root registers Registro as its only child definition, and callers read the count
 * and then fetch entries by position. Each Registro exposes six String fields read by fixed
 * offset, with an exists method that turns a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Read-side contract: count the Registro entries, fetch one by position, or test whether any are
 * present.
 */
public interface ICenManSincronizeDataPciRequest extends Request, IValidable {
    int getRegistroCount() throws InvalidRequest;
    Registro getRegistro(int n) throws InvalidRequest;
    boolean existsRegistro();

    /**
     * Root structure of the request, with one repeatable child slot for Registro entries.
     */
    class __CenManSincronizeDataPci__ extends ExchangeStructure3 {
        /**
         * Default session. writeSession and readSession keep their session per thread.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Each thread gets its own Session, created by initialValue on the first get without a
         * prior set; this is the field that writeSession and readSession use.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManSincronizeDataPci__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefs = {new Registro()};
            // Base index of the child slot; offset 0 is the Registro template, the only entry in
            // complexDefs.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
        }

        public __CenManSincronizeDataPci__() {
            this("CenManSincronizeDataPci", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return THREAD_SESSION.get();
        }

        public int getRegistroCount() throws InvalidRequest {
            // Counts the instances in the child slot, opened in read mode.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Registro getRegistro(int n) throws InvalidRequest {
            // n is a position from 0 up to getRegistroCount() minus 1. The result is cast to
            // Registro because that slot holds only the Registro definition.
            return (Registro) (Registro) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        public boolean existsRegistro() {
            // Gives false both for an empty list and when reading the count throws InvalidRequest.
            // For example, a request with 2 entries gives true, and one with 0 entries gives
            // false.
            try {
                return getRegistroCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        private int nInitialComplexDefinition;

    }


    /**
     * One action to synchronise, read field by field through fixed offsets.
     */
    class Registro extends ExchangeStructure3 {
        protected Registro(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets: accion 0, tabla 1, codigo 2, descripcion 3, descripcionLarga 4,
            // nombrePersonal 5. Only accion and tabla pass the extra true argument to their
            // definitions.
            ExchangeVariable[] simpleDefs = {
                    new ExchangeVariable_String("accion", "Acci\u00c3\u00b3n a realizar A-Alta/B-Baja/M-Modificacion", true),
                    new ExchangeVariable_String("tabla", "C\u00c3\u00b3digo de la tabla sobre la que realizar la accion", true),
                    new ExchangeVariable_String("codigo", "C\u00c3\u00b3digo del registro o del supervisor"),
                    new ExchangeVariable_String("descripcion", "Descripci\u00c3\u00b3n del registro"),
                    new ExchangeVariable_String("descripcionLarga", "Descripci\u00c3\u00b3n del registro"),
                    new ExchangeVariable_String("nombrePersonal", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
        }

        public Registro() {
            this("registro", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getAccion() throws InvalidRequest {
            // The stored value is returned as a String without change. Nothing in this class
            // checks accion against the codes listed in its description.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsAccion() {
            // Each exists method returns false either when the field is null or when reading it
            // throws InvalidRequest, so callers can't tell a missing field from an invalid one.
            try {
                return getAccion() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getTabla() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsTabla() {
            try {
                return getTabla() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getCodigo() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsCodigo() {
            try {
                return getCodigo() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getDescripcion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsDescripcion() {
            try {
                return getDescripcion() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getDescripcionLarga() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsDescripcionLarga() {
            try {
                return getDescripcionLarga() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getNombrePersonal() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsNombrePersonal() {
            try {
                return getNombrePersonal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Set once in the constructor and used as the base for all six getters.
         */
        private int nInitialSimpleDefinition;

    }


}
