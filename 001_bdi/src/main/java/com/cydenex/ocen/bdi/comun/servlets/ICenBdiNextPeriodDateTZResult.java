/*
 * Describes the reply for the next period date with time zone handling: an outer structure
 * collecting repeatable DateResult entries. Each entry holds the reference date echoed from the
 * request, the period code and the computed result date. The handler fills DateResult objects
 * through their setters and attaches or detaches them with addDateResult and removeDateResult.
 * Both date setters convert server dates to client dates via CenBdiTimeZoneHelper, using the user
 * id from this interface's own per-thread Session. That means writeSession on this class has to
 * run on the same thread first, even if the request side already stored a session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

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

public interface ICenBdiNextPeriodDateTZResult extends Result, IValidable {

    public void addDateResult(DateResult instance) throws InvalidResult;

    public void removeDateResult(int anInstance) throws InvalidResult;

    public class __CenBdiNextPeriodDateTZ__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected __CenBdiNextPeriodDateTZ__(
                String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new DateResult(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiNextPeriodDateTZ__() {
            this("CenBdiNextPeriodDateTZ", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the session of the current thread only. The request interface keeps its
         * own.
         */
        void writeSession(
                Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return THREAD_SESSION.get();
        }

        public void addDateResult(DateResult instance) throws InvalidResult {
            // Appends the entry to the DateResult slot, then calls updateComplexStructure for that
            // same slot, as removeDateResult also does after each removal.
            readFinalStructureForWrite(
                    nInitialComplexDefinition
                            + 0).addInstance(instance);
            updateComplexStructure(
                    complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeDateResult(int anInstance) throws InvalidResult {
            // Takes a position within the DateResult slot, not a DateResult object.
            readFinalStructureForWrite(
                    nInitialComplexDefinition + 0).removeInstance(anInstance);
            updateComplexStructure(
                    complexDefinitions[nInitialComplexDefinition + 0]);
        }

        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {

            protected Session initialValue() {
                return new Session();
            }
        };

    }

    public class DateResult extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected DateResult(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_DateTime("reference_date", "Fecha y hora de referencia que se envio en la peticion", true),
                    new ExchangeVariable_Long("period", "Código de periodicidad", true), new ExchangeVariable_DateTime("result_date", "Fecha y hora obtenida", true), };
                    // Offsets follow this order: reference_date 0, period 1, result_date 2.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public DateResult() {
            // Repeatable, so the outer list may hold several entries.
            this("DateResult", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Uses the user in this interface's session, which must be set before any date setter
         * runs.
         */
        public void setReferenceDate(java.util.Date myReferenceDate) throws InvalidResult {
            // The argument is replaced by its converted value before it is written, so the stored
            // field holds the client-side date rather than the date passed in.
            myReferenceDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myReferenceDate, __CenBdiNextPeriodDateTZ__.THREAD_SESSION.get().getUser().getId());
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReferenceDate);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setPeriod(long myPeriod) throws InvalidResult {
            // The period needs no session: the long is boxed and written without conversion.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new java.lang.Long(myPeriod));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setResultDate(java.util.Date myResultDate) throws InvalidResult {
            // Applies the same conversion as setReferenceDate, at offset 2.
            myResultDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myResultDate, __CenBdiNextPeriodDateTZ__.THREAD_SESSION.get().getUser().getId());
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myResultDate);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

    }
}
