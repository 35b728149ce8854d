/*
 * Describes the exchange layout of a request that recognizes an alarm, and reads its fields back,
 * converting its two timestamps through the user's time zone. The root holds one Global, which
 * holds one CenMamAlarmValues block with the alarm id, alarm date, observations, recognizing user,
 * recognition date and alarm value. The root and each CenMamAlarmValues start with the shared
 * static SESSION. writeSession stores a session on the root and copies it onto the
 * CenMamAlarmValues reached through getGlobal. The date getters convert with the user of whatever
 * session that instance holds.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Contract exposing the Global block; __CenMamAlarmsRecognize__ has matching getGlobal and
 * existsGlobal methods.
 */
public interface ICenMamAlarmsRecognizeRequest extends Request, IValidable {

    Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    static class __CenMamAlarmsRecognize__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;
        /**
         * Shared default session: one static object used by every root and every CenMamAlarmValues
         * until writeSession replaces it. Its initialValue override returns a new Session.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        
        protected __CenMamAlarmsRecognize__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        public __CenMamAlarmsRecognize__() {
            this("CenMamAlarmsRecognize", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Starts as SESSION; only writeSession changes it.
         */
        private Session session = SESSION;

        // Session of this request, handed to its alarm values (read after the fill) for their dates.
        void writeSession(Session session) {
            // The root keeps the new session even when the copy below does not happen.
            this.session = session;
            // An InvalidRequest while reading Global or its values is swallowed, leaving the
            // values with their previous session.
            try {
                Global global = getGlobal();
                // Skips the copy when no Global or no alarm values were read.
                if (global != null && global.getCenMamAlarmValues() != null) {
                    // Assigning the private field works because both classes are nested in the
                    // same interface.
                    global.getCenMamAlarmValues().session = session;
                }
            } catch (InvalidRequest ignore) {
            }
        }

        /**
         * Returns the session last stored by writeSession, or SESSION if it was never called.
         */
        Session readSession() {
            return session;
        }

        public Global getGlobal() throws InvalidRequest {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }
    }

    static class Global extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        /**
         * Appends the one CenMamAlarmValues definition at complex offset 0; Global has no simple
         * fields.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                new CenMamAlarmValues()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public CenMamAlarmValues getCenMamAlarmValues() throws InvalidRequest {
            return (CenMamAlarmValues) ((CenMamAlarmValues) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public boolean existsCenMamAlarmValues() {
            try {
                return getCenMamAlarmValues() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }
        
        /**
         * Alarm recognition values at simple offsets 0 to 5, in constructor order: id_alarm,
         * date_alarm_ts, observations, recognized_by, date_recognized_ts and value.
         */
        public static class CenMamAlarmValues extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;
            /**
             * Session used for the date conversions; writeSession on the root replaces it.
             */
            private Session session = __CenMamAlarmsRecognize__.SESSION;

            protected CenMamAlarmValues(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_alarm", "ALARM ID", true),
                    new ExchangeVariable_DateTime("date_alarm_ts", "DATE ALARM", true),
                    new ExchangeVariable_String("observations", "COMMENTS"),
                    new ExchangeVariable_Long("recognized_by", "USER", true),
                    new ExchangeVariable_DateTime("date_recognized_ts", "DATE RECOGNIZE", true),
		            new ExchangeVariable_Double("value", "VALUE for ALARM", true)
                };
		        nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
            }

            /**
             * The exchange name is CenMam_alarm_values, not the class name; the repeatable and
             * mandatory flags are both false.
             */
            public CenMamAlarmValues() {
                this("CenMam_alarm_values", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdAlarm() throws InvalidRequest {
                return (Long) ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            }

            public boolean existsIdAlarm() {
                try {
                    return getIdAlarm() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            /**
             * Reads offset 1 and converts it with CenBdiTimeZoneHelper for the id of the session's
             * user, so the session must hold a user before this is called.
             */
            public Date getDateAlarmTs() throws InvalidRequest {
                Date data = (Date) ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
 		        return CenBdiTimeZoneHelper.getInstance().convertToServerDate(data, session.getUser().getId());
            }

            /**
             * Calls the converting getter, so only an InvalidRequest becomes false; anything else
             * the conversion throws passes through.
             */
            public boolean existsDateAlarmTs() {
                try {
                    return getDateAlarmTs() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            /**
             * Offset 2; observations is returned as read, with no conversion.
             */
            public String getObservations()  throws InvalidRequest {
                return (String) ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
            }

            public boolean existsObservations() {
                try {
                    return getObservations()!= null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            /**
             * Offset 3 holds the recognizing user's id as a Long.
             */
            public Long getRecognizedBy()  throws InvalidRequest {
                return (Long) ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
            }

            public boolean existsRecognizedBy() {
                try {
                    return getRecognizedBy()!= null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            /**
             * Same conversion as getDateAlarmTs, applied to offset 4.
             */
            public Date getDateRecognizedTs() throws InvalidRequest {
                Date data = (Date) ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
 		        return CenBdiTimeZoneHelper.getInstance().convertToServerDate(data, session.getUser().getId());
            }

            public boolean existsDateRecognizedTs() {
                try {
                    return getDateRecognizedTs() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }    	

            /**
             * Offset 5, the last field, read as Double with no conversion.
             */
            public Double getValue()  throws InvalidRequest {
                return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
            }

            public boolean existsValue() {
                try {
                    return getValue()!= null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }
        }
    }
}
