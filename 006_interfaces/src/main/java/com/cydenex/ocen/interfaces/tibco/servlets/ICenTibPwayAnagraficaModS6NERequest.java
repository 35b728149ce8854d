/*
 * Lays out a request on ExchangeStructure3 whose root holds one PwayAnagraficaModS6NE record of
 * eight fields, with a typed getter and an exists check for each field. Constructors append field
 * and child definitions and keep the returned base indices, and the getters add fixed positions to
 * those bases. The root class holds a per-thread Session. writeSession must run on the same thread
 * before getTimestamp, because that getter converts the raw DateTime with the user id of that
 * thread's Session. Each exists method turns an InvalidRequest from its getter into false.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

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

/**
 * Besides the record getter, callers get existsPwayAnagraficaModS6NE to test for the record
 * without handling InvalidRequest.
 */
public interface ICenTibPwayAnagraficaModS6NERequest extends Request, IValidable {

    public PwayAnagraficaModS6NE getPwayAnagraficaModS6NE() throws InvalidRequest;

    public boolean existsPwayAnagraficaModS6NE();

    static class __CenTibPwayAnagraficaModS6NE__ extends ExchangeStructure3 {

        /**
         * Base index where the single child record was appended.
         */
        private int nInitialComplexDefinition;
        /**
         * Per-thread Session. writeSession sets it for the calling thread, and getTimestamp reads
         * the one of its thread.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {

            // A thread that never called writeSession gets its own new Session from here on its
            // first get.
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenTibPwayAnagraficaModS6NE__(String strName, boolean bRepeatable, boolean bMandatory) {
            // ExchangeStructure3 receives the flags in the same order as this constructor's
            // parameters.
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {new PwayAnagraficaModS6NE()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenTibPwayAnagraficaModS6NE__() {
            this("CenTibPwayAnagraficaModS6NE", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Nothing in this class removes the value, so a reused thread keeps the last session
         * written on it until it is replaced.
         */
        void writeSession(Session session) {
            SESSION.set(session);
        }

        Session readSession() {
            return SESSION.get();
        }

        public PwayAnagraficaModS6NE getPwayAnagraficaModS6NE() throws InvalidRequest {
            return (PwayAnagraficaModS6NE) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * A null record and an InvalidRequest both give false, so the result does not tell a
         * missing record from a failed read.
         */
        public boolean existsPwayAnagraficaModS6NE() {
            try {
                return getPwayAnagraficaModS6NE() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }

    static class PwayAnagraficaModS6NE extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected PwayAnagraficaModS6NE(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // No entry here passes a third argument; positions 0 to 7 follow the getters in order,
            // with Timestamp last at 7 as the only DateTime.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodInventory", ""),
                new ExchangeVariable_String("CodSuccess", ""),
                new ExchangeVariable_String("DesSuccess", ""),
                new ExchangeVariable_Long("IdModS6", ""),
                new ExchangeVariable_String("IdMsg", ""),
                new ExchangeVariable_String("SapSystem", ""),
                new ExchangeVariable_String("SapClient", ""),
                new ExchangeVariable_DateTime("Timestamp", "")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public PwayAnagraficaModS6NE() {
            this("PwayAnagraficaModS6NE", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * String getters pass false and return the cast object, and their exists companions treat
         * null as absent.
         */
        public String getCodInventory() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsCodInventory() {
            try {
                return getCodInventory() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getCodSuccess() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsCodSuccess() {
            try {
                return getCodSuccess() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getDesSuccess() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsDesSuccess() {
            try {
                return getDesSuccess() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * IdModS6 at position 3 is the only Long, read with true as the second argument and
         * unboxed.
         */
        public long getIdModS6() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
        }

        /**
         * A long cannot be null, so existence depends only on whether the read throws
         * InvalidRequest; a NullPointerException from unboxing is not caught here.
         */
        public boolean existsIdModS6() {
            try {
                getIdModS6();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getIdMsg() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsIdMsg() {
            try {
                return getIdMsg() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getSapSystem() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsSapSystem() {
            try {
                return getSapSystem() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getSapClient() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsSapClient() {
            try {
                return getSapClient() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public Date getTimestamp() throws InvalidRequest {
            // The raw DateTime is converted to server time for the user held in this thread's
            // SESSION, not in any state of this instance.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false), __CenTibPwayAnagraficaModS6NE__.SESSION.get().getUser().getId());
        }

        /**
         * The check runs the full conversion and SESSION lookup, and gives false only for
         * InvalidRequest or a null converted Date; any other exception propagates.
         */
        public boolean existsTimestamp() {
            try {
                return getTimestamp() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }
}
