/*
 * Defines the request for generating a report: a root structure holds one Global that carries a
 * date-time field and a string field, both read through getters. These classes extend
 * ExchangeStructure3, pass their flags in parameter order and attach the second nude arranger.
 * Reading the date depends on a session. writeSession must be called on the root before
 * getFechaGen, so that the date is converted using that session's user. The session is looked up
 * per thread first, with a static value as the fallback.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportCGEGenerateRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;
    public boolean existsGlobal();

    public static class __CenMamReportCGEGenerate__ extends ExchangeStructure3 {
        /**
         * Index where the single Global definition begins; getGlobal reads offset 0 from it.
         */
        private int nInitialComplexDefinition;

        //Sesión
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Checked first by currentSession and set only by writeSession. Nothing in this class
         * removes it, so the value stays on the thread until writeSession runs again there.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        protected __CenMamReportCGEGenerate__(String strName, boolean bRepeatable, boolean bMandatory) {

            // ExchangeStructure3 takes the flags repeatable first, matching this constructor's
            // parameter order.
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] arrDefs = {new Global()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamReportCGEGenerate__() {
            this("CenMamReportCGEGenerate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * SESSION is static, so replacing it affects every instance of this class; the session is
         * also kept for the current thread, which is what readSession returns. It is a
         * separate field from the SESSION of the same name in the result interface.
         */
        void writeSession(Session session) {
            SESSION = session;
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return currentSession();
        }

        /**
         * The thread's value takes priority and the static SESSION is the fallback.
         * Global.getFechaGen reaches the session through this method.
         */
        private static Session currentSession() {
            Session session = THREAD_SESSION.get();
            return session != null ? session : SESSION;
        }

        public Global getGlobal() throws InvalidRequest {
            // readInstance(0) returns the first instance of the only complex child, which is then
            // cast to Global.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsGlobal() {
            // Only InvalidRequest is turned into false; otherwise the result reports whether a
            // Global instance was found.
            boolean check = false;
            try {
                check = getGlobal()!= null;
            } catch (InvalidRequest ex) {
                check = false;
            }
            return check;
        }
    }


    public static class Global extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bRepeatable, bMandatory);

            // fecha_gen at offset 0 is built with an extra true argument and action at offset 1
            // without it; the getters rely on these offsets.
            ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_DateTime("fecha_gen", "", true)
                            ,new ExchangeVariable_String("action", "")
            };

             nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Date getFechaGen() throws InvalidRequest {
            Date fecha = (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            // The date is converted using the user id from the current thread's session (or the
            // static SESSION if none was written), so a session with a
            // user must be set before this call. If getUser() returned null, getId() would throw
            // NullPointerException.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(fecha, __CenMamReportCGEGenerate__.currentSession().getUser().getId());
        }
        /**
         * Returns false on InvalidRequest or a null date. A runtime exception from the session
         * lookup or the time-zone conversion inside getFechaGen is not caught here and propagates.
         */
        public boolean existsFechaGen() {
            boolean check = false;
            try {
                check = getFechaGen()!= null;
            } catch (InvalidRequest ex) {
                check = false;
            }
            return check;
        }

        public String getAction() throws InvalidRequest {
            // Unchecked cast, which relies on the stored value being a String.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        public boolean existsAction() {
            boolean check = false;
            try {
                check = getAction()!= null;
            } catch (InvalidRequest ex) {
                check = false;
            }
            return check;
        }
    }
}
