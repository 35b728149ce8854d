/*
 * Describes the request for the next period date with time zone handling: an outer structure
 * holding a repeatable list of DateRequest entries. Each entry carries a reference date and time,
 * a period code and an include_ref_date flag, and the handler reads entries by index through
 * getDateRequestCount and getDateRequest. Reference dates are turned into server dates by
 * CenBdiTimeZoneHelper, using the user id of a Session kept in a per-thread field. The exists
 * methods turn an InvalidRequest into false instead of propagating it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiNextPeriodDateTZRequest extends Request, IValidable {

    public int getDateRequestCount() throws InvalidRequest;

    public DateRequest getDateRequest(int anInstance) throws InvalidRequest;

    public boolean existsDateRequest();

    public class __CenBdiNextPeriodDateTZ__ extends ExchangeStructure3 {

        /**
         * Index of the single DateRequest slot; every accessor below addresses it as
         * nInitialComplexDefinition + 0.
         */
        private int nInitialComplexDefinition;

        protected __CenBdiNextPeriodDateTZ__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new DateRequest(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiNextPeriodDateTZ__() {
            this("CenBdiNextPeriodDateTZ", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Stores the session of the current thread, the one DateRequest's date conversion reads
         * on that thread.
         */
        void writeSession(Session session) {
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return THREAD_SESSION.get();
        }

        public int getDateRequestCount() throws InvalidRequest {
            // Counts the DateRequest instances present in the slot. DateRequest's default
            // constructor sets the repeatable flag, so this may exceed one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public DateRequest getDateRequest(int anInstance) throws InvalidRequest {
            return (DateRequest) (DateRequest) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(anInstance);
        }

        public boolean existsDateRequest()
        {
            try
            {
                // Gives false both when no entries were sent (count 0) and when reading the count
                // throws InvalidRequest.
                return (getDateRequestCount() > 0);
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }

        /**
         * Held for each thread. It is a separate field from the session of the result
         * interface.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {

            protected Session initialValue() {
                // A thread that never called writeSession gets a new Session here rather than
                // null. A value written earlier on a reused thread stays until it is overwritten.
                return new Session();
            }
        };

    }

    public class DateRequest extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected DateRequest(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_DateTime("reference_date", "Fecha y hora de referencia para obtener la próxima fecha de periodo", true),
                    new ExchangeVariable_Long("period", "Código de periodicidad", true),
                    new ExchangeVariable_Long("include_ref_date", "1 para incluir la fecha de referencia como periodo válido.", true),};
            // The array order fixes the getters' offsets: reference_date 0, period 1,
            // include_ref_date 2. Reordering it without changing the offsets makes each getter
            // read another field.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public DateRequest() {
            this("DateRequest", true, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Converts using the id of the user in the thread's session, so a session with a user must
         * be in place before this is read.
         */
        public java.util.Date getReferenceDate() throws InvalidRequest {
            java.util.Date myReferenceDate = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            // Reads the raw field with the flag false, then hands it to convertToServerDate with
            // the user id. The session comes from the outer class's per-thread field, not from
            // this instance.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(myReferenceDate, __CenBdiNextPeriodDateTZ__.THREAD_SESSION.get().getUser().getId());
        }

        public boolean existsReferenceDate()
        {
            try
            {
                // Runs the full conversion, so this also depends on the thread's session having a
                // user. It reports false only when the read throws InvalidRequest.
                return (getReferenceDate() != null);
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }

        public long getPeriod() throws InvalidRequest {
            // Read with the flag true, then cast to Long and unboxed into the primitive return
            // type.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
        }

        public boolean existsPeriod()
        {
            try
            {
                // The value is discarded; only whether the read throws decides the answer.
                getPeriod();
                return true;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }

        public long getIncludeRefDate() throws InvalidRequest {
            // Same pattern as getPeriod, at offset 2. The field's description says 1 counts the
            // reference date itself as a valid period.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
        }

        public boolean existsIncludeRefDate()
        {
            try
            {
                getIncludeRefDate();
                return true;
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }

    }
}
