/*
 * Defines the result for a limit alarm report: a root holds one GlobalReport, which collects any
 * number of CenMamReport entries. Each entry carries an alarm description, a date range, an
 * element description, a central value and two limits, with the limits held as Strings. Writers
 * fill each entry through its setters, append it with addCenMamReport and attach the GlobalReport
 * with setGlobalReport. The date setters convert to client time with
 * CenBdiTimeZoneHelper.convertToClientDate, using the user id of the session from currentSession.
 * currentSession prefers the thread's session written by writeSession and otherwise falls back to
 * the static SESSION.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportLimitAlarmResult extends Result, IValidable {
    void setGlobalReport(GlobalReport myGlobalReport) throws InvalidResult;

    class __CenMamReportLimitAlarm__
            extends ExchangeStructure3
    {
        /**
         * Start index of the root's only child, GlobalReport.
         */
        private int nInitialComplexDefinition;
        /**
         * This SESSION belongs to this file's own nested class and is a separate field from the
         * one in ICenMamReportLimitAlarmRequest. The date setters below read the session written
         * through writeSession on the current thread, or this one if none was written, so setting
         * the request's session does not affect them.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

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
         * There is no initialValue override, so get() returns null on a thread that never called
         * writeSession; that null is what lets currentSession fall back to SESSION.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        /**
         * Writes both stores: the static SESSION, shared by every thread, and the calling thread's
         * slot. If thread A writes session a, a thread B that never wrote also sees a through the
         * fallback.
         */
        void writeSession(Session session) {
            SESSION = session;
            THREAD_SESSION.set(session);
        }
        Session readSession() {
            return currentSession();
        }
        /**
         * Static, so the nested CenMamReport setters can call it without a root instance; it
         * checks the thread's value first and then the shared field.
         */
        private static Session currentSession() {
            Session session = THREAD_SESSION.get();
            return session != null ? session : SESSION;
        }

        public void setGlobalReport(GlobalReport myGlobalReport)
                throws InvalidResult
        {
            // writeOnlyInstance stores the block as the only instance in the GlobalReport slot,
            // before the structure update runs on the same offset.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobalReport);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }


    class GlobalReport
            extends ExchangeStructure3
    {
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

        /**
         * addInstance appends another entry, so repeated calls build a list of reports, each
         * attached as a separate instance of the same child slot.
         */
        public void addCenMamReport(CenMamReport myCenMamReport)
                throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myCenMamReport);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * The index is passed unchanged to removeInstance with no check here, and the update then
         * runs on the same definition.
         */
        public void removeCenMamReport(int index)
                throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        public static class CenMamReport
                extends ExchangeStructure3
        {
            /**
             * Start index of the seven fields used by the setters below at offsets 0 to 6.
             */
            private int nInitialSimpleDefinition;

            protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Offsets 0 to 6: des_alarma, begin_date, end_date, des_elemento, central,
                // limit_max and limit_aux. The last three omit the third constructor argument,
                // which the first four pass as true.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("des_alarma", "Nombre de la alarma", true), new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true), new ExchangeVariable_DateTime("end_date", "Fecha de fin para el informe", true), new ExchangeVariable_String("des_elemento", "", true), new ExchangeVariable_String("central", ""), new ExchangeVariable_String("limit_max", "Valor del limite principal de la alarma que se esta analizando"), new ExchangeVariable_String("limit_aux", "Valor del limite auxiliar.")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public CenMamReport() {
                // Passes bRepeatable true; this is the only block in this file built repeatable.
                this("CenMamReport", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setDesAlarma(String myDesAlarma)
                    throws InvalidResult
            {
                // Each setter writes and then updates the same offset, and both must stay in step
                // with the array order in the constructor.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myDesAlarma);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setBeginDate(Date myBeginDate)
                    throws InvalidResult
            {
                // The date is converted before it is stored, so the field holds client time. The
                // user id is read on every call, so a session with a user must be reachable
                // through currentSession.
                myBeginDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myBeginDate, __CenMamReportLimitAlarm__.currentSession().getUser().getId());
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myBeginDate);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setEndDate(Date myEndDate)
                    throws InvalidResult
            {
                // Same conversion as setBeginDate, stored at offset 2 for end_date.
                myEndDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myEndDate, __CenMamReportLimitAlarm__.currentSession().getUser().getId());
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myEndDate);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setDesElemento(String myDesElemento)
                    throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myDesElemento);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setCentral(String myCentral)
                    throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCentral);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setLimitMax(String myLimitMax)
                    throws InvalidResult
            {
                // Limits are written as Strings, so callers format numeric limits before passing
                // them.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myLimitMax);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setLimitAux(String myLimitAux)
                    throws InvalidResult
            {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myLimitAux);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

        }


    }


}
