/*
 * Defines the nested request layout for inserting or updating a report header and gives each named
 * field a typed getter. The root structure holds one Global child, which holds three children: a
 * head record with 41 simple fields and two records that share the same 13 fields. Each
 * constructor registers its child definitions in one append call and keeps the returned start
 * index. Every getter reads at that index plus a fixed offset, so array order and getter offsets
 * must change together. A session stored through writeSession goes into a per-thread slot and a
 * shared static field, and the report date getter reads it to convert the raw date.
 */
package com.cydenex.ocen.mam.reports.servlets;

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
 * The interface itself declares only getGlobal and existsGlobal; the nested static classes build
 * the layout, and the root class offers methods with those same two signatures.
 */
@SuppressWarnings("unused")
public interface ICenMamPaiHeadInsertUpdateRequest extends Request, IValidable {

    /**
     * Reading the Global part may throw InvalidRequest; existsGlobal is the form that returns a
     * boolean instead.
     */
    public Global getGlobal() throws InvalidRequest;

    public boolean existsGlobal();

    /**
     * Root structure named CenMamPaiHeadInsertUpdate with a single Global child. Its session state
     * is static, since the nested static classes reach it through currentSession without any
     * reference to a root instance.
     */
    public static class __CenMamPaiHeadInsertUpdate__ extends ExchangeStructure3 {

        /**
         * Start index returned by appendComplexDefinitions; getGlobal adds offset 0, so a
         * definition placed before Global in the constructor array would make getGlobal read the
         * wrong child.
         */
        private int nInitialComplexDefinition;
        /**
         * Fallback for threads that never called writeSession. It starts as an anonymous Session
         * subclass whose initialValue returns a new Session, and every writeSession call on any
         * thread overwrites it, so a thread without its own entry sees whichever session some
         * thread wrote last.
         */
        static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

        /**
         * Session written by writeSession on the current thread.
         */
        private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

        /**
         * The thread's own entry takes precedence; only when this thread has stored none does the
         * shared SESSION field answer. For example, if thread A wrote session S1 and thread B then
         * wrote S2, A still gets S1, while a thread C that wrote nothing gets S2.
         */
        private static Session currentSession() {
            Session session = CURRENT_SESSION.get();
            return session != null ? session : SESSION;
        }

