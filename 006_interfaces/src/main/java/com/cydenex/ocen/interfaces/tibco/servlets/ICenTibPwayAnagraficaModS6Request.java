/*
 * Lays out a request whose root holds one PwayAnagraficaModS6 record, with six string fields, one
 * long field and a repeatable ListChecks list of four string fields per entry, all read through
 * typed getters. Constructors append definitions in a fixed order and store the base indices the
 * append calls return. Every getter reads base plus a fixed position, so reordering a definition
 * array moves getters onto other fields. Each getter has an exists companion that maps
 * InvalidRequest to false, and for the list, existence means at least one entry. The root class
 * keeps one static Session shared by every instance and thread; writeSession replaces it and
 * readSession returns it.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * The interface exposes the single record and an exists test for it; the nested classes give the
 * layout the record is read from.
 */
public interface ICenTibPwayAnagraficaModS6Request extends Request, IValidable {

    public PwayAnagraficaModS6 getPwayAnagraficaModS6() throws InvalidRequest;

    public boolean existsPwayAnagraficaModS6();

    static class __CenTibPwayAnagraficaModS6__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;
        /**
         * This is one plain static reference, not a per-thread holder, so a writeSession from any
         * instance replaces the value that every instance and thread then reads through
         * readSession.
         */
        static Session SESSION = new Session() {

            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Exactly one child record is appended, so getPwayAnagraficaModS6 reads complex offset 0
         * from the stored base.
         */
        protected __CenTibPwayAnagraficaModS6__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {new PwayAnagraficaModS6()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenTibPwayAnagraficaModS6__() {
            this("CenTibPwayAnagraficaModS6", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Only instance 0 of the child is returned.
         */
        public PwayAnagraficaModS6 getPwayAnagraficaModS6() throws InvalidRequest {
            return (PwayAnagraficaModS6) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * A null record and an InvalidRequest both give false.
         */
        public boolean existsPwayAnagraficaModS6() {
            try {
                return getPwayAnagraficaModS6() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }

    static class PwayAnagraficaModS6 extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Entry type of the check list, which its default constructor marks repeatable and not
         * mandatory.
         */
        public static class ListChecks extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected ListChecks(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Positions 0 through 3 are CodCheck, IdCheck, DesCheck and LongDesCheck, so
                // getLongDesCheck reads base plus 3. Adding a field at the end keeps the existing
                // getters on their fields, but inserting one earlier shifts them.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodCheck", ""),
                    new ExchangeVariable_String("IdCheck", ""),
                    new ExchangeVariable_String("DesCheck", ""),
                    new ExchangeVariable_String("LongDesCheck", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public ListChecks() {
                this("ListChecks", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Each getter here reads one string by position and returns the cast object, and its
             * exists companion treats null or InvalidRequest as absent.
             */
            public String getCodCheck() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodCheck() {
                try {
                    return getCodCheck() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public String getIdCheck() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdCheck() {
                try {
                    return getIdCheck() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public String getDesCheck() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsDesCheck() {
                try {
                    return getDesCheck() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public String getLongDesCheck() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsLongDesCheck() {
                try {
                    return getLongDesCheck() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }
        }

        protected PwayAnagraficaModS6(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Every entry here passes a third argument of true; IdModS6 at position 2 is the only
            // Long, and the rest are strings read with false.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodInventory", "", true),
                new ExchangeVariable_String("Deleted", "", true),
                new ExchangeVariable_Long("IdModS6", "", true),
                new ExchangeVariable_String("DesModS6", "", true),
                new ExchangeVariable_String("Type", "", true),
                new ExchangeVariable_String("SapSystem", "", true),
                new ExchangeVariable_String("SapClient", "", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // The list child is appended after the scalars and tracked by its own base, so the
            // list methods use complex offset 0 no matter how many scalars come before it.
            ExchangeStructure[] complexDefinitions = {new ListChecks()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public PwayAnagraficaModS6() {
            this("PwayAnagraficaModS6", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of check entries; use it as the upper bound when calling getListChecks, with
         * indices running upward from 0.
         */
        public int getListChecksCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * The index goes straight to readInstance, and this method does no bounds check of its
         * own.
         */
        public ListChecks getListChecks(int index) throws InvalidRequest {
            return (ListChecks) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * An empty list and a failed count both give false; for example, a record carrying two
         * checks gives a count of 2 and returns true.
         */
        public boolean existsListChecks() {
            try {
                return getListChecksCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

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

        /**
         * Deleted is held as a String rather than a boolean and is returned as read.
         */
        public String getDeleted() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsDeleted() {
            try {
                return getDeleted() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * The value is unboxed from Long, so an absent value cannot come back as null from this
         * method.
         */
        public long getIdModS6() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
        }

        /**
         * Existence depends only on whether the read throws InvalidRequest, because a primitive
         * long has no null to compare against.
         */
        public boolean existsIdModS6() {
            try {
                getIdModS6();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getDesModS6() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsDesModS6() {
            try {
                return getDesModS6() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getType() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsType() {
            try {
                return getType() != null;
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

        /**
         * SapClient is the last scalar at position 6, so this record's fields span base through
         * base plus 6.
         */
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
    }
}
