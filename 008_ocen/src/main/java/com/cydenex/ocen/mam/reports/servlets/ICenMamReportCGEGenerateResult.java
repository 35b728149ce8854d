/*
 * Builds the result of report generation: a root holds one Global whose setters write a date-time
 * and a Long. The root class has its own static and per-thread session, separate from the
 * request's. setFechaGen looks the user up through that session, so writeSession must be called on
 * this root before the date is set. As elsewhere, setters write at the start index recorded by the
 * constructor plus a fixed offset, then update the same definition.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportCGEGenerateResult extends Result, IValidable {

    public void setGlobal(Global p_global) throws InvalidResult;

    public static class __CenMamReportCGEGenerate__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        //Sesión
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Kept per thread, so each thread sees the session last written on it, and currentSession
         * consults it before the static SESSION.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        /**
         * Private, but Global can still call it because both classes are nested in the same
         * interface.
         */
        private static Session currentSession() {
            Session session = THREAD_SESSION.get();
            return session != null ? session : SESSION;
        }

        protected __CenMamReportCGEGenerate__(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] arrDefs = {new Global()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamReportCGEGenerate__() {
            this("CenMamReportCGEGenerate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            // The shared static field is assigned together with the thread value, so a thread that
            // never wrote a session falls back to the session most recently written by any thread.
            SESSION = session;
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return currentSession();
        }

        public void setGlobal(Global p_global) throws InvalidResult {
            // Stores p_global as the only instance of the complex child, then updates that same
            // definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(p_global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    public static class Global extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bRepeatable, bMandatory);

            // fecha_gen is offset 0 and terminado offset 1 for the setters below.
            ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_DateTime("fecha_gen", "")
                            ,new ExchangeVariable_Long("terminado", "")
                        };

             nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setFechaGen(Date p_fecha_gen) throws InvalidResult {
            // The date is converted to the client's zone for the user of the current session before it is
            // written. This mirrors getFechaGen in the request, which converts back to server
            // time.
            p_fecha_gen = CenBdiTimeZoneHelper.getInstance().convertToClientDate(p_fecha_gen, __CenMamReportCGEGenerate__.currentSession().getUser().getId());
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], p_fecha_gen);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setTerminado(Long p_id_terminado) throws InvalidResult {
            // The boxed Long is written as given, null included, with no conversion, unlike the
            // date setter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], p_id_terminado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
