/*
 * Describes the shape of an update request as a tree of exchange structures. A root structure
 * holds one CenMam_WasteManag structure, which holds a repeatable WasteList. Each WasteList entry
 * holds one Long field and eight single child structures: warehouse, national, Ler, Onu, Cretibm,
 * admission, transport and managed. Every constructor declares its typed fields and child
 * structures in arrays, registers them with the inherited append methods, and keeps the returned
 * base index. Each getter reads at that base index plus the element's fixed position in the array,
 * and each exists method wraps a getter so that a null result or an InvalidRequest becomes false.
 */
package com.cydenex.ocen.mam.waste.servlets;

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
 * The contract that callers see: besides being a Request and IValidable, it exposes only the top
 * CenMamWasteManag structure, and everything below that is reached through the nested classes'
 * getters.
 */
public interface ICenMamWasteUpdateWasteManagRequest extends Request, IValidable
{
    /**
     * Callers must handle InvalidRequest here; existsCenMamWasteManag, declared beside it, is the
     * presence check that does not throw.
     */
    public CenMamWasteManag getCenMamWasteManag() throws InvalidRequest;
    public boolean existsCenMamWasteManag();

    /**
     * Root structure named CenMamWasteUpdateWasteManag. It registers exactly one child definition,
     * CenMamWasteManag, and keeps a Session that is shared by the whole class rather than held per
     * instance.
     */
    static class __CenMamWasteUpdateWasteManag__//__CenMamWasteUpdateWasteManag__
        extends ExchangeStructure3
    {
        /**
         * Base index returned by appendComplexDefinitions. The single child sits at offset 0 from
         * it, so the getter reads nInitialComplexDefinition + 0 and nothing higher is valid for
         * this class.
         */
        private int nInitialComplexDefinition;

        /**
         * Static, so every instance of this class and every caller of readSession see the same
         * Session. The anonymous subclass overrides initialValue so that it returns a fresh plain
         * Session.
         */
        static Session SESSION = new Session()
        {
            protected Session initialValue()
            { return new Session(); }
        };

        /**
         * Takes the name and the two flags from the caller and registers the child definition.
         * Only the public no-arg constructor goes on to call writeArranger, so an instance built
         * through this constructor alone has no arranger written by this class.
         */
        protected __CenMamWasteUpdateWasteManag__(String strName, boolean bRepeatable, boolean bMandatory)
        {

            super(strName, bRepeatable, bMandatory);

            // The child is built through its own public no-arg constructor, so it brings its fixed
            // name, flags, arranger and its whole subtree. Building one root therefore eagerly
            // builds every structure below it.
            ExchangeStructure[] complexDefinitions =
            {
                new CenMamWasteManag(),
            };
            // Keep the returned index, because it is this instance's only link to where its child
            // definitions start; every accessor adds its fixed offset to it.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
        public __CenMamWasteUpdateWasteManag__()
        {
            // Fixes the name and makes the root neither repeatable nor mandatory. writeArranger
            // has to come after this, because Java requires this(...) to be the first statement of
            // a constructor.
            this("CenMamWasteUpdateWasteManag", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Replaces the static SESSION, so the new session is seen through every instance of this
         * class, not only through the one it was called on.
         */
        void writeSession(Session session)
        { SESSION = session; }

        /**
         * Returns the shared static SESSION whichever instance is asked, so it reflects the last
         * writeSession made on any instance.
         */
        Session readSession()
        { return SESSION; }

        public CenMamWasteManag getCenMamWasteManag() throws InvalidRequest
        {
            // Reads instance 0 of the definition at base + 0, because the child was built as
            // non-repeatable. Any InvalidRequest raised by the read goes straight to the caller.
            return (CenMamWasteManag)(CenMamWasteManag)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * True only when the getter returns non-null without throwing. The InvalidRequest is
         * swallowed and reported as false, so the caller cannot tell a thrown error from a plain
         * null.
         */
        public boolean existsCenMamWasteManag()
        {
            try {
                 return getCenMamWasteManag() != null;
            } catch(InvalidRequest ex){
                   return false;
            }
        }
    }
    /**
     * Middle structure named CenMam_WasteManag. Its only child definition is the repeatable
     * WasteList, so unlike the other levels it offers a count and indexed access instead of one
     * fixed instance.
     */
    static class CenMamWasteManag//CenMamWasteManag
        extends ExchangeStructure3
    {
        /**
         * Base for the single complex definition. WasteList is read at offset 0 from it by the
         * count, the indexed getter and the exists check.
         */
        private int nInitialComplexDefinition;

        protected CenMamWasteManag(String strName, boolean bRepeatable, boolean bMandatory)
        {

            super(strName, bRepeatable, bMandatory);

            // A single entry, so WasteList sits at nInitialComplexDefinition + 0 for every
            // accessor in this class.
            ExchangeStructure[] complexDefinitions =
            {
                new WasteList(),
            };
            // The base index is stored before any getter can run, because construction has to
            // finish first. The accessors depend on it being set by this point.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }
        public CenMamWasteManag()
        {
            this("CenMam_WasteManag", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Number of WasteList instances read from the definition at base + 0. Callers loop over
         * getWasteList(n) for n from 0 to this count minus 1; a count of 3, for example, gives
         * entries 0, 1 and 2.
         */
        public int getWasteListCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Unlike the single-instance getters, this passes n through to readInstance, because
         * WasteList is the one structure in this file that is built as repeatable.
         */
        public WasteList getWasteList(int n) throws InvalidRequest
        {
            return (WasteList)(WasteList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }
        /**
         * Tests the count rather than a null result. It is true when at least one entry exists,
         * and false for zero entries or when counting throws InvalidRequest.
         */
        public boolean existsWasteList()
        {
            try {
                 return getWasteListCount() > 0;
            } catch(InvalidRequest ex){
                   return false;
            }
        }

        /**
         * One repeatable list entry. It holds a single simple field plus eight non-repeatable
         * child structures, and each child is read at instance 0.
         */
        static public class WasteList//WasteList
            extends ExchangeStructure3
        {
            /**
             * Simple fields and child structures go through different append methods, so each kind
             * has its own base index and its own offsets starting from 0.
             */
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected WasteList(String strName, boolean bRepeatable, boolean bMandatory)
            {

                super(strName, bRepeatable, bMandatory);

                // The only field declared here, and the only field in this file whose constructor
                // gets a third boolean argument, set to true.
                ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long("id_data_warehouse", "WAREHOUSE DATA ID", true),
                };
                // Sets the base index that getIdDataWarehouse offsets from. Offset 0 is the field
                // declared just above.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                // The array order fixes the offsets used by the getters below: warehouse 0,
                // national 1, Ler 2, Onu 3, Cretibm 4, admission 5, transport 6, managed 7.
                // Inserting or reordering an entry shifts every getter that follows it.
                ExchangeStructure[] complexDefinitions =
                {
                    new WasteWarehouse(),
                    new WasteNational(),
                    new WasteLer(),
                    new WasteOnu(),
                    new WasteCretibm(),
                    new WasteAdmission(),
                    new WasteTransport(),
                    new WasteManaged(),
                };
                // Base for the eight child definitions. It is kept apart from
                // nInitialSimpleDefinition, because the two kinds are numbered separately.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }
            public WasteList()
            {
                // The only constructor in this file that passes bRepeatable as true. That matches
                // the count and the indexed getWasteList(n) in CenMamWasteManag.
                this("WasteList", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            public WasteWarehouse getWasteWarehouse() throws InvalidRequest
            {
                // Offset 0 selects the first complex entry, WasteWarehouse, and instance 0 is read
                // because that child is built as non-repeatable.
                return (WasteWarehouse)(WasteWarehouse)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }
            /**
             * Same presence rule as the other exists methods: false when the getter returns null
             * or throws InvalidRequest, and true otherwise.
             */
            public boolean existsWasteWarehouse()
            {
                try {
                     return getWasteWarehouse() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteNational getWasteNational() throws InvalidRequest
            {
                // Offset 1 selects WasteNational, the second complex entry; the cast matches only
                // as long as the array order stays the same.
                return (WasteNational)(WasteNational)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }
            public boolean existsWasteNational()
            {
                try {
                     return getWasteNational() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteLer getWasteLer() throws InvalidRequest
            {
                // Offset 2 is WasteLer, the third entry in the complex array.
                return (WasteLer)(WasteLer)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }
            public boolean existsWasteLer()
            {
                try {
                     return getWasteLer() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteOnu getWasteOnu() throws InvalidRequest
            {
                // Offset 3 is WasteOnu, the fourth entry.
                return (WasteOnu)(WasteOnu)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
            }
            public boolean existsWasteOnu()
            {
                try {
                     return getWasteOnu() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteCretibm getWasteCretibm() throws InvalidRequest
            {
                // Offset 4 is WasteCretibm, the fifth entry.
                return (WasteCretibm)(WasteCretibm)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
            }
            public boolean existsWasteCretibm()
            {
                try {
                     return getWasteCretibm() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteAdmission getWasteAdmission() throws InvalidRequest
            {
                // Offset 5 is WasteAdmission, the sixth entry.
                return (WasteAdmission)(WasteAdmission)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
            }
            public boolean existsWasteAdmission()
            {
                try {
                     return getWasteAdmission() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteTransport getWasteTransport() throws InvalidRequest
            {
                // Offset 6 is WasteTransport, the seventh entry.
                return (WasteTransport)(WasteTransport)readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
            }
            public boolean existsWasteTransport()
            {
                try {
                     return getWasteTransport() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public WasteManaged getWasteManaged() throws InvalidRequest
            {
                // Offset 7 is WasteManaged, the last of the eight complex entries. Base + 8 would
                // fall past the definitions this class appended.
                return (WasteManaged)(WasteManaged)readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
            }
            public boolean existsWasteManaged()
            {
                try {
                     return getWasteManaged() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }
            public Long getIdDataWarehouse() throws InvalidRequest
            {
                // Reads through the inherited simpleDefinitions array, not the constructor's local
                // array of the same name, which is out of scope here. The cast to Long has to
                // match the ExchangeVariable_Long declared at position 0.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public boolean existsIdDataWarehouse()
            {
                try {
                     return getIdDataWarehouse() != null;
                } catch(InvalidRequest ex){
                       return false;
                }
            }

            /**
             * Warehouse record for one list entry. It carries fourteen simple fields and no child
             * structures, so it needs only a simple base index.
             */
            static public class WasteWarehouse//WasteWarehouse
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteWarehouse(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // Positions 0 to 13 in this array are the getters' offsets. Each getter casts
                    // according to the declaring class: DateTime to Date, Long to Long, Double to
                    // Double and String to String.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_DateTime("date_warehouse", "DATE WAREHOUSE"),
                        new ExchangeVariable_Long("id_waste_source", "WASTE SOURCE ID"),
                        new ExchangeVariable_Long("id_warehouse", "WAREHOUSE ID"),
                        new ExchangeVariable_Double("rough_weigh", "WEIGH ROUGH"),
                        new ExchangeVariable_String("cod_state", "STATE CODE"),
                        new ExchangeVariable_String("entry_number", "STATE CODE"),
                        new ExchangeVariable_Long("count_number", "COUNT_NUMBER"),
                        new ExchangeVariable_Double("quantity", "QUANTITY"),
                        new ExchangeVariable_Double("density_value", "Densidad"),
                        new ExchangeVariable_String("internal_reference", "INTERNAL_REFERENCE"),
                        new ExchangeVariable_String("units", "UNITS"),
                        new ExchangeVariable_String("observations_data", "OBSERVATIONS_DATA"),
                        new ExchangeVariable_String("report_manager", "RESP BITACORA"),
                        new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                    };
                    // Only simple fields are registered, which is why this class keeps no complex
                    // base index.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteWarehouse()
                {
                    this("Waste_Warehouse", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Date getDateWarehouse() throws InvalidRequest
                {
                    // Offset 0 is the DateTime field, which is read back and cast to
                    // java.util.Date.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsDateWarehouse()
                {
                    try {
                         return getDateWarehouse() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdWasteSource() throws InvalidRequest
                {
                    // Offsets 1 and 2 are both Long fields. Swapping their array entries would
                    // swap these two getters without any error, because both casts would still
                    // succeed.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdWasteSource()
                {
                    try {
                         return getIdWasteSource() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdWarehouse() throws InvalidRequest
                {
                    // Offset 2; it must stay in step with the third declaration, id_warehouse.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                public boolean existsIdWarehouse()
                {
                    try {
                         return getIdWarehouse() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Double getRoughWeigh() throws InvalidRequest
                {
                    // Offset 3 is declared as Double, so the value comes back as a boxed Double
                    // and may be null.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
                public boolean existsRoughWeigh()
                {
                    try {
                         return getRoughWeigh() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getCodState() throws InvalidRequest
                {
                    // Offsets 4 and 5 are both String fields. As with the Long identifiers, only
                    // their array order keeps cod_state and entry_number apart.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }
                public boolean existsCodState()
                {
                    try {
                         return getCodState() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getEntryNumber() throws InvalidRequest
                {
                    // Offset 5 reads entry_number. Its descriptive label repeats the one at offset
                    // 4, but access is by position, not by label.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
                public boolean existsEntryNumber()
                {
                    try {
                         return getEntryNumber() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getCountNumber() throws InvalidRequest
                {
                    // Offset 6, a Long. It is a separate field from the Double quantity at offset
                    // 7.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
                public boolean existsCountNumber()
                {
                    try {
                         return getCountNumber() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Double getQuantity() throws InvalidRequest
                {
                    // Offsets 7 and 8 are the two Doubles that follow count_number, quantity and
                    // then density_value.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }
                public boolean existsQuantity()
                {
                    try {
                         return getQuantity() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Double getDensityValue() throws InvalidRequest
                {
                    // Offset 8 is density_value, the last Double in this structure.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }
                public boolean existsDensityValue()
                {
                    try {
                         return getDensityValue() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getInternalReference() throws InvalidRequest
                {
                    // Offsets 9 to 12 are four consecutive String fields, so a misplaced entry
                    // among them would still cast cleanly to the wrong getter.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }
                public boolean existsInternalReference()
                {
                    try {
                         return getInternalReference() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getUnits() throws InvalidRequest
                {
                    // Offset 10, units, is a String read back as it was stored, with no conversion
                    // here.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }
                public boolean existsUnits()
                {
                    try {
                         return getUnits() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getObservationsData() throws InvalidRequest
                {
                    // Offset 11 is observations_data.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }
                public boolean existsObservationsData()
                {
                    try {
                         return getObservationsData() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getReportManager() throws InvalidRequest
                {
                    // Offset 12 is report_manager.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }
                public boolean existsReportManager()
                {
                    try {
                         return getReportManager() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getOptimistLock() throws InvalidRequest
                {
                    // Offset 13 is the last field. With fourteen declarations, the valid offsets
                    // here run from 0 to 13.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
                }
                public boolean existsOptimistLock()
                {
                    try {
                         return getOptimistLock() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Structure with two Long fields, id_ware_code at offset 0 and id_code_national at
             * offset 1.
             */
            static public class WasteNational//WasteNational
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteNational(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // The field name id_ware_code repeats at offset 0 in WasteLer, WasteOnu and
                    // WasteCretibm. Each copy is a separate definition registered on its own
                    // structure.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_ware_code", "WARE CODE ID"),
                        new ExchangeVariable_Long("id_code_national", "NATIONAL CODE"),
                    };
                    // The simple base index for this structure alone. The indexes of sibling
                    // structures are kept in their own instances.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteNational()
                {
                    this("Waste_National", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdWareCode() throws InvalidRequest
                {
                    // Offset 0, id_ware_code, cast to Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdWareCode()
                {
                    try {
                         return getIdWareCode() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdCodeNational() throws InvalidRequest
                {
                    // Offset 1, id_code_national, cast to Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCodeNational()
                {
                    try {
                         return getIdCodeNational() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Same two-field layout as WasteNational, with id_code_ler as the Long at offset 1.
             */
            static public class WasteLer//WasteLer
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteLer(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_ware_code", "WARE CODE ID"),
                        new ExchangeVariable_Long("id_code_ler", "NATIONAL CODE"),
                    };
                    // The base index that the two getters below offset from, 0 and 1.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteLer()
                {
                    this("Waste_Ler", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdWareCode() throws InvalidRequest
                {
                    // Offset 0 reads this structure's own id_ware_code, which is separate from the
                    // one in WasteNational.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdWareCode()
                {
                    try {
                         return getIdWareCode() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdCodeLer() throws InvalidRequest
                {
                    // Offset 1; the cast to Long follows the ExchangeVariable_Long declaration.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCodeLer()
                {
                    try {
                         return getIdCodeLer() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Same two-field layout again, with id_code_onu as the Long at offset 1.
             */
            static public class WasteOnu//WasteOnu
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteOnu(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_ware_code", "WARE CODE ID"),
                        new ExchangeVariable_Long("id_code_onu", "NATIONAL CODE"),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteOnu()
                {
                    this("Waste_Onu", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdWareCode() throws InvalidRequest
                {
                    // Offset 0, id_ware_code, for this structure.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdWareCode()
                {
                    try {
                         return getIdWareCode() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdCodeOnu() throws InvalidRequest
                {
                    // Offset 1, id_code_onu, returned as Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCodeOnu()
                {
                    try {
                         return getIdCodeOnu() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Differs from the three sibling code structures: its offset 1 is declared as a
             * String, not a Long.
             */
            static public class WasteCretibm//WasteCretibm
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteCretibm(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // The second field's description speaks of codes separated by comma. This
                    // class returns that String unsplit, so any parsing is left to the caller.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_ware_code", "WARE CODE ID"),
                        new ExchangeVariable_String("id_code_cretibm", "CRETIBM CODES separated by comma"),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteCretibm()
                {
                    this("Waste_Cretibm", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdWareCode() throws InvalidRequest
                {
                    // Offset 0 is a Long, as in the sibling structures.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdWareCode()
                {
                    try {
                         return getIdWareCode() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getIdCodeCretibm() throws InvalidRequest
                {
                    // Offset 1 is cast to String. Using Long here, as in the siblings, would fail
                    // at the cast.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCodeCretibm()
                {
                    try {
                         return getIdCodeCretibm() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Admission record with seven simple fields and no child structures.
             */
            static public class WasteAdmission//WasteAdmission
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteAdmission(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // Offsets: id_data_admission 0, id_company 1, date_request 2, date_approval 3,
                    // request_text 4, approval_number 5, optimist_lock 6.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_data_admission", "ADMISSION DATA ID"),
                        new ExchangeVariable_Long("id_company", "COMPANY ID"),
                        new ExchangeVariable_DateTime("date_request", "REQUEST DATE"),
                        new ExchangeVariable_DateTime("date_approval", "APPROVAL DATE"),
                        new ExchangeVariable_String("request_text", "TEXT REQUEST"),
                        new ExchangeVariable_String("approval_number", "NUMBER APPROVAL"),
                        new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteAdmission()
                {
                    this("Waste_Admission", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdDataAdmission() throws InvalidRequest
                {
                    // Offset 0, a Long identifier.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdDataAdmission()
                {
                    try {
                         return getIdDataAdmission() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdCompany() throws InvalidRequest
                {
                    // Offset 1, id_company. WasteTransport also declares id_company at offset 1,
                    // but in its own structure.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCompany()
                {
                    try {
                         return getIdCompany() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Date getDateRequest() throws InvalidRequest
                {
                    // Offsets 2 and 3 are both DateTime fields read as Date, so only their order
                    // separates the request date from the approval date.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                public boolean existsDateRequest()
                {
                    try {
                         return getDateRequest() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Date getDateApproval() throws InvalidRequest
                {
                    // Offset 3, date_approval.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
                public boolean existsDateApproval()
                {
                    try {
                         return getDateApproval() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getRequestText() throws InvalidRequest
                {
                    // Offset 4, request_text, as a String.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }
                public boolean existsRequestText()
                {
                    try {
                         return getRequestText() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getApprovalNumber() throws InvalidRequest
                {
                    // Offset 5, approval_number, also a String.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
                public boolean existsApprovalNumber()
                {
                    try {
                         return getApprovalNumber() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getOptimistLock() throws InvalidRequest
                {
                    // Here optimist_lock is last, at offset 6. In WasteTransport it sits before
                    // the approval fields, so the offsets of equally named fields differ between
                    // structures.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
                public boolean existsOptimistLock()
                {
                    try {
                         return getOptimistLock() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Transport record with eight simple fields and no child structures.
             */
            static public class WasteTransport//WasteTransport
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteTransport(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // Offsets: id_data_transport 0, id_company 1, id_vehicle 2, date_transport 3,
                    // itinerary_text 4, optimist_lock 5, date_approval 6, approval_number 7.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_data_transport", "TRANSPORT DATA ID"),
                        new ExchangeVariable_Long("id_company", "COMPANY ID"),
                        new ExchangeVariable_Long("id_vehicle", "VEHICLE ID"),
                        new ExchangeVariable_DateTime("date_transport", "TRANSPORT DATE"),
                        new ExchangeVariable_String("itinerary_text", "TEXT ITINERARY"),
                        new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                        new ExchangeVariable_DateTime("date_approval", "APPROVAL DATE"),
                        new ExchangeVariable_String("approval_number", "NUMBER APPROVAL"),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteTransport()
                {
                    this("Waste_Transport", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdDataTransport() throws InvalidRequest
                {
                    // Offset 0, a Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdDataTransport()
                {
                    try {
                         return getIdDataTransport() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdCompany() throws InvalidRequest
                {
                    // Offset 1, id_company.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsIdCompany()
                {
                    try {
                         return getIdCompany() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getIdVehicle() throws InvalidRequest
                {
                    // Offset 2, id_vehicle, the third Long in a row. Only the array order
                    // distinguishes it from the two before it.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                public boolean existsIdVehicle()
                {
                    try {
                         return getIdVehicle() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Date getDateTransport() throws InvalidRequest
                {
                    // Offset 3, the only DateTime before the lock field, read as Date.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
                public boolean existsDateTransport()
                {
                    try {
                         return getDateTransport() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getItineraryText() throws InvalidRequest
                {
                    // Offset 4, itinerary_text.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }
                public boolean existsItineraryText()
                {
                    try {
                         return getItineraryText() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getOptimistLock() throws InvalidRequest
                {
                    // Offset 5 is optimist_lock, and the approval fields follow it at 6 and 7.
                    // This differs from WasteAdmission, where the lock is last at 6.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
                public boolean existsOptimistLock()
                {
                    try {
                         return getOptimistLock() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Date getDateApproval() throws InvalidRequest
                {
                    // Offset 6, date_approval, cast to Date.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
                public boolean existsDateApproval()
                {
                    try {
                         return getDateApproval() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getApprovalNumber() throws InvalidRequest
                {
                    // Offset 7, approval_number, the last field. Eight declarations make 7 the
                    // highest valid offset.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }
                public boolean existsApprovalNumber()
                {
                    try {
                         return getApprovalNumber() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
            /**
             * Managed record with ten simple fields and no child structures. It is the last child
             * in the complex array of WasteList.
             */
            static public class WasteManaged//WasteManaged
                extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected WasteManaged(String strName, boolean bRepeatable, boolean bMandatory)
                {

                    super(strName, bRepeatable, bMandatory);

                    // Offsets: id_data_managed 0, dcs_number 1, real_weigh 2, date_manage 3,
                    // observations 4, unidades 5, recipient 6, real_volumen 7, cod_dest_final 8,
                    // optimist_lock 9.
                    ExchangeVariable[] simpleDefinitions =
                    {
                        new ExchangeVariable_Long("id_data_managed", "MANAGED DATA ID"),
                        new ExchangeVariable_String("dcs_number", "String) NUMBER DCS"),
                        new ExchangeVariable_Double("real_weigh", "WEIGH REAL"),
                        new ExchangeVariable_DateTime("date_manage", "MANAGE DATE"),
                        new ExchangeVariable_String("observations", "OBSERVATIONS"),
                        new ExchangeVariable_Long("unidades", "UNIDADES"),
                        new ExchangeVariable_String("recipient", "RECIPIENT"),
                        new ExchangeVariable_Double("real_volumen", "Volumen REAL"),
                        new ExchangeVariable_String("cod_dest_final", "Destino final"),
                        new ExchangeVariable_Long("optimist_lock", "OPTIMIST LOCK"),
                    };
                    // The base index for all ten getters below. There are no complex definitions
                    // in this structure.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public WasteManaged()
                {
                    this("Waste_Managed", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
                public Long getIdDataManaged() throws InvalidRequest
                {
                    // Offset 0, a Long.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                public boolean existsIdDataManaged()
                {
                    try {
                         return getIdDataManaged() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getDcsNumber() throws InvalidRequest
                {
                    // Offset 1 is declared as a String, so it is returned as text rather than as a
                    // number.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                public boolean existsDcsNumber()
                {
                    try {
                         return getDcsNumber() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Double getRealWeigh() throws InvalidRequest
                {
                    // Offset 2, real_weigh, a Double.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                public boolean existsRealWeigh()
                {
                    try {
                         return getRealWeigh() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Date getDateManage() throws InvalidRequest
                {
                    // Offset 3, date_manage, the only date in this structure.
                    return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }
                public boolean existsDateManage()
                {
                    try {
                         return getDateManage() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getObservations() throws InvalidRequest
                {
                    // Offset 4, observations.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }
                public boolean existsObservations()
                {
                    try {
                         return getObservations() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getUnidades() throws InvalidRequest
                {
                    // unidades is declared as ExchangeVariable_Long, so this getter returns a
                    // Long, unlike the Double weight at offset 2 and the Double volume at offset
                    // 7.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }
                public boolean existsUnidades()
                {
                    try {
                         return getUnidades() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getRecipient() throws InvalidRequest
                {
                    // Offset 6, recipient, a String.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }
                public boolean existsRecipient()
                {
                    try {
                         return getRecipient() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Double getRealVolumen() throws InvalidRequest
                {
                    // Offset 7, real_volumen, the second Double in this structure.
                    return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }
                public boolean existsRealVolumen()
                {
                    try {
                         return getRealVolumen() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public String getCodDestFinal() throws InvalidRequest
                {
                    // Offset 8, cod_dest_final, a String.
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }
                public boolean existsCodDestFinal()
                {
                    try {
                         return getCodDestFinal() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
                public Long getOptimistLock() throws InvalidRequest
                {
                    // Offset 9 is the last of the ten fields, and the fourth structure in this
                    // file to declare optimist_lock.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }
                /**
                 * The final presence check in the tree. Like the others it returns false for a
                 * null value or an InvalidRequest.
                 */
                public boolean existsOptimistLock()
                {
                    try {
                         return getOptimistLock() != null;
                    } catch(InvalidRequest ex){
                           return false;
                    }
                }
            }
        }
    }
}