        /**
         * Registers Global as the sole complex definition and records where it starts; this form
         * attaches no arranger, only the public constructor does.
         */
        protected __CenMamPaiHeadInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = {new Global()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Default root: the name is fixed and both flags are false. The arranger is attached after
         * this(...) returns, when the Global definition is already registered.
         */
        public __CenMamPaiHeadInsertUpdate__() {
            this("CenMamPaiHeadInsertUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the static session for every instance and records the session for the current
         * thread, so the user id read in getDateReportPai comes from this thread's session.
         */
        void writeSession(Session session) { SESSION = session; CURRENT_SESSION.set(session); }

        /**
         * Same lookup the date getter uses: this thread's written session, else the shared
         * fallback.
         */
        Session readSession()              { return currentSession(); }

        /**
         * Reads instance 0 of the structure found at the start index plus 0; the cast to Global
         * holds while Global stays first in the constructor's array.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Only InvalidRequest is turned into false, and a null result is false too; any other
         * exception from the read still reaches the caller.
         */
        public boolean existsGlobal() {
                try { return getGlobal() != null; } catch(InvalidRequest re) { return false; }
        }
    }

    /**
     * Middle level: a single container whose three complex children are the main head record and
     * the two shorter records, each read as one instance.
     */
    public static class Global extends ExchangeStructure3 {

        /**
         * Start index for the three children; the getters add 0, 1 and 2.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the getter offsets: CenMamReportPaiHead at +0,
            // CenMamReportPaiHeadLiq at +1, CenMamReportPaiHeadGas at +2. If
            // appendComplexDefinitions returned 4, for example, getCenMamReportPaiHeadGas would
            // read structure 6.
            ExchangeStructure[] complexDefinitions = {new CenMamReportPaiHead(), new CenMamReportPaiHeadLiq(), new CenMamReportPaiHeadGas()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public form named Global, not repeatable and not mandatory; it attaches its arranger
         * once the three children are registered.
         */
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads only instance 0, matching the non-repeatable flag the child's public constructor
         * passes.
         */
        public CenMamReportPaiHead getCenMamReportPaiHead() throws InvalidRequest {
            return (CenMamReportPaiHead)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * False on InvalidRequest or a null instance; the three exists methods of this class share
         * this pattern.
         */
        public boolean existsCenMamReportPaiHead() {
                try { return getCenMamReportPaiHead() != null; } catch(InvalidRequest re) { return false; }
        }

        public CenMamReportPaiHeadLiq getCenMamReportPaiHeadLiq() throws InvalidRequest {
            // Offset 1 selects the second registered child; the cast assumes the constructor array
            // keeps CenMamReportPaiHeadLiq in that position.
            return (CenMamReportPaiHeadLiq)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
        }

        public boolean existsCenMamReportPaiHeadLiq() {
                try { return getCenMamReportPaiHeadLiq() != null; } catch(InvalidRequest re) { return false; }
        }

        public CenMamReportPaiHeadGas getCenMamReportPaiHeadGas() throws InvalidRequest {
            // Offset 2, the last of the three children.
            return (CenMamReportPaiHeadGas)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
        }

        public boolean existsCenMamReportPaiHeadGas() {
                try { return getCenMamReportPaiHeadGas() != null; } catch(InvalidRequest re) { return false; }
        }

        /**
         * Main header record with 41 simple fields at offsets 0 to 40. Getters that return a
         * primitive read with flag true and unbox the result, and their exists methods only report
         * whether InvalidRequest was thrown. Getters that return Long, Date or String read with
         * flag false, and their exists methods also test for null.
         */
        public static class CenMamReportPaiHead extends ExchangeStructure3 {

            /**
             * Start index returned by appendSimpleDefinitions; the getters index the inherited
             * simpleDefinitions array at this value plus the entry's position in the constructor
             * array.
             */
            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHead(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Array position is the getter offset: id_report_pai is 0, id_focus 1,
                // date_report_pai 2, quantity 3, and optimist_lock 40 as the last of 41 entries.
                // This local array shadows the inherited simpleDefinitions field only inside the
                // constructor.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_report_pai", "ID REPORT"),
                    new ExchangeVariable_Long("id_focus", "ID FOCUS", true),
                    new ExchangeVariable_DateTime("date_report_pai", "DATE REPORT", true),
                    new ExchangeVariable_Double("quantity", "QUANTITY", true),
                    new ExchangeVariable_Double("carbon", "CARBON", true),
                    new ExchangeVariable_Double("hydrogen", "HYDROGEN", true),
                    new ExchangeVariable_Double("nytrogen", "NYTROGEN", true),
                    new ExchangeVariable_Double("oxygen", "OXYGEN", true),
                    new ExchangeVariable_Double("sulfur", "SULFUR", true),
                    new ExchangeVariable_Double("ashes", "ASHES", true),
                    new ExchangeVariable_Double("humidity", "HUMIDITY", true),
                    new ExchangeVariable_Double("volatil", "VOLATIL"),
                    new ExchangeVariable_Double("pcs", "PCS", true),
                    new ExchangeVariable_Double("pci", "PCI", true),
                    new ExchangeVariable_Double("ref_oxygen", "REF_OXYGEN", true),
                    new ExchangeVariable_Double("air_humidity", "AIR_HUMIDITY", true),
                    new ExchangeVariable_Double("pst_debug", "PST_DEBUG", true),
                    new ExchangeVariable_Double("per_fuel", "PER_FUEL", true),
                    new ExchangeVariable_Double("sulfur_reten", "SULFUR_RETEN", true),
                    new ExchangeVariable_Double("sulfur_reten_sys", "SULFUR_RETEN_SYS", true),
                    new ExchangeVariable_Double("out_oxygen", "OUT_OXYGEN", true),
                    new ExchangeVariable_Double("after_oxygen", "AFTER_OXYGEN", true),
                    new ExchangeVariable_Double("steam", "STEAM_OXYGEN", true),
                    new ExchangeVariable_Double("per_ashes", "PER_ASHES", true),
                    new ExchangeVariable_Double("oxigen_measured", ""),
                    new ExchangeVariable_Long("nox_value1", "nox alarm value 1"),
                    new ExchangeVariable_Long("nox_value2", "nox alarm value 2"),
                    new ExchangeVariable_Long("nox_value3", "nox alarm value 3"),
                    new ExchangeVariable_Long("so2_value1", "so2 alarm value 1"),
                    new ExchangeVariable_Long("so2_value2", "so2 alarm value 2"),
                    new ExchangeVariable_Long("so2_value3", "so2 alarm value 3"),
                    new ExchangeVariable_Long("pst_value1", "pst alarm value 1"),
                    new ExchangeVariable_Long("pst_value2", "pst alarm value 2"),
                    new ExchangeVariable_Long("pst_value3", "pst alarm value 3"),
                    new ExchangeVariable_Long("co_value1", "co alarm value 1"),
                    new ExchangeVariable_Long("co_value2", "co alarm value 2"),
                    new ExchangeVariable_Long("co_value3", "co alarm value 3"),
                    new ExchangeVariable_String("observations", "OBSERVATIONS"),
                    new ExchangeVariable_Long("cont_pai", "pai hours counter"),
                    new ExchangeVariable_String("commentary", "Commentary"),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
                };
                // One append call registers all 41 entries, and the fixed offsets below assume
                // they sit contiguously from the returned index.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Public constructor giving the exchange name CenMam_report_pai_head; the arranger is
             * attached after the fields exist.
             */
            public CenMamReportPaiHead() {
                this("CenMam_report_pai_head", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0, returned boxed: a null result is possible, and existsIdReportPai reports
             * it as absent.
             */
            public Long getIdReportPai() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }
            public boolean existsIdReportPai() {
                try { return getIdReportPai() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 1. The Long is unboxed to long, so this getter never returns null, and
             * existsIdFocus only tells a normal read from a thrown InvalidRequest.
             */
            public long getIdFocus() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
            }
            public boolean existsIdFocus() {
                 try { getIdFocus(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * The raw date is read with false, so it may be null before conversion. The conversion
             * takes the user id from the session written on the current thread, so that session's user must be available
             * whenever this is called.
             */
            public Date getDateReportPai() throws InvalidRequest {
                // The raw date at offset 2 is handed to the helper along with the current user's
                // id; when this thread never called writeSession, that id comes from the shared
                // SESSION field instead of a thread-specific session.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false), __CenMamPaiHeadInsertUpdate__.currentSession().getUser().getId());
            }
            /**
             * False on InvalidRequest or when the converted date is null; exceptions raised while
             * resolving the session, its user or the helper are not caught here.
             */
            public boolean existsDateReportPai() {
                try { return getDateReportPai() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offsets 3 to 24 are the double fields in declaration order, from quantity at 3 to
             * oxigen_measured at 24; inserting a definition among them shifts every later getter's
             * offset.
             */
            public double getQuantity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);
            }
            public boolean existsQuantity() {
                 try { getQuantity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getCarbon() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true);
            }
            public boolean existsCarbon() {
                 try { getCarbon(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHydrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true);
            }
            public boolean existsHydrogen() {
                 try { getHydrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getNytrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true);
            }
            public boolean existsNytrogen() {
                 try { getNytrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], true);
            }
            public boolean existsOxygen() {
                 try { getOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getSulfur() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], true);
            }
            public boolean existsSulfur() {
                 try { getSulfur(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getAshes() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], true);
            }
            public boolean existsAshes() {
                 try { getAshes(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHumidity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], true);
            }
            public boolean existsHumidity() {
                 try { getHumidity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getVolatil() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], true);
            }
            public boolean existsVolatil() {
                 try { getVolatil(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPcs() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], true);
            }
            public boolean existsPcs() {
                 try { getPcs(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Quantity through pci occupy offsets 3 to 13 here and 0 to 10 in the two shorter
             * records, because id_report_pai, id_focus and date_report_pai come first in this
             * record; getPci reads 13 here and 10 there.
             */
            public double getPci() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], true);
            }
            public boolean existsPci() {
                 try { getPci(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 14, the first field with no counterpart in the two shorter records; offsets
             * 14 to 24 exist only in this record.
             */
            public double getRefOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], true);
            }
            public boolean existsRefOxygen() {
                 try { getRefOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getAirHumidity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], true);
            }
            public boolean existsAirHumidity() {
                 try { getAirHumidity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPstDebug() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], true);
            }
            public boolean existsPstDebug() {
                 try { getPstDebug(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPerFuel() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], true);
            }
            public boolean existsPerFuel() {
                 try { getPerFuel(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getSulfurReten() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], true);
            }
            public boolean existsSulfurReten() {
                 try { getSulfurReten(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getSulfurRetenSys() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], true);
            }
            public boolean existsSulfurRetenSys() {
                 try { getSulfurRetenSys(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getOutOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], true);
            }
            public boolean existsOutOxygen() {
                 try { getOutOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getAfterOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], true);
            }
            public boolean existsAfterOxygen() {
                 try { getAfterOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 22. The getter follows the variable name steam rather than its label.
             */
            public double getSteam() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], true);
            }
            public boolean existsSteam() {
                 try { getSteam(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPerAshes() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], true);
            }
            public boolean existsPerAshes() {
                 try { getPerAshes(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getOxigenMeasured() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24], true);
            }
            public boolean existsOxigenMeasured() {
                 try { getOxigenMeasured(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offsets 25 to 36 hold twelve long values, three per prefix: nox 25 to 27, so2 28 to
             * 30, pst 31 to 33, co 34 to 36. For example, getCoValue2 reads 25 + 3*3 + 1 = 35.
             */
            public long getNoxValue1() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25], true);
            }
            public boolean existsNoxValue1() {
                 try { getNoxValue1(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getNoxValue2() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26], true);
            }
            public boolean existsNoxValue2() {
                 try { getNoxValue2(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getNoxValue3() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27], true);
            }
            public boolean existsNoxValue3() {
                 try { getNoxValue3(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getSo2Value1() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28], true);
            }
            public boolean existsSo2Value1() {
                 try { getSo2Value1(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getSo2Value2() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29], true);
            }
            public boolean existsSo2Value2() {
                 try { getSo2Value2(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getSo2Value3() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30], true);
            }
            public boolean existsSo2Value3() {
                 try { getSo2Value3(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getPstValue1() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31], true);
            }
            public boolean existsPstValue1() {
                 try { getPstValue1(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getPstValue2() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32], true);
            }
            public boolean existsPstValue2() {
                 try { getPstValue2(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getPstValue3() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33], true);
            }
            public boolean existsPstValue3() {
                 try { getPstValue3(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 34 = 25 + 3*3 + 0, the first of the co group.
             */
            public long getCoValue1() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34], true);
            }
            public boolean existsCoValue1() {
                 try { getCoValue1(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getCoValue2() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35], true);
            }
            public boolean existsCoValue2() {
                 try { getCoValue2(); return true; } catch(InvalidRequest re) { return false; }
            }

            public long getCoValue3() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36], true);
            }
            public boolean existsCoValue3() {
                 try { getCoValue3(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 37, a String read with flag false; existsObservations is false when the read
             * yields null as well as on InvalidRequest.
             */
            public String getObservations() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37], false);
            }
            public boolean existsObservations() {
                try { return getObservations() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 38 lies between the String fields observations (37) and commentary (39), so
             * reordering these entries means changing three getters.
             */
            public long getContPai() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38], true);
            }
            public boolean existsContPai() {
                 try { getContPai(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 39, with the same null handling as getObservations.
             */
            public String getCommentary() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39], false);
            }
            public boolean existsCommentary() {
                try { return getCommentary() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 40, the last entry, returned boxed so an absent value appears as null; the
             * two shorter records carry a field of the same name at offset 11.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40], false);
            }
            public boolean existsOptimistLock() {
                try { return getOptimistLock() != null; } catch(InvalidRequest re) { return false; }
            }

        }

        /**
         * Second child of Global, named CenMam_report_pai_head_liq. It has no id or date fields,
         * so its shared fields start at offset 0 rather than 3.
         */
        public static class CenMamReportPaiHeadLiq extends ExchangeStructure3 {

            /**
             * Start index for this record's 13 simple fields.
             */
            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHeadLiq(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // 13 entries at offsets 0 to 12: the eleven doubles quantity through pci, then
                // optimist_lock at 11 and densidad at 12. CenMamReportPaiHeadGas declares an
                // identical array, but each class reads only its own, so a change here does not
                // reach it.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Double("quantity", "QUANTITY", true),
                    new ExchangeVariable_Double("carbon", "CARBON", true),
                    new ExchangeVariable_Double("hydrogen", "HYDROGEN", true),
                    new ExchangeVariable_Double("nytrogen", "NYTROGEN", true),
                    new ExchangeVariable_Double("oxygen", "OXYGEN", true),
                    new ExchangeVariable_Double("sulfur", "SULFUR", true),
                    new ExchangeVariable_Double("ashes", "ASHES", true),
                    new ExchangeVariable_Double("humidity", "HUMIDITY", true),
                    new ExchangeVariable_Double("volatil", "VOLATIL"),
                    new ExchangeVariable_Double("pcs", "PCS", true),
                    new ExchangeVariable_Double("pci", "PCI", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
                    new ExchangeVariable_Long("densidad", "Densidad")
                };
                // Single registration call; offsets 0 to 12 below assume contiguous entries from
                // the returned index.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Public constructor with the exchange name CenMam_report_pai_head_liq; the arranger
             * follows field registration.
             */
            public CenMamReportPaiHeadLiq() {
                this("CenMam_report_pai_head_liq", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offsets 0 to 10 are primitive doubles: unboxed, never null, and their exists methods
             * only detect InvalidRequest.
             */
            public double getQuantity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);
            }
            public boolean existsQuantity() {
                 try { getQuantity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getCarbon() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
            }
            public boolean existsCarbon() {
                 try { getCarbon(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHydrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], true);
            }
            public boolean existsHydrogen() {
                 try { getHydrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getNytrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);
            }
            public boolean existsNytrogen() {
                 try { getNytrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true);
            }
            public boolean existsOxygen() {
                 try { getOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getSulfur() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true);
            }
            public boolean existsSulfur() {
                 try { getSulfur(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getAshes() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true);
            }
            public boolean existsAshes() {
                 try { getAshes(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHumidity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], true);
            }
            public boolean existsHumidity() {
                 try { getHumidity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getVolatil() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], true);
            }
            public boolean existsVolatil() {
                 try { getVolatil(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPcs() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], true);
            }
            public boolean existsPcs() {
                 try { getPcs(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPci() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], true);
            }
            public boolean existsPci() {
                 try { getPci(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 11, boxed with flag false like the head record's lock at offset 40;
             * existsOptimistLock is false on null.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
            }
            public boolean existsOptimistLock() {
                try { return getOptimistLock() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 12, the last entry, declared and returned as Long; a null result is possible,
             * and existsDensidad reports it as absent.
             */
            public Long getDensidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
            }
            public boolean existsDensidad() {
                try { return getDensidad() != null; } catch(InvalidRequest re) { return false; }
            }

        }

        /**
         * Third child of Global, named CenMam_report_pai_head_gas. Its field array, offsets and
         * getters match CenMamReportPaiHeadLiq entry for entry; only the exchange name differs.
         */
        public static class CenMamReportPaiHeadGas extends ExchangeStructure3 {

            /**
             * Returned by appendSimpleDefinitions below; every getter in this class adds its
             * offset to it.
             */
            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHeadGas(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Same 13 entries in the same order as the other shorter record, so quantity is 0,
                // pci 10, optimist_lock 11 and densidad 12.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Double("quantity", "QUANTITY", true),
                    new ExchangeVariable_Double("carbon", "CARBON", true),
                    new ExchangeVariable_Double("hydrogen", "HYDROGEN", true),
                    new ExchangeVariable_Double("nytrogen", "NYTROGEN", true),
                    new ExchangeVariable_Double("oxygen", "OXYGEN", true),
                    new ExchangeVariable_Double("sulfur", "SULFUR", true),
                    new ExchangeVariable_Double("ashes", "ASHES", true),
                    new ExchangeVariable_Double("humidity", "HUMIDITY", true),
                    new ExchangeVariable_Double("volatil", "VOLATIL"),
                    new ExchangeVariable_Double("pcs", "PCS", true),
                    new ExchangeVariable_Double("pci", "PCI", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
                    new ExchangeVariable_Long("densidad", "Densidad")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Public constructor with the exchange name CenMam_report_pai_head_gas; field
             * registration precedes the arranger.
             */
            public CenMamReportPaiHeadGas() {
                this("CenMam_report_pai_head_gas", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0. Like the other double getters here, it unboxes the value, so
             * existsQuantity only reflects whether InvalidRequest was thrown.
             */
            public double getQuantity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);
            }
            public boolean existsQuantity() {
                 try { getQuantity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getCarbon() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
            }
            public boolean existsCarbon() {
                 try { getCarbon(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHydrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], true);
            }
            public boolean existsHydrogen() {
                 try { getHydrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getNytrogen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);
            }
            public boolean existsNytrogen() {
                 try { getNytrogen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getOxygen() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true);
            }
            public boolean existsOxygen() {
                 try { getOxygen(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getSulfur() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], true);
            }
            public boolean existsSulfur() {
                 try { getSulfur(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getAshes() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], true);
            }
            public boolean existsAshes() {
                 try { getAshes(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getHumidity() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], true);
            }
            public boolean existsHumidity() {
                 try { getHumidity(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getVolatil() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], true);
            }
            public boolean existsVolatil() {
                 try { getVolatil(); return true; } catch(InvalidRequest re) { return false; }
            }

            public double getPcs() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], true);
            }
            public boolean existsPcs() {
                 try { getPcs(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 10, the last double; the head record reads its pci at 13.
             */
            public double getPci() throws InvalidRequest {
                return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], true);
            }
            public boolean existsPci() {
                 try { getPci(); return true; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 11, returned boxed; a null result means the lock value is absent.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
            }
            public boolean existsOptimistLock() {
                try { return getOptimistLock() != null; } catch(InvalidRequest re) { return false; }
            }

            /**
             * Offset 12, a Long read with flag false, so existsDensidad checks for null as well as
             * InvalidRequest.
             */
            public Long getDensidad() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
            }
            public boolean existsDensidad() {
                try { return getDensidad() != null; } catch(InvalidRequest re) { return false; }
            }

        }

    }

}
