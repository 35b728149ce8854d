/*
 * Defines the request for a limit alarm report: a root holds one GlobalReport, which holds one
 * CenMamReport with a date range, two String ids and an alarm type. The root keeps a per-thread
 * Session, and the date getters use the user id from it to pass stored values through
 * CenBdiTimeZoneHelper.convertToServerDate. writeSession must therefore run on the same thread
 * before getBeginDate or getEndDate. Each exists method calls its getter and turns an
 * InvalidRequest into false, so callers can probe optional parts without handling the exception
 * themselves.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportLimitAlarmRequest extends Request, IValidable {
    GlobalReport getGlobalReport() throws InvalidRequest;

    boolean existsGlobalReport();

    class __CenMamReportLimitAlarm__
            extends ExchangeStructure3
    {
        /**
         * Start index of the root's only child, GlobalReport.
         */
        private int nInitialComplexDefinition;
        /**
         * The session that writeSession keeps for the calling thread. The date getters in
         * CenMamReport read it.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            // A thread that reads before any writeSession gets a new Session from here rather than
            // null, and the date getters then call getUser() on that fresh Session.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * This ExchangeStructure3 subclass forwards bRepeatable and then bMandatory, in the order
         * it receives them, unlike the ExchangeStructure classes in the fiscal files.
         */
        protected __CenMamReportLimitAlarm__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {new GlobalReport()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamReportLimitAlarm__() {
            this("CenMamReportLimitAlarm", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * ThreadLocal.set replaces the value only for the calling thread, so a session written on
         * one thread is not seen by getters called on another.
         */
        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }
        /**
         * Returns the calling thread's session and creates one through initialValue on first
         * access.
         */
        Session readSession() {
            return THREAD_SESSION.get();
        }

        public GlobalReport getGlobalReport()
                throws InvalidRequest
        {
            return (GlobalReport) (GlobalReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Returns false both when the block is absent and when reading it throws InvalidRequest.
         */
        public boolean existsGlobalReport() {
            try {
                return getGlobalReport() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }


    class GlobalReport
            extends ExchangeStructure3
    {
        /**
         * Start index of GlobalReport's only child, CenMamReport.
         */
        private int nInitialComplexDefinition;

        protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {new CenMamReport()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public GlobalReport() {
            this("GlobalReport", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public CenMamReport getCenMamReport()
                throws InvalidRequest
        {
            return (CenMamReport) (CenMamReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsCenMamReport() {
            try {
                return getCenMamReport() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public static class CenMamReport
                extends ExchangeStructure3
        {
            /**
             * Start index of the five fields: begin_date at +0, end_date at +1 (DateTime),
             * id_elementos at +2, id_parameter at +3 (String) and type_alarm at +4 (Long).
             */
            private int nInitialSimpleDefinition;

            protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true), new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true), new ExchangeVariable_String("id_elementos", "ID_SEC_ELEMENTOS", true), new ExchangeVariable_String("id_parameter", "ID_PARAMETER", true), new ExchangeVariable_Long("type_alarm", "Tipo de alarma relativo al elemento analizado", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public CenMamReport() {
                this("CenMamReport", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Converts the stored value to server time using the user id from the session written
             * by the calling thread. Because getUser().getId() is called every time, the session
             * must hold a user before any date getter runs.
             */
            public Date getBeginDate()
                    throws InvalidRequest
            {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenMamReportLimitAlarm__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsBeginDate() {
                try {
                    // The getter converts before it returns, so this is false if the converted
                    // value is null; exceptions other than InvalidRequest still propagate out of
                    // it.
                    return getBeginDate() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Date getEndDate()
                    throws InvalidRequest
            {
                // Reads offset 1 and converts it the same way as getBeginDate, so it needs the
                // same session user.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false), __CenMamReportLimitAlarm__.THREAD_SESSION.get().getUser().getId());
            }

            public boolean existsEndDate() {
                try {
                    return getEndDate() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public String getIdElementos()
                    throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdElementos() {
                try {
                    return getIdElementos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public String getIdParameter()
                    throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsIdParameter() {
                try {
                    return getIdParameter() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public long getTypeAlarm()
                    throws InvalidRequest
            {
                // Passes true to readFieldValue, unlike the other getters, and unboxes the Long
                // into a primitive long.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
            }

            public boolean existsTypeAlarm() {
                try {
                    // A primitive result cannot be compared to null, so presence means only that
                    // the call returned without InvalidRequest.
                    getTypeAlarm();
                    return true;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

        }


    }


}
