/*
 * Describes an interface update request as a tree of exchange structures: a root holding ten child
 * structures, most of them flat lists of typed values, and under Format a repeatable list of
 * Fields. Each constructor registers its definitions and keeps the base index that the registering
 * call returns. Each getter reads that base plus a fixed offset, so the order of every definition
 * array decides which value a getter returns. The exists methods wrap their getter and turn an
 * InvalidRequest into false. Interface's two date getters convert through CenBdiTimeZoneHelper,
 * using the user of a per-thread Session that the root holds.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Read side of the request. Each child structure has a getter that throws InvalidRequest and an
 * exists method that answers with a boolean instead.
 */
public interface ICenBdiUpdateInterfaceRequest extends Request, IValidable {

    /**
     * The nested __CenBdiUpdateInterface__ declares methods with these same names and signatures,
     * and it reads each child from a fixed position in its structDef array.
     */
    public Interface getInterface() throws InvalidRequest;

    public boolean existsInterface();

    public Servlet getServlet() throws InvalidRequest;

    public boolean existsServlet();

    public View getView() throws InvalidRequest;

    public boolean existsView();

    public Oplink getOplink() throws InvalidRequest;

    public boolean existsOplink();

    public File getFile() throws InvalidRequest;

    public boolean existsFile();

    public OutputFile getOutputFile() throws InvalidRequest;

    public boolean existsOutputFile();

    public HTTP getHTTP() throws InvalidRequest;

    public boolean existsHTTP();

    public WEBSERVICE getWEBSERVICE() throws InvalidRequest;

    public boolean existsWEBSERVICE();

    public Format getFormat() throws InvalidRequest;

    public boolean existsFormat();

    public Modules getModules() throws InvalidRequest;

    public boolean existsModules();
    
    /**
     * Root structure, named CenBdiUpdateInterface by its public constructor. It defines no values
     * of its own, only ten child structures, and it owns the per-thread Session that Interface's
     * date getters read.
     */
    public static class __CenBdiUpdateInterface__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendComplexDefinitions. Each getter adds the child's position
         * in structDef to it, from 0 for Interface to 9 for Modules.
         */
        private int nInitialComplexDefinition;
        /**
         * Held for each thread. writeSession replaces it for the current thread only, and
         * Interface's date getters read it too, directly rather than through readSession.
         */
        private static final ThreadLocal<Session> THREAD_SESSION =
                new ThreadLocal<Session>() {

                    // initialValue is overridden to hand back a new Session instead of the
                    // inherited null, so a thread that has written none still gets a Session.
                    protected Session initialValue() {
                        return new Session();
                    }
                };

        /**
         * Passes the name and the bRepeatable and bMandatory flags to the superclass unchanged. It
         * then builds one instance of each child type and registers all ten in a single call. No
         * arranger is set here; only the public constructor installs one.
         */
        protected __CenBdiUpdateInterface__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The getters rely on this array order: getHTTP reads base + 6 because HTTP is the
            // seventh entry. Inserting, removing or moving an entry shifts every later position,
            // and each affected getter would then read a different child than its name says.
            ExchangeStructure[] structDef =
                    {
                        new Interface(),
                        new Servlet(),
                        new View(),
                        new Oplink(),
                        new File(),
                        new OutputFile(),
                        new HTTP(),
                        new WEBSERVICE(),
                        new Format(),
                        new Modules()
                    };
            nInitialComplexDefinition = appendComplexDefinitions(structDef);
        }

        /**
         * Gives the root its name, CenBdiUpdateInterface, with false for both bRepeatable and
         * bMandatory.
         */
        public __CenBdiUpdateInterface__() {
            this("CenBdiUpdateInterface", false, false);
            // The arranger is built after the delegated constructor returns, so it is handed a
            // structure whose ten children are already registered.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the session of the current thread, for every instance and for Interface's
         * date conversion on that thread.
         */
        void writeSession(Session session) {
            // No code here ever removes the value, so a later task run on the same thread keeps
            // seeing this session until writeSession is called again.
            THREAD_SESSION.set(session);
        }

        /**
         * Returns the current thread's session, not a per-instance value.
         */
        Session readSession() {
            // On a thread that has not called writeSession, the first call builds a Session
            // through initialValue and the ThreadLocal keeps it. Later calls on that thread return
            // that same object.
            return THREAD_SESSION.get();
        }

        /**
         * Reads instance 0 of child 0. Interface is built with bRepeatable false, so index 0 is
         * the instance this reads. An InvalidRequest from either read step passes straight on to
         * the caller.
         */
        public Interface getInterface() throws InvalidRequest {
            return ((Interface) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
                    0));
        }

        /**
         * Answers false both when the instance is null and when reading it throws InvalidRequest,
         * so a caller cannot tell the two cases apart from the result.
         */
        public boolean existsInterface() {
            try {
                return getInterface() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 1 in structDef, directly after Interface.
         */
        public Servlet getServlet() throws InvalidRequest {
            return ((Servlet) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(
                    0));
        }

        /**
         * Follows the same rule as existsInterface. Only InvalidRequest is caught, so any
         * unchecked exception from the read still propagates.
         */
        public boolean existsServlet() {
            try {
                return getServlet() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 2 in structDef. The cast to View has to match the type built at that position.
         */
        public View getView() throws InvalidRequest {
            return ((View) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(
                    0));
        }

        public boolean existsView() {
            try {
                return getView() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 3, the Oplink built fourth in structDef.
         */
        public Oplink getOplink() throws InvalidRequest {
            return ((Oplink) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(
                    0));
        }

        public boolean existsOplink() {
            try {
                return getOplink() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 4. File here is the nested structure declared below, not java.io.File, which
         * this source does not import.
         */
        public File getFile() throws InvalidRequest {
            return ((File) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(
                    0));
        }

        public boolean existsFile() {
            try {
                return getFile() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 5, directly after File. Like File, it is read through instance 0 only.
         */
        public OutputFile getOutputFile() throws InvalidRequest {
            return ((OutputFile) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(
                    0));
        }

        public boolean existsOutputFile() {
            try {
                return getOutputFile() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 6, the seventh entry of structDef.
         */
        public HTTP getHTTP() throws InvalidRequest {
            return ((HTTP) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(
                    0));
        }

        public boolean existsHTTP() {
            try {
                return getHTTP() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 7. The expression is only wrapped differently; the read is the same as in the
         * other getters.
         */
        public WEBSERVICE getWEBSERVICE() throws InvalidRequest {
            return ((WEBSERVICE) readFinalStructureForRead(nInitialComplexDefinition + 7).
                    readInstance(0));
        }

        public boolean existsWEBSERVICE() {
            try {
                return getWEBSERVICE() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 8. Only instance 0 of Format is read here. The repetition sits one level down,
         * in Format's Fields list, which is reached through getFieldsCount and getFields.
         */
        public Format getFormat() throws InvalidRequest {
            return ((Format) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(
                    0));
        }

        public boolean existsFormat() {
            try {
                return getFormat() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Position 9, the last entry. A child appended after Modules in structDef would take
         * position 10 and leave the existing offsets unchanged.
         */
        public Modules getModules() throws InvalidRequest {
            return ((Modules) readFinalStructureForRead(nInitialComplexDefinition + 9).readInstance(
                    0));
        }

        /**
         * Same pattern as the other exists checks: a thrown InvalidRequest becomes false rather
         * than propagating.
         */
        public boolean existsModules() {
            try {
                return getModules() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Flat structure of 32 simple definitions, with no plain fields and no children. Its two date
     * getters are the only getters in this file that transform a value; all the others cast and
     * return what readFieldValue gives.
     */
    public static class Interface extends ExchangeStructure3 {

        /**
         * Base into simpleDefinitions. The getters below use offsets 0 through 31, which match the
         * order of simpleDef.
         */
        private int nInitialSimpleDefinition;

        protected Interface(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Positions in this array fix the getter offsets: for example, Initial_Date is at 6,
            // End_Date at 7 and Periode_Hour at 22. The entries built with a third argument of
            // true are Interface_Id, Interface_Cod, Interface_Mod_Id, Interface_Class_Id, Active,
            // LogActive, Batch and Online.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", "", true),
                        new ExchangeVariable_Long("Optimist_Lock", ""),
                        new ExchangeVariable_String("Interface_Cod", "", true),
                        new ExchangeVariable_String("Interface_Des", ""),
                        new ExchangeVariable_Long("Interface_Mod_Id", "", true),
                        new ExchangeVariable_Long("Interface_Class_Id", "", true),
                        new ExchangeVariable_DateTime("Initial_Date", ""),
                        new ExchangeVariable_DateTime("End_Date", ""),
                        new ExchangeVariable_Long("Offset_Fin_Segs", ""),
                        new ExchangeVariable_Long("Offset_Fin_Mins", ""),
                        new ExchangeVariable_Long("Offset_Fin_Horas", ""),
                        new ExchangeVariable_Long("Offset_Fin_Dias", ""),
                        new ExchangeVariable_Long("Offset_Fin_Meses", ""),
                        new ExchangeVariable_Long("Offset_Ini_Segs", ""),
                        new ExchangeVariable_Long("Offset_Ini_Mins", ""),
                        new ExchangeVariable_Long("Offset_Ini_Horas", ""),
                        new ExchangeVariable_Long("Offset_Ini_Dias", ""),
                        new ExchangeVariable_Long("Offset_Ini_Meses", ""),
                        new ExchangeVariable_String("Trunc_Ini", ""),
                        new ExchangeVariable_String("Trunc_Fin", ""),
                        new ExchangeVariable_Long("Periode_Num", ""),
                        new ExchangeVariable_Long("Periode", ""),
                        new ExchangeVariable_Long("Periode_Hour", ""),
                        new ExchangeVariable_String("Active", "", true),
                        new ExchangeVariable_String("LogActive", "", true),
                        new ExchangeVariable_String("Batch", "", true),
                        new ExchangeVariable_String("Online", "", true),
                        new ExchangeVariable_String("Directo", ""),
                        new ExchangeVariable_String("Formato_Fecha", ""),
                        new ExchangeVariable_String("Separador_Decimales", ""),
                        new ExchangeVariable_Long("id_zona_horaria", ""),
                        new ExchangeVariable_Long("flg_conv_fec_ret", "")
                    };
            // Registered as simple definitions, so every getter of Interface indexes
            // simpleDefinitions, and nothing is added to fields.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        /**
         * Builds a standalone structure named Interface with its own arranger. The root's
         * structDef creates its child through this same constructor.
         */
        public Interface() {
            this("Interface", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset 0, Interface_Id, cast to Long to match its ExchangeVariable_Long definition.
         * Every getter of Interface passes false as the second argument of readFieldValue.
         */
        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        /**
         * Reports false for a null Long as well as for an InvalidRequest, so an id that was never
         * set and a failed read look the same.
         */
        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, Optimist_Lock, returned as stored. Nothing in this class compares or updates
         * it.
         */
        public Long getOptimistLock() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsOptimistLock() {
            try {
                return getOptimistLock() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2. Interface_Cod and Interface_Des at 3 are the two String entries between the
         * Long ids at 0, 1, 4 and 5.
         */
        public String getInterfaceCod() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsInterfaceCod() {
            try {
                return getInterfaceCod() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getInterfaceDes() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsInterfaceDes() {
            try {
                return getInterfaceDes() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 4, Interface_Mod_Id. It and Interface_Class_Id at 5 are the last Long entries
         * before the two dates.
         */
        public Long getInterfaceModId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsInterfaceModId() {
            try {
                return getInterfaceModId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceClassId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsInterfaceClassId() {
            try {
                return getInterfaceClassId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * The raw value at offset 6 goes through CenBdiTimeZoneHelper together with the id of the
         * user held in the thread's session. The result therefore depends on the session last
         * written to __CenBdiUpdateInterface__ on this thread, not on this structure alone. That
         * session and its user have to be set before this getter is called.
         */
        public Date getInitialDate() throws InvalidRequest {
            // Arguments are evaluated left to right, so the raw Date is read first. An
            // InvalidRequest from that read is thrown before the session chain is touched.
            return (CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false)),
                                                                           __CenBdiUpdateInterface__.THREAD_SESSION.get().getUser().
                    getId()));
        }

        /**
         * Tests the converted date, not the raw field. A missing Initial_Date counts as absent
         * only if convertToServerDate hands back null for a null input. Anything getUser()
         * throws also escapes, since only InvalidRequest is caught.
         */
        public boolean existsInitialDate() {
            try {
                return getInitialDate() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Same conversion as getInitialDate, applied to End_Date at offset 7, with the same
         * dependence on the thread's session.
         */
        public Date getEndDate() throws InvalidRequest {
            // Offsets 6 and 7 are the only Date entries in Interface. These getters never return
            // the stored value itself, only the converted one.
            return (CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                    ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false)),
                                                                           __CenBdiUpdateInterface__.THREAD_SESSION.get().getUser().
                    getId()));
        }

        /**
         * Like existsInitialDate, this tests the converted date, so its answer also depends on the
         * session user of the calling thread.
         */
        public boolean existsEndDate() {
            try {
                return getEndDate() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8 opens the five Offset_Fin entries, in the order Segs, Mins, Horas, Dias, Meses
         * at 8 to 12. The Offset_Ini entries repeat that order at 13 to 17, so each Ini offset is
         * its Fin partner plus 5: for example, Horas is at 10 and 15.
         */
        public Long getOffsetFinSegs() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsOffsetFinSegs() {
            try {
                return getOffsetFinSegs() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 9 = 8 + 1, the second entry of the Fin group.
         */
        public Long getOffsetFinMins() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsOffsetFinMins() {
            try {
                return getOffsetFinMins() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 10, Offset_Fin_Horas. Its Ini partner is at 15.
         */
        public Long getOffsetFinHoras() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
        }

        public boolean existsOffsetFinHoras() {
            try {
                return getOffsetFinHoras() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 11, Offset_Fin_Dias. Its partner Offset_Ini_Dias is at 16.
         */
        public Long getOffsetFinDias() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
        }

        public boolean existsOffsetFinDias() {
            try {
                return getOffsetFinDias() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 12, the last entry of the Fin group. Offset_Ini_Meses follows the same rule at
         * 17.
         */
        public Long getOffsetFinMeses() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
        }

        public boolean existsOffsetFinMeses() {
            try {
                return getOffsetFinMeses() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 13 = 8 + 5, the first entry of the Ini group.
         */
        public Long getOffsetIniSegs() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
        }

        public boolean existsOffsetIniSegs() {
            try {
                return getOffsetIniSegs() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 14. The values of both groups are returned as separate Longs; no getter here
         * combines them into a single duration.
         */
        public Long getOffsetIniMins() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
        }

        public boolean existsOffsetIniMins() {
            try {
                return getOffsetIniMins() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getOffsetIniHoras() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
        }

        public boolean existsOffsetIniHoras() {
            try {
                return getOffsetIniHoras() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getOffsetIniDias() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
        }

        public boolean existsOffsetIniDias() {
            try {
                return getOffsetIniDias() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 17 closes the Ini group, and Trunc_Ini follows at 18.
         */
        public Long getOffsetIniMeses() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false));
        }

        public boolean existsOffsetIniMeses() {
            try {
                return getOffsetIniMeses() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 18, a String. Trunc_Ini and Trunc_Fin at 19 are the two String entries between
         * the offset groups and the Periode values.
         */
        public String getTruncIni() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18],
                                            false));
        }

        public boolean existsTruncIni() {
            try {
                return getTruncIni() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getTruncFin() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19],
                                            false));
        }

        public boolean existsTruncFin() {
            try {
                return getTruncFin() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offsets 20 to 22 hold Periode_Num, Periode and Periode_Hour, in that order, and all
         * three are Long.
         */
        public Long getPeriodeNum() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false));
        }

        public boolean existsPeriodeNum() {
            try {
                return getPeriodeNum() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getPeriode() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false));
        }

        public boolean existsPeriode() {
            try {
                return getPeriode() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 22, the last of the three Periode entries.
         */
        public Long getPeriodeHour() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false));
        }

        public boolean existsPeriodeHour() {
            try {
                return getPeriodeHour() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offsets 23 to 26 are the four String flags Active, LogActive, Batch and Online. Each is
         * returned as stored, with no check of its content.
         */
        public String getActive() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23],
                                            false));
        }

        /**
         * Gives false when Active is null or unreadable. It does not look at what the String
         * holds.
         */
        public boolean existsActive() {
            try {
                return getActive() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getLogActive() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24],
                                            false));
        }

        public boolean existsLogActive() {
            try {
                return getLogActive() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getBatch() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25],
                                            false));
        }

        public boolean existsBatch() {
            try {
                return getBatch() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getOnline() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26],
                                            false));
        }

        public boolean existsOnline() {
            try {
                return getOnline() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 27, Directo, the first String entry after the four flags that is built without a
         * third argument of true.
         */
        public String getDirecto() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27],
                                            false));
        }

        public boolean existsDirecto() {
            try {
                return getDirecto() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 28, Formato_Fecha, returned as a plain String. The date getters above do not use
         * it.
         */
        public String getFormatoFecha() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28],
                                            false));
        }

        public boolean existsFormatoFecha() {
            try {
                return getFormatoFecha() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 29, Separador_Decimales, returned as stored.
         */
        public String getSeparadorDecimales() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29],
                                            false));
        }

        public boolean existsSeparadorDecimales() {
            try {
                return getSeparadorDecimales() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 30, read as a plain Long. The date getters do not use it, because they pass the
         * session user's id to CenBdiTimeZoneHelper instead.
         */
        public Long getIdZonaHoraria() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false));
        }

        public boolean existsIdZonaHoraria() {
            try {
                return getIdZonaHoraria() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 31, the last simple definition of Interface. getInitialDate and getEndDate
         * convert regardless of this value.
         */
        public Long getFlgConvFecRet() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false));
        }

        public boolean existsFlgConvFecRet() {
            try {
                return getFlgConvFecRet() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Structure with one plain field, empty, and nine simple definitions. The two groups are
     * registered into separate arrays, fields and simpleDefinitions, each with its own base, and
     * each getter indexes only the array its value was added to.
     */
    public static class Servlet extends ExchangeStructure3 {

        /**
         * Base into fields, used only by getEmpty.
         */
        private int nInitialField;
        /**
         * Base into simpleDefinitions for offsets 0 to 8.
         */
        private int nInitialSimpleDefinition;

        protected Servlet(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The single plain field, a Long named empty, built with a third argument of true.
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Long("empty", "", true)
                    };
            // appendFields and appendSimpleDefinitions each return their own base, so the offsets
            // below count from 0 within each group.
            nInitialField = appendFields(field);
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("Nom_Method", ""),
                        new ExchangeVariable_String("Nom_Class", ""),
                        new ExchangeVariable_Long("Field_In", ""),
                        new ExchangeVariable_Long("Class_In", ""),
                        new ExchangeVariable_Long("Field_Out", ""),
                        new ExchangeVariable_Long("Class_Out", ""),
                        new ExchangeVariable_String("Nom_Servidor", ""),
                        new ExchangeVariable_String("Nom_Funcion", "")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        /**
         * Names the structure Servlet and, as the root does, installs the arranger after all
         * definitions exist.
         */
        public Servlet() {
            this("Servlet", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads fields, not simpleDefinitions. Unlike File's getEmpty, this one returns a Long
         * that may be null, and it passes false.
         */
        public Long getEmpty() throws InvalidRequest {
            return ((Long) readFieldValue(fields[nInitialField + 0], false));
        }

        /**
         * A null value or an InvalidRequest gives false.
         */
        public boolean existsEmpty() {
            try {
                return getEmpty() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 0 of simpleDefinitions. Interface_Id also opens the simple definitions of View,
         * Oplink, File, OutputFile, HTTP and WEBSERVICE, always at offset 0.
         */
        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, Nom_Method, followed by Nom_Class at 2; both are Strings.
         */
        public String getNomMethod() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsNomMethod() {
            try {
                return getNomMethod() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getNomClass() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsNomClass() {
            try {
                return getNomClass() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offsets 3 to 6 hold Field_In, Class_In, Field_Out and Class_Out, all Long.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsClassIn() {
            try {
                return getClassIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 5. Its class partner Class_Out sits right after it at 6, just as Class_In at 4
         * follows Field_In at 3.
         */
        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsClassOut() {
            try {
                return getClassOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 7, Nom_Servidor, a String.
         */
        public String getNomServidor() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],
                                            false));
        }

        public boolean existsNomServidor() {
            try {
                return getNomServidor() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8, the last of Servlet's nine simple definitions.
         */
        public String getNomFuncion() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],
                                            false));
        }

        public boolean existsNomFuncion() {
            try {
                return getNomFuncion() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Same layout as Servlet: one Long empty field, then five simple definitions at offsets 0 to
     * 4.
     */
    public static class View extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected View(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Long("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // Field_In and Field_Out sit at 3 and 4 here, with no Class entries between them as
            // Servlet has.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("View_Name", ""),
                        new ExchangeVariable_String("BD_Remote", ""),
                        new ExchangeVariable_Long("Field_In", ""),
                        new ExchangeVariable_Long("Field_Out", "")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        public View() {
            this("View", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads the empty field through fields, as a Long that may be null.
         */
        public Long getEmpty() throws InvalidRequest {
            return ((Long) readFieldValue(fields[nInitialField + 0], false));
        }

        public boolean existsEmpty() {
            try {
                return getEmpty() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, View_Name, a String.
         */
        public String getViewName() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsViewName() {
            try {
                return getViewName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2, BD_Remote, a String.
         */
        public String getBDRemote() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsBDRemote() {
            try {
                return getBDRemote() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 3, directly followed by Field_Out at 4.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * One Long empty field and seventeen simple definitions at offsets 0 to 16.
     */
    public static class Oplink extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected Oplink(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Long("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // The in and out groups mirror each other: Field_In, Field_Separator_In and
            // Field_Length_In sit at 6 to 8, and their Out partners at 9 to 11, so each Out offset
            // is its In partner plus 3. Four entries carry a description text as second argument.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("Business_Function", ""),
                        new ExchangeVariable_String("Server_Id", ""),
                        new ExchangeVariable_String("Server_Name", ""),
                        new ExchangeVariable_String("User", ""),
                        new ExchangeVariable_String("Password", ""),
                        new ExchangeVariable_Long("Field_In", ""),
                        new ExchangeVariable_Long("Field_Separator_In", ""),
                        new ExchangeVariable_Long("Field_Length_In", ""),
                        new ExchangeVariable_Long("Field_Out", ""),
                        new ExchangeVariable_Long("Field_Separator_Out", ""),
                        new ExchangeVariable_Long("Field_Length_Out", ""),
                        new ExchangeVariable_String("Varias_Tramas", ""),
                        new ExchangeVariable_String(
                              "Partir_Registro",
                              "flag que indica si se tiene que partir el registro entre trama y trama [S/N]"),
                        new ExchangeVariable_String(
                              "Completar_Trama",
                              "flag que indica si se tiene que completar la trama al final [S/N]"),
                        new ExchangeVariable_Long("Tamano_Trama", "Tamaño de la trama"),
                        new ExchangeVariable_String(
                              "Enviar_Recibir_Tramas",
                              "flag que indica si se envia y/o recibe [S/N/A]")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        /**
         * Names the structure Oplink, with false for both bRepeatable and bMandatory.
         */
        public Oplink() {
            this("Oplink", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Long read of the empty field with false, as in Servlet and View.
         */
        public Long getEmpty() throws InvalidRequest {
            return ((Long) readFieldValue(fields[nInitialField + 0], false));
        }

        public boolean existsEmpty() {
            try {
                return getEmpty() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, Business_Function, a String.
         */
        public String getBusinessFunction() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsBusinessFunction() {
            try {
                return getBusinessFunction() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2. Server_Id is a String here, unlike Long ids such as Interface_Id at 0.
         */
        public String getServerId() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsServerId() {
            try {
                return getServerId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getServerName() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsServerName() {
            try {
                return getServerName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 4, a String read from this structure. It is unrelated to Session.getUser, which
         * Interface's date getters call.
         */
        public String getUser() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsUser() {
            try {
                return getUser() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 5, returned as stored; nothing here transforms it.
         */
        public String getPassword() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsPassword() {
            try {
                return getPassword() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 6, the first entry of the In group.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 7. Its Out partner Field_Separator_Out is at 10 = 7 + 3.
         */
        public Long getFieldSeparatorIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
        }

        public boolean existsFieldSeparatorIn() {
            try {
                return getFieldSeparatorIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8, the last entry of the In group.
         */
        public Long getFieldLengthIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsFieldLengthIn() {
            try {
                return getFieldLengthIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 9 = 6 + 3, the first entry of the Out group.
         */
        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldSeparatorOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10],
                                          false));
        }

        public boolean existsFieldSeparatorOut() {
            try {
                return getFieldSeparatorOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 11 closes the Out group, and Varias_Tramas follows at 12.
         */
        public Long getFieldLengthOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11],
                                          false));
        }

        public boolean existsFieldLengthOut() {
            try {
                return getFieldLengthOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 12, Varias_Tramas, a String.
         */
        public String getVariasTramas() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],
                                            false));
        }

        public boolean existsVariasTramas() {
            try {
                return getVariasTramas() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 13. The definition's description lists S and N as the values, but the getter
         * returns the String as stored and does not check it.
         */
        public String getPartirRegistro() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],
                                            false));
        }

        public boolean existsPartirRegistro() {
            try {
                return getPartirRegistro() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 14. It is also described with the values S and N, and it is also returned
         * unchecked.
         */
        public String getCompletarTrama() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],
                                            false));
        }

        public boolean existsCompletarTrama() {
            try {
                return getCompletarTrama() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 15, the only Long among the entries from 12 to 16.
         */
        public Long getTamanoTrama() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
        }

        public boolean existsTamanoTrama() {
            try {
                return getTamanoTrama() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 16, the last entry. Its description lists S, N and A, and the String is returned
         * as stored.
         */
        public String getEnviarRecibirTramas() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16],
                                            false));
        }

        public boolean existsEnviarRecibirTramas() {
            try {
                return getEnviarRecibirTramas() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Sixteen simple definitions at offsets 0 to 15, plus one plain field, empty. Here that field
     * is an int rather than the Long used by Servlet, View, Oplink, HTTP and WEBSERVICE;
     * OutputFile shares the int field.
     */
    public static class File extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected File(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // ExchangeVariable_Int; the Integer cast in getEmpty relies on the value produced for
            // this definition.
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Int("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // Offsets 0 to 7 run Interface_Id, Access_Type, Path, Host, File_Name, File_User,
            // File_Password and Port, the same as in OutputFile. From 8 on the two differ: File
            // has the Out group at 8 to 10, then its delete and rename entries, and Line_Feed last
            // at 15.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("Access_Type", ""),
                        new ExchangeVariable_String("Path", ""),
                        new ExchangeVariable_String("Host", ""),
                        new ExchangeVariable_String("File_Name", ""),
                        new ExchangeVariable_String("File_User", ""),
                        new ExchangeVariable_String("File_Password", ""),
                        new ExchangeVariable_Long("Port", ""),
                        new ExchangeVariable_Long("Field_Out", ""),
                        new ExchangeVariable_Long("Field_Separator_Out", ""),
                        new ExchangeVariable_Long("Field_Length_Out", ""),
                        new ExchangeVariable_Long("Delete_File", ""),
                        new ExchangeVariable_Long("Rename_File", ""),
                        new ExchangeVariable_String("Prefix_Rename", ""),
                        new ExchangeVariable_String("Ultima_Version", ""),
                        new ExchangeVariable_String("Line_Feed", "")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        /**
         * Names the structure File. The root builds its File child through this constructor.
         */
        public File() {
            this("File", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads fields with true as the second argument of readFieldValue; only this getter and
         * OutputFile's getEmpty pass true. The Integer is unboxed to a primitive int, so the
         * method cannot return null.
         */
        public int getEmpty() throws InvalidRequest {
            return ((Integer) readFieldValue(fields[nInitialField + 0], true));
        }

        /**
         * Makes no null comparison. It returns true whenever getEmpty returns normally and false
         * only on InvalidRequest.
         */
        public boolean existsEmpty() {
            try {
                getEmpty();
                return true;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        /**
         * Reads offset 0 of simpleDefinitions, not the empty field, so its answer does not depend
         * on existsEmpty.
         */
        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, Access_Type, a String.
         */
        public String getAccessType() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsAccessType() {
            try {
                return getAccessType() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offsets 2 to 6 are Strings: Path, Host, File_Name, File_User and File_Password.
         */
        public String getPath() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsPath() {
            try {
                return getPath() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getHost() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsHost() {
            try {
                return getHost() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFileName() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsFileName() {
            try {
                return getFileName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFileUser() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsFileUser() {
            try {
                return getFileUser() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFilePassword() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsFilePassword() {
            try {
                return getFilePassword() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 7, Port, the first Long after Interface_Id. It is returned as stored, with no
         * range check.
         */
        public Long getPort() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
        }

        public boolean existsPort() {
            try {
                return getPort() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8 opens the Out group: Field_Out, Field_Separator_Out and Field_Length_Out sit at
         * 8 to 10.
         */
        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldSeparatorOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsFieldSeparatorOut() {
            try {
                return getFieldSeparatorOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldLengthOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
        }

        public boolean existsFieldLengthOut() {
            try {
                return getFieldLengthOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 11, Delete_File, a Long, followed by Rename_File at 12.
         */
        public Long getDeleteFile() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
        }

        public boolean existsDeleteFile() {
            try {
                return getDeleteFile() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getRenameFile() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
        }

        public boolean existsRenameFile() {
            try {
                return getRenameFile() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 13, Prefix_Rename, a String. This value and getRenameFile at 12 are read
         * separately, and nothing here links them.
         */
        public String getPrefixRename() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],
                                            false));
        }

        public boolean existsPrefixRename() {
            try {
                return getPrefixRename() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 14, Ultima_Version, a String.
         */
        public String getUltimaVersion() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14],
                                            false));
        }

        public boolean existsUltimaVersion() {
            try {
                return getUltimaVersion() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 15, the last entry of File. OutputFile keeps its Line_Feed at 13, so the two
         * getters use different offsets.
         */
        public String getLineFeed() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15],
                                            false));
        }

        public boolean existsLineFeed() {
            try {
                return getLineFeed() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Fourteen simple definitions at 0 to 13, and the same int-typed empty field as File. The
     * first eight entries match File. After them come the In group and the confirm-file entries,
     * in place of File's Out group and rename entries.
     */
    public static class OutputFile extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected OutputFile(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Int("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // Field_In, Field_Separator_In and Field_Length_In sit at 8 to 10, where File has its
            // Out group. Send_Confirm_File at 11, Confirm_File_Extension at 12 and Line_Feed at 13
            // follow.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("Access_Type", ""),
                        new ExchangeVariable_String("Path", ""),
                        new ExchangeVariable_String("Host", ""),
                        new ExchangeVariable_String("File_Name", ""),
                        new ExchangeVariable_String("File_User", ""),
                        new ExchangeVariable_String("File_Password", ""),
                        new ExchangeVariable_Long("Port", ""),
                        new ExchangeVariable_Long("Field_In", ""),
                        new ExchangeVariable_Long("Field_Separator_In", ""),
                        new ExchangeVariable_Long("Field_Length_In", ""),
                        new ExchangeVariable_Long("Send_Confirm_File", ""),
                        new ExchangeVariable_String("Confirm_File_Extension", ""),
                        new ExchangeVariable_String("Line_Feed", "")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        public OutputFile() {
            this("OutputFile", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Same as File's getEmpty: true as the second argument and an Integer unboxed to int.
         */
        public int getEmpty() throws InvalidRequest {
            return ((Integer) readFieldValue(fields[nInitialField + 0], true));
        }

        /**
         * True whenever getEmpty returns without an InvalidRequest.
         */
        public boolean existsEmpty() {
            try {
                getEmpty();
                return true;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getAccessType() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsAccessType() {
            try {
                return getAccessType() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getPath() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsPath() {
            try {
                return getPath() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getHost() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsHost() {
            try {
                return getHost() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFileName() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsFileName() {
            try {
                return getFileName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFileUser() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsFileUser() {
            try {
                return getFileUser() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public String getFilePassword() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsFilePassword() {
            try {
                return getFilePassword() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 7, Port, at the same position as in File.
         */
        public Long getPort() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
        }

        public boolean existsPort() {
            try {
                return getPort() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8, Field_In. File holds Field_Out at this same offset.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldSeparatorIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsFieldSeparatorIn() {
            try {
                return getFieldSeparatorIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldLengthIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
        }

        public boolean existsFieldLengthIn() {
            try {
                return getFieldLengthIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 11, Send_Confirm_File, a Long.
         */
        public Long getSendConfirmFile() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
        }

        public boolean existsSendConfirmFile() {
            try {
                return getSendConfirmFile() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 12, the extension, read as a String.
         */
        public String getConfirmFileExtension() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12],
                                            false));
        }

        public boolean existsConfirmFileExtension() {
            try {
                return getConfirmFileExtension() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 13, the last entry. The same name sits at 15 in File.
         */
        public String getLineFeed() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13],
                                            false));
        }

        public boolean existsLineFeed() {
            try {
                return getLineFeed() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * One Long empty field and ten simple definitions at offsets 0 to 9. Nine of the ten carry a
     * description text as second argument.
     */
    public static class HTTP extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected HTTP(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Long("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // URL is at 1, Request_Method at 2 and Atributo_Url at 3. Field_In, Class_In,
            // Field_Out and Class_Out follow at 4 to 7, then Atr_Nom and Atr_Val at 8 and 9.
            // WEBSERVICE starts the same way at 0 and 1, but its Field_In sits at 5.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("URL", "url de la peticion web"),
                        new ExchangeVariable_String("Request_Method", "metodo get o post"),
                        new ExchangeVariable_String("Atributo_Url", "si 1 los parametros en url"),
                        new ExchangeVariable_Long("Field_In", "parametros de ida"),
                        new ExchangeVariable_Long("Class_In", "clase parametros de ida"),
                        new ExchangeVariable_Long("Field_Out", "parametros de vuelta"),
                        new ExchangeVariable_Long("Class_Out", "clase parametros de vuelta"),
                        new ExchangeVariable_Long("Atr_Nom", "nombre de atributos"),
                        new ExchangeVariable_Long("Atr_Val", "valores de atributos")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        public HTTP() {
            this("HTTP", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getEmpty() throws InvalidRequest {
            return ((Long) readFieldValue(fields[nInitialField + 0], false));
        }

        public boolean existsEmpty() {
            try {
                return getEmpty() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, URL, returned as a String with no parsing or check.
         */
        public String getURL() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsURL() {
            try {
                return getURL() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2. The description names get and post, but whatever String is stored is returned
         * as it is.
         */
        public String getRequestMethod() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsRequestMethod() {
            try {
                return getRequestMethod() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 3, a String, although its description speaks of the value 1. It is not converted
         * to a number here.
         */
        public String getAtributoUrl() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
                                            false));
        }

        public boolean existsAtributoUrl() {
            try {
                return getAtributoUrl() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offsets 4 to 7 alternate field and class: Field_In at 4, Class_In at 5, Field_Out at 6,
         * Class_Out at 7.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsClassIn() {
            try {
                return getClassIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
        }

        public boolean existsClassOut() {
            try {
                return getClassOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 8, Atr_Nom, a Long.
         */
        public Long getAtrNom() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsAtrNom() {
            try {
                return getAtrNom() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 9, the last entry, Atr_Val, a Long.
         */
        public Long getAtrVal() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsAtrVal() {
            try {
                return getAtrVal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * One Long empty field and twelve simple definitions at offsets 0 to 11.
     */
    public static class WEBSERVICE extends ExchangeStructure3 {

        private int nInitialField;
        private int nInitialSimpleDefinition;

        protected WEBSERVICE(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] field =
                    {
                        new ExchangeVariable_Long("empty", "", true)
                    };
            nInitialField = appendFields(field);
            // Get_Attch at 4 pushes the field and class entries one place later than in HTTP:
            // Field_In at 5, Class_In at 6, Field_Out at 7, Class_Out at 8. The last three,
            // Tipe_Class_Name, Namespace_Uri and Localpart_Qname at 9 to 11, are all defined as
            // Long.
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_Long("Interface_Id", ""),
                        new ExchangeVariable_String("URL", "url de la peticion web"),
                        new ExchangeVariable_String("NAME", "nombre del webservice"),
                        new ExchangeVariable_String("OPERATION", "nombre de la operacion"),
                        new ExchangeVariable_Long("Get_Attch", "flag de obtencion de adjunto"),
                        new ExchangeVariable_Long("Field_In", "parametros de ida"),
                        new ExchangeVariable_Long("Class_In", "clase parametros de ida"),
                        new ExchangeVariable_Long("Field_Out", "parametros de vuelta"),
                        new ExchangeVariable_Long("Class_Out", "clase parametros de vuelta"),
                        new ExchangeVariable_Long("Tipe_Class_Name",
                                                  "nombre de la clase del tipo compuesto"),
                        new ExchangeVariable_Long("Namespace_Uri", "NameSpace URI"),
                        new ExchangeVariable_Long("Localpart_Qname", "LocalPart QName")
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        public WEBSERVICE() {
            this("WEBSERVICE", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Long read of the empty field, as in HTTP.
         */
        public Long getEmpty() throws InvalidRequest {
            return ((Long) readFieldValue(fields[nInitialField + 0], false));
        }

        public boolean existsEmpty() {
            try {
                return getEmpty() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getInterfaceId() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsInterfaceId() {
            try {
                return getInterfaceId() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, URL, as in HTTP.
         */
        public String getURL() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsURL() {
            try {
                return getURL() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2, NAME, a String.
         */
        public String getNAME() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsNAME() {
            try {
                return getNAME() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 3, OPERATION, a String.
         */
        public String getOPERATION() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],
                                            false));
        }

        public boolean existsOPERATION() {
            try {
                return getOPERATION() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 4, Get_Attch, a Long.
         */
        public Long getGetAttch() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
        }

        public boolean existsGetAttch() {
            try {
                return getGetAttch() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 5, one more than HTTP's Field_In at 4.
         */
        public Long getFieldIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
        }

        public boolean existsFieldIn() {
            try {
                return getFieldIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassIn() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
        }

        public boolean existsClassIn() {
            try {
                return getClassIn() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getFieldOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
        }

        public boolean existsFieldOut() {
            try {
                return getFieldOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public Long getClassOut() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
        }

        public boolean existsClassOut() {
            try {
                return getClassOut() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 9, read and returned as a Long, to match its ExchangeVariable_Long definition.
         */
        public Long getTipeClassName() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
        }

        public boolean existsTipeClassName() {
            try {
                return getTipeClassName() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 10, also a Long.
         */
        public Long getNamespaceUri() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
        }

        public boolean existsNamespaceUri() {
            try {
                return getNamespaceUri() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 11, the last entry.
         */
        public Long getLocalpartQname() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
        }

        public boolean existsLocalpartQname() {
            try {
                return getLocalpartQname() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Holds no values of its own, only the Fields child. Fields is the one structure in this file
     * built with bRepeatable true, so Format reads it by count and index rather than as a single
     * instance.
     */
    public static class Format extends ExchangeStructure3 {

        /**
         * Base for the single complex definition; Fields is at offset 0.
         */
        private int nInitialComplexDefinition;

        protected Format(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] structDef =
                    {
                        new Fields()
                    };
            nInitialComplexDefinition = appendComplexDefinitions(structDef);
        }

        /**
         * Installs the arranger only after Fields has been registered as the child.
         */
        public Format() {
            this("Format", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of Fields instances present. Valid indexes for getFields run from 0 to count
         * minus 1, so a count of 3 allows 0, 1 and 2.
         */
        public int getFieldsCount() throws InvalidRequest {
            return (readFinalStructureForRead(nInitialComplexDefinition + 0).
                    readInstanceCount());
        }

        /**
         * n goes straight to readInstance with no range check in this method; callers bound it
         * with getFieldsCount.
         */
        public Fields getFields(int n) throws InvalidRequest {
            return ((Fields) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(
                    n));
        }

        /**
         * Tests the count rather than a value. A readable Format with zero Fields instances gives
         * false, and so does an InvalidRequest.
         */
        public boolean existsFields() {
            try {
                return getFieldsCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Four plain fields registered with appendFields, not as simple definitions, so its
         * getters index fields at offsets 0 to 3: Data, Id_Data, Order and Type.
         */
        public static class Fields extends ExchangeStructure3 {

            private int nInitialField;

            protected Fields(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] field =
                        {
                            new ExchangeVariable_String("Data", ""),
                            new ExchangeVariable_Long("Id_Data", ""),
                            new ExchangeVariable_Long("Order", ""),
                            new ExchangeVariable_String("Type", "")
                        };
                nInitialField = appendFields(field);
            }

            public Fields() {
                // bRepeatable true. This is the only constructor here that passes it, which
                // matches the count and index reads in Format.
                this("Fields", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0, Data, a String.
             */
            public String getData() throws InvalidRequest {
                return ((String) readFieldValue(fields[nInitialField + 0], false));
            }

            public boolean existsData() {
                try {
                    return getData() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 1, Id_Data, a Long.
             */
            public Long getIdData() throws InvalidRequest {
                return ((Long) readFieldValue(fields[nInitialField + 1], false));
            }

            /**
             * False when Id_Data is null or unreadable.
             */
            public boolean existsIdData() {
                try {
                    return getIdData() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 2. Order is returned as stored, and nothing here sorts instances by it, so
             * getFields(n) returns them by position n.
             */
            public Long getOrder() throws InvalidRequest {
                return ((Long) readFieldValue(fields[nInitialField + 2], false));
            }

            public boolean existsOrder() {
                try {
                    return getOrder() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 3, Type, a String returned without any check of its content.
             */
            public String getType() throws InvalidRequest {
                return ((String) readFieldValue(fields[nInitialField + 3], false));
            }

            public boolean existsType() {
                try {
                    return getType() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }

    /**
     * Three simple definitions, all built with a third argument of true, and no plain fields or
     * children.
     */
    public static class Modules extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        protected Modules(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDef =
                    {
                        new ExchangeVariable_String("Destine_Module", "", true),
                        new ExchangeVariable_String("Source_Module", "", true),
                        new ExchangeVariable_Long("Id_Module", "", true)
                    };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDef);
        }

        /**
         * Names the structure Modules, with false for both bRepeatable and bMandatory.
         */
        public Modules() {
            this("Modules", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset 0, Destine_Module, a String.
         */
        public String getDestineModule() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                                            false));
        }

        public boolean existsDestineModule() {
            try {
                return getDestineModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 1, Source_Module, a String.
         */
        public String getSourceModule() throws InvalidRequest {
            return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
                                            false));
        }

        public boolean existsSourceModule() {
            try {
                return getSourceModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Offset 2, Id_Module, the only Long in Modules.
         */
        public Long getIdModule() throws InvalidRequest {
            return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsIdModule() {
            try {
                return getIdModule() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }
}
