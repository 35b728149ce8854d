/*
 * Defines the request for modifying a fuel contract's delivery data as a tree of exchange
 * structures. A root structure holds thirteen children: one block of contract values and twelve
 * list containers, each wrapping one repeated element type that is a fixed row of typed variables.
 * Each constructor builds a definition array, appends it to the inherited definitions and keeps
 * the returned start index. Each getter reads that index plus a fixed offset, so array order and
 * getter offsets must change together. Public no-argument constructors add the wire name and a
 * StructureArrangerNudeImpl arranger, while protected ones only register definitions.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for the delivery modification call. It is both a Request and an IValidable, and
 * it lists the thirteen top-level sections in the same order the root structure below registers
 * them.
 */
public interface IModifyFuelContractDeliveryRequest extends Request, IValidable
{
    /**
     * Every section accessor declares InvalidRequest, so any caller reading part of the request
     * has to catch or propagate it. The single contract-level block comes first and the list
     * sections follow.
     */
    GeneralData getGeneralData() throws InvalidRequest;
    /**
     * Per-fuel rows holding a contract-fuel key, a lock value, an action string and two Long
     * markers. They are read through a count and an index.
     */
    FuelListComplet getFuelListComplet() throws InvalidRequest;
    CountList getCountList() throws InvalidRequest;
    /**
     * Section whose rows carry delivery keys, a unit, a term and two Double values, cdgMax and
     * cdgMin.
     */
    FrameDataList getFrameDataList() throws InvalidRequest;
    /**
     * First of three quantity lists. Its wire names are snake_case, unlike most other sections,
     * and a renamed wire name would no longer match incoming data.
     */
    ListCantMaxDiaria getListCantMaxDiaria() throws InvalidRequest;
    ListCantContrAnual getListCantContrAnual() throws InvalidRequest;
    ListCantTotalMinima getListCantTotalMinima() throws InvalidRequest;
    /**
     * Deletion counterpart of getListCantMaxDiaria. Its elements carry only a row id and a lock
     * value, not the full quantity row.
     */
    DelListCantMaxDiaria getDelListCantMaxDiaria() throws InvalidRequest;
    PunctualDataList getPunctualDataList() throws InvalidRequest;
    SupplyDataList getSupplyDataList() throws InvalidRequest;
    PenalizDataList getPenalizDataList() throws InvalidRequest;
    /**
     * Detail rows with twenty variables each. This is the widest element type in the request.
     */
    SupplyDetailDataList getSupplyDetailDataList() throws InvalidRequest;
    /**
     * Deletion list for detail rows. Like the other deletion list, each element is only an id plus
     * a lock value.
     */
    SupplyDetailDeleteList getSupplyDetailDeleteList() throws InvalidRequest;
    /**
     * Root structure of the request. As a member of an interface it is implicitly public and
     * static. It registers all thirteen child structures in one array, and every getter below
     * depends on that array's order.
     */
    class __ModifyFuelContractDelivery__ extends ExchangeStructure
    {
        /**
         * Start index returned by appendComplexDefinitions for the child array. Child k is found
         * at this value plus k. The constructor sets it before any getter can run.
         */
        private int nInitialComplexDefinition;
        /**
         * Protected form that takes a name and both flags so the same child layout can be built
         * under other settings. Unlike the public constructor, it installs no arranger.
         */
        protected __ModifyFuelContractDelivery__( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            // The superclass call passes bMandatory before bRepeatable, the reverse of this
            // constructor's parameter list. Keep that in mind when reading the literal flags
            // passed through this(...) in the public constructors.
            super(strName, bMandatory, bRepeatable);
            // Fresh instances of each child, in the order the getters expect: position 0 is
            // GeneralData and position 12 is SupplyDetailDeleteList. Inserting, removing or
            // swapping an entry shifts every later getter's offset.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new GeneralData(),
                new FuelListComplet(),
                new CountList(),
                new FrameDataList(),
                new ListCantMaxDiaria(),
                new ListCantContrAnual(),
                new ListCantTotalMinima(),
                new DelListCantMaxDiaria(),
                new PunctualDataList(),
                new SupplyDataList(),
                new PenalizDataList(),
                new SupplyDetailDataList(),
                new SupplyDetailDeleteList()
            };
            // The getters add their offsets to this returned value rather than assuming the block
            // starts at zero.
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        /**
         * Default root used for the modifyFuelContractDelivery request name.
         */
        public __ModifyFuelContractDelivery__()
        {
            // Both flags are false, so the superclass receives false and false whatever its
            // parameter order.
            this("modifyFuelContractDelivery", false, false);
            // Java requires this(...) to run first, so the arranger is installed only after all
            // thirteen children are already registered.
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Single-valued child: reads the structure at base + 0 and returns its instance 0. The
         * cast to GeneralData holds only while position 0 of the array is a GeneralData.
         */
        public GeneralData getGeneralData() throws InvalidRequest
        {
            return (GeneralData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
        /**
         * Reads the child at base + 1 and returns the list container itself. Its rows are then
         * read through the container's own count and index getters.
         */
        public FuelListComplet getFuelListComplet() throws InvalidRequest
        {
            return (FuelListComplet) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }
        /**
         * Reads the container at base + 2, CountList, as instance 0.
         */
        public CountList getCountList() throws InvalidRequest
        {
            return (CountList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }
        /**
         * Reads base + 3, the third list container, FrameDataList.
         */
        public FrameDataList getFrameDataList() throws InvalidRequest
        {
            return (FrameDataList) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }
        /**
         * Reads base + 4, ListCantMaxDiaria, whose rows hold full quantity data.
         */
        public ListCantMaxDiaria getListCantMaxDiaria() throws InvalidRequest
        {
            return (ListCantMaxDiaria) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
        }
        /**
         * Reads base + 5, the annual contracted quantity list.
         */
        public ListCantContrAnual getListCantContrAnual() throws InvalidRequest
        {
            return (ListCantContrAnual) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
        }
        /**
         * Reads base + 6. ListCantTotalMinima has the same row shape as the list at offset 5, but
         * its element class is separate.
         */
        public ListCantTotalMinima getListCantTotalMinima() throws InvalidRequest
        {
            return (ListCantTotalMinima) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
        }
        /**
         * Offset 7 is the deletion list. Reading offset 4 here by mistake would still compile but
         * fail at the cast, because the two container classes differ.
         */
        public DelListCantMaxDiaria getDelListCantMaxDiaria() throws InvalidRequest
        {
            return (DelListCantMaxDiaria) readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
        }
        /**
         * Reads base + 8, PunctualDataList.
         */
        public PunctualDataList getPunctualDataList() throws InvalidRequest
        {
            return (PunctualDataList) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(0);
        }
        /**
         * Reads base + 9, SupplyDataList.
         */
        public SupplyDataList getSupplyDataList() throws InvalidRequest
        {
            return (SupplyDataList) readFinalStructureForRead(nInitialComplexDefinition + 9).readInstance(0);
        }
        /**
         * Worked offset: if construction returned base b, this reads b + 10, the eleventh array
         * entry, which is PenalizDataList.
         */
        public PenalizDataList getPenalizDataList() throws InvalidRequest
        {
            return (PenalizDataList) readFinalStructureForRead(nInitialComplexDefinition + 10).readInstance(0);
        }
        /**
         * Reads base + 11, the detail list whose rows carry twenty variables.
         */
        public SupplyDetailDataList getSupplyDetailDataList() throws InvalidRequest
        {
            return (SupplyDetailDataList) readFinalStructureForRead(nInitialComplexDefinition + 11).readInstance(0);
        }
        /**
         * Last child, at base + 12. A new section appended after it would need a getter at offset
         * 13 and a matching interface method.
         */
        public SupplyDetailDeleteList getSupplyDetailDeleteList() throws InvalidRequest
        {
            return (SupplyDetailDeleteList) readFinalStructureForRead(nInitialComplexDefinition + 12).readInstance(0);
        }
    }

    /**
     * Contract-level block of three variables read by fixed offset. It registers simple
     * definitions only and has no child structures.
     */
    public static class GeneralData extends ExchangeStructure
    {
        /**
         * Start index that appendSimpleDefinitions returns for this block's three variables. The
         * getters use offsets 0 to 2.
         */
        private int nInitialSimpleDefinition;
        /**
         * Protected form taking name and flags. It only registers the variables, leaving the
         * arranger to the calling constructor.
         */
        protected GeneralData( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            // Same argument order as the other structures: mandatory flag second, repeatable flag
            // third.
            super(strName, bMandatory, bRepeatable);
            // All three variables use the three-argument form ending in true. codContract and
            // completoCalidad are Long and contractType is String, and these types fix the casts
            // in the getters.
            ExchangeVariable[] holderFixedSimpleDefinition =
            {
                new ExchangeVariable_Long("codContract",
                                "codigo del contrato", true),
                new ExchangeVariable_String("contractType",
                                "tipo de contrato", true),
                new ExchangeVariable_Long("completoCalidad",
                                "Completo los datos de calidad del contrato", true)
            };
            // Records where these three variables start within simpleDefinitions.
            nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
        }
        public GeneralData()
        {
            // Wire name generalData, with both flags false, like the root.
            this("generalData", false, false);
            // The arranger is attached after the definitions exist, as in every public constructor
            // in this interface.
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Reads simpleDefinitions[base + 0]. The Long cast matches ExchangeVariable_Long; if that
         * entry changed type, this line would throw ClassCastException.
         */
        public Long getCodContract() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Second entry, contractType, read as String.
         */
        public String getContractType() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        /**
         * Third entry. FuelComplet also has a variable named completoCalidad, but each is read
         * from its own structure's definitions.
         */
        public Long getCompletoCalidad() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
    }

    /**
     * List container for per-fuel rows. It holds one complex definition, FuelComplet, whose
     * instances are read by index.
     */
    public static class FuelListComplet extends ExchangeStructure
    {
        /**
         * Start index of the single child definition. Both list getters read base + 0.
         */
        private int nInitialComplexDefinition;
        /**
         * Protected form that only registers the FuelComplet definition.
         */
        protected FuelListComplet( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // One element template. Repeated rows are instances of this single definition, not
            // extra array entries.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new FuelComplet()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
            
        }
        public FuelListComplet()
        {
            // Wire name fuelListComplet, with both flags false.
            this("fuelListComplet", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Number of FuelComplet instances present. Use it as the exclusive upper bound for
         * getFuelComplet; with a count of 0, a loop from 0 while i < count runs zero times.
         */
        public int getFuelCompletCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Reads the same definition as the count getter, with i choosing the instance. For a count
         * of 3, the valid values are 0, 1 and 2.
         */
        public FuelComplet getFuelComplet(int i) throws InvalidRequest
        {
            return (FuelComplet) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * One per-fuel row of five variables in a fixed order.
         */
        public static class FuelComplet extends ExchangeStructure
        {
            /**
             * Start of this row's five variables within simpleDefinitions.
             */
            private int nInitialSimpleDefinition;
            /**
             * Protected form that registers the five variables without an arranger.
             */
            protected FuelComplet( String strName,
                                       boolean bRepeatable,
                                       boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // This order is what the getters below rely on: key, lock value, action, then two
                // Long markers. Four of the five use the trailing true argument; action is built
                // with a name and an empty description only.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock del Combustible para el Contrato", true),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_Long("completo",
                                    "Completo los datos de entregas del combustible", true),
                    new ExchangeVariable_Long("completoCalidad",
                                    "Completo de los datos de calidad del combustible", true)
                };
                // Stores the start so the getters can add offsets 0 to 4.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public FuelComplet()
            {
                // Passes false as bRepeatable and true as bMandatory, so the superclass receives
                // true second and false third. Every element class in this file uses this same
                // literal pair.
                this("fuelComplet", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            /**
             * First entry, the contract-fuel key, as Long.
             */
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            /**
             * Second entry, the lock value, as Long.
             */
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            /**
             * Third entry, action, read as String.
             */
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            /**
             * Fourth entry, completo, as Long.
             */
            public Long getCompleto() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            /**
             * Fifth and last entry, completoCalidad, as Long.
             */
            public Long getCompletoCalidad() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
        }
    }
    /**
     * List container for CountElement rows, following the same count-and-index pattern as
     * FuelListComplet.
     */
    public static class CountList extends ExchangeStructure
    {
        /**
         * Start of the single CountElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the element template; the arranger comes from the public constructor.
         */
        protected CountList( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // A single template entry; row multiplicity comes from instances, not from array
            // length.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new CountElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public CountList()
        {
            // Wire name countList, with both flags false.
            this("countList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Instance count of CountElement, the upper bound for getCountElement.
         */
        public int getCountElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns row i of base + 0. Keep i below the value from getCountElementCount.
         */
        public CountElement getCountElement(int i) throws InvalidRequest
        {
            return (CountElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Row of eleven variables: three Long keys, an action string, five String type codes, a
         * Double value and a unit.
         */
        public static class CountElement extends ExchangeStructure
        {
            /**
             * Start index of the eleven variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Protected constructor that registers the row layout only.
             */
            protected CountElement( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Only nContratosComb uses the trailing true argument here. valor is the single
                // Double; every other entry after the three Longs is a String.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nContEntregas",
                                    "Clave primaria de CEMCMB_CONT_ENTREGAS"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de entregas"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_String("contabiliza",
                                    "tipo de contabilizacion"),
                    new ExchangeVariable_String("cantidadDentro",
                                    "tipo cantidad dentro del rango"),
                    new ExchangeVariable_String("cantidadSup",
                                    "tipo cantidad fuera de rango superior"),
                    new ExchangeVariable_String("cantidadInf",
                                    "tipo cantidad fuera de rango inferior"),
                    new ExchangeVariable_String("tipoRango",
                                    "tipo rango admisible"),
                    new ExchangeVariable_Double("valor",
                                    "valor del rango"),
                    new ExchangeVariable_String("unidad",
                                    "unidad del rango")
                };
                // The getters use offsets 0 to 10 from this start.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public CountElement()
            {
                // Wire name countElement, with the element flag pair false and true.
                this("countElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNContEntregas() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public String getContabiliza() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public String getCantidadDentro() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public String getCantidadSup() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public String getCantidadInf() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public String getTipoRango() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public Double getValor() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public String getUnidad() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
        }
    }
    /**
     * List container for FrameElement rows.
     */
    public static class FrameDataList extends ExchangeStructure
    {
        /**
         * Start of the FrameElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template, without an arranger.
         */
        protected FrameDataList( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single template entry for all frame rows.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new FrameElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public FrameDataList()
        {
            // Wire name frameDataList, with both flags false.
            this("frameDataList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of FrameElement instances, the bound for getFrameElement.
         */
        public int getFrameElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns row i of the single definition at base + 0.
         */
        public FrameElement getFrameElement(int i) throws InvalidRequest
        {
            return (FrameElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Row of eight variables ending in two Doubles.
         */
        public static class FrameElement extends ExchangeStructure
        {
            /**
             * Start index of the eight variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Protected form that registers the variables only.
             */
            protected FrameElement( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Keys and lock value first, then action, unidad and term as Strings, then cdgMax
                // and cdgMin as Doubles. Only the first entry passes true.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nContEntregas",
                                    "Clave primaria de CEMCMB_CONT_ENTREGAS"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de entregas"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_String("unidad",
                                    "unidad de la cantidad"),
                    new ExchangeVariable_String("term",
                                    "termino de energia por defecto del combustible"), 
                    new ExchangeVariable_Double("cdgMax",
                                    ""), 
                    new ExchangeVariable_Double("cdgMin",
                                    "")
                };
                // The getters use offsets 0 to 7 from this start.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public FrameElement()
            {
                // Wire name frameElement, with the shared element flag pair.
                this("frameElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNContEntregas() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public String getUnidad() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public String getTerm() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public Double getCdgMax() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public Double getCdgMin() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
        }
    }
    /**
     * List container for daily maximum quantity rows. Its wire names are snake_case.
     */
    public static class ListCantMaxDiaria extends ExchangeStructure
    {
        /**
         * Start of the CantMaxDiaria definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the element template.
         */
        protected ListCantMaxDiaria( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Refers to ListCantMaxDiaria.CantMaxDiaria, the full eight-variable row defined
            // below.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new CantMaxDiaria()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public ListCantMaxDiaria()
        {
            // Wire name list_cant_max_diaria, with both flags false.
            this("list_cant_max_diaria", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Instance count of daily maximum rows.
         */
        public int getCantMaxDiariaCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns row i. Keep i within the range given by getCantMaxDiariaCount.
         */
        public CantMaxDiaria getCantMaxDiaria(int i) throws InvalidRequest
        {
            return (CantMaxDiaria) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Quantity row with two Doubles, two Dates and four Longs. DelListCantMaxDiaria declares a
         * different class with the same simple name.
         */
        public static class CantMaxDiaria extends ExchangeStructure
        {
            /**
             * Start index of the eight variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables without an arranger.
             */
            protected CantMaxDiaria( String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Wire names are snake_case while the getters are camelCase: for example,
                // fec_inicio is read by getFecInicio. None of these entries passes the trailing
                // true argument.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Double("cantidad",
                                    "Campo Cantidad de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Date("fec_inicio",
                                    "Fecha de inicio del intervalo para la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Date("fec_fin",
                                    "Fecha de fin del intervalo para la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("n_contrato_comb",
                                    "C\u00f3digo de Contrato-Combustible al que est\u00e1 asociado la cantidad"),
                    new ExchangeVariable_Double("sub_cantidad",
                                    "Distribuci\u00f3n de la cantidad que corresponde a la central indicada"),
                    new ExchangeVariable_Long("id_central",
                                    "Central a la que est\u00e1n asociadas las cantidades o porcentajes indicados"),
                    new ExchangeVariable_Long("n_contmarco_hist_cant",
                                    "Campo Id de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla CENCMB_CONTMARCO_HIST_CANT")
                };
                // The getters use offsets 0 to 7.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public CantMaxDiaria()
            {
                // Wire name cant_max_diaria, which is also used by the element in
                // DelListCantMaxDiaria.
                this("cant_max_diaria", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Double getCantidad() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Date getFecInicio() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Date getFecFin() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public Long getNContratoComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Double getSubCantidad() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public Long getIdCentral() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public Long getNContmarcoHistCant() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
        }
    }
    /**
     * List container for annual contracted quantity rows.
     */
    public static class ListCantContrAnual extends ExchangeStructure
    {
        /**
         * Start of the CantContrAnual definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected ListCantContrAnual( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single CantContrAnual template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new CantContrAnual()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
            
        }
        public ListCantContrAnual()
        {
            // Wire name list_cant_contr_anual, with both flags false.
            this("list_cant_contr_anual", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of annual rows, the bound for getCantContrAnual.
         */
        public int getCantContrAnualCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns annual row i.
         */
        public CantContrAnual getCantContrAnual(int i) throws InvalidRequest
        {
            return (CantContrAnual) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Five-variable row: a Double quantity, then four Longs.
         */
        public static class CantContrAnual extends ExchangeStructure
        {
            /**
             * Start index of the five variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected CantContrAnual( String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // anyo is declared with ExchangeVariable_Long, so getAnyo yields a Long, not a
                // Date.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Double("cantidad",
                                    "Campo Cantidad de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("anyo",
                                    "Fecha de Inicio en la tabla CENCMB_CONTMARCO_HIST_CANT, aunque s\u00f3lo usaremos el a\u00f1o de la misma"),
                    new ExchangeVariable_Long("n_contrato_comb",
                                    "C\u00f3digo de Contrato-Combustible al que est\u00e1 asociado la cantidad"),
                    new ExchangeVariable_Long("n_contmarco_hist_cant",
                                    "Campo Id de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla CENCMB_CONTMARCO_HIST_CANT")
                };
                // The getters use offsets 0 to 4.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public CantContrAnual()
            {
                // Wire name cant_contr_anual.
                this("cant_contr_anual", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Double getCantidad() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getAnyo() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getNContratoComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public Long getNContmarcoHistCant() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
        }
    }
    /**
     * List container for total minimum quantity rows. It has the same shape as the annual list,
     * but separate classes.
     */
    public static class ListCantTotalMinima extends ExchangeStructure
    {
        /**
         * Start of the CantTotalMinima definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected ListCantTotalMinima( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single CantTotalMinima template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new CantTotalMinima()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
            
        }
        public ListCantTotalMinima()
        {
            // Wire name list_cant_total_minima.
            this("list_cant_total_minima", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of minimum quantity rows.
         */
        public int getCantTotalMinimaCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns minimum quantity row i.
         */
        public CantTotalMinima getCantTotalMinima(int i) throws InvalidRequest
        {
            return (CantTotalMinima) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Same five variables as CantContrAnual. An edit to one class does not carry over to the
         * other.
         */
        public static class CantTotalMinima extends ExchangeStructure
        {
            /**
             * Start index of the five variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected CantTotalMinima( String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Same order as the annual row: cantidad, anyo, n_contrato_comb, row id, lock
                // value.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Double("cantidad",
                                    "Campo Cantidad de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("anyo",
                                    "Fecha de Inicio en la tabla CENCMB_CONTMARCO_HIST_CANT, aunque s\u00f3lo usaremos el a\u00f1o de la misma"),
                    new ExchangeVariable_Long("n_contrato_comb",
                                    "C\u00f3digo de Contrato-Combustible al que est\u00e1 asociado la cantidad"),
                    new ExchangeVariable_Long("n_contmarco_hist_cant",
                                    "Campo Id de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla CENCMB_CONTMARCO_HIST_CANT")
                };
                // The getters use offsets 0 to 4.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public CantTotalMinima()
            {
                // Wire name cant_total_minima.
                this("cant_total_minima", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Double getCantidad() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getAnyo() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getNContratoComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public Long getNContmarcoHistCant() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
        }
    }
    /**
     * Deletion list for daily maximum rows. Its elements identify rows only by id and lock value.
     */
    public static class DelListCantMaxDiaria extends ExchangeStructure
    {
        /**
         * Start of this list's own CantMaxDiaria definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected DelListCantMaxDiaria( String strName,
                                         boolean bRepeatable,
                                         boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Inside this class, CantMaxDiaria resolves to the nested two-variable class below,
            // not to ListCantMaxDiaria.CantMaxDiaria.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new CantMaxDiaria()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
            
        }
        public DelListCantMaxDiaria()
        {
            // Wire name del_list_cant_max_diaria.
            this("del_list_cant_max_diaria", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of rows marked for deletion.
         */
        public int getCantMaxDiariaCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns deletion row i, typed as this class's own nested CantMaxDiaria.
         */
        public CantMaxDiaria getCantMaxDiaria(int i) throws InvalidRequest
        {
            return (CantMaxDiaria) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Two-variable row sharing the name and wire name cant_max_diaria with the full row. Which
         * one applies depends only on the parent list.
         */
        public static class CantMaxDiaria extends ExchangeStructure
        {
            /**
             * Start index of the two variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected CantMaxDiaria( String strName,
                                            boolean bRepeatable,
                                            boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Row id first, then lock value. Neither uses the trailing true argument.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("n_contmarco_hist_cant",
                                    "Campo Id de la tabla CENCMB_CONTMARCO_HIST_CANT"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla CENCMB_CONTMARCO_HIST_CANT")
                };
                // The getters use offsets 0 and 1.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public CantMaxDiaria()
            {
                // Same wire name as the full quantity row.
                this("cant_max_diaria", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContmarcoHistCant() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
        }
    }
    /**
     * List container for punctual rows.
     */
    public static class PunctualDataList extends ExchangeStructure
    {
        /**
         * Start of the PunctualElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected PunctualDataList(String strName,
                                   boolean bRepeatable,
                                   boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single PunctualElement template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new PunctualElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public PunctualDataList()
        {
            // Wire name punctualDataList.
            this("punctualDataList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of punctual rows.
         */
        public int getPunctualElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns punctual row i.
         */
        public PunctualElement getPunctualElement(int i) throws InvalidRequest
        {
            return (PunctualElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Row of ten variables ending in a date range.
         */
        public static class PunctualElement extends ExchangeStructure
        {
            /**
             * Start index of the ten variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected PunctualElement(String strName,
                                      boolean bRepeatable,
                                      boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Keys, lock value and action first, then two Double quantities, two Strings and
                // two Dates. Only the first entry passes true.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nContEntregas",
                                    "Clave primaria de CEMCMB_CONT_ENTREGAS"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de entregas"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_Double("cantidadMax",
                                    "valor de cantidad maxima"),
                    new ExchangeVariable_Double("cantidadMin",
                                    "valor de cantidad minima"),
                    new ExchangeVariable_String("unidad",
                                    "unidad de las cantidades"),
                    new ExchangeVariable_String("term",
                                    "termino de energia por defecto del combustible"),
                    new ExchangeVariable_Date("fechaDesde",
                                    "fecha inicio"),
                    new ExchangeVariable_Date("fechaHasta",
                                    "fecha fin")                    
                };
                // The getters use offsets 0 to 9.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public PunctualElement()
            {
                // Wire name punctualElement.
                this("punctualElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNContEntregas() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Double getCantidadMax() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public Double getCantidadMin() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public String getUnidad() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public String getTerm() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public Date getFechaDesde() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public Date getFechaHasta() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
        }
    }
    /**
     * List container for supply rows.
     */
    public static class SupplyDataList extends ExchangeStructure
    {
        /**
         * Start of the SupplyElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected SupplyDataList(String strName,
                                 boolean bRepeatable,
                                 boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single SupplyElement template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new SupplyElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public SupplyDataList()
        {
            // Wire name supplyDataList.
            this("supplyDataList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of supply rows.
         */
        public int getSupplyElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns supply row i.
         */
        public SupplyElement getSupplyElement(int i) throws InvalidRequest
        {
            return (SupplyElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Ten-variable row: three Longs followed by seven Strings.
         */
        public static class SupplyElement extends ExchangeStructure
        {
            /**
             * Start index of the ten variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected SupplyElement(String strName,
                                    boolean bRepeatable,
                                    boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Every entry after the lock value is a String, so each later getter casts to
                // String. Only nContratosComb passes true.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nContEntregas",
                                    "Clave primaria de CEMCMB_CONT_ENTREGAS"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de entregas CENCMB_CONT_ENTREGAS"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_String("codDistribEnt",
                                    "codigo de tipo de distribucion"),
                    new ExchangeVariable_String("perDistribEnt",
                                    "codigo de tipo de periodo de distribucion"),
                    new ExchangeVariable_String("virtuales",
                                    "tipo de virtuales"),
                    new ExchangeVariable_String("reales",
                                    "tipo de reales"),
                    new ExchangeVariable_String("codUnidad",
                                    "unidad por defecto del combustible, necesaria para el codigo de unidad de las cantidades del detalle asociado a la entrega"),
                    new ExchangeVariable_String("term",
                                    "termino de energia por defecto del combustible")
                };
                // The getters use offsets 0 to 9.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public SupplyElement()
            {
                // Wire name supplyElement.
                this("supplyElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNContEntregas() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public String getCodDistribEnt() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public String getPerDistribEnt() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public String getVirtuales() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public String getReales() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public String getCodUnidad() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public String getTerm() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
        }
    }
    /**
     * List container for penalty rows.
     */
    public static class PenalizDataList extends ExchangeStructure
    {
        /**
         * Start of the PenalizElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected PenalizDataList(String strName,
                                  boolean bRepeatable,
                                  boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single PenalizElement template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new PenalizElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public PenalizDataList()
        {
            // Wire name penalizDataList.
            this("penalizDataList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of penalty rows.
         */
        public int getPenalizElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns penalty row i.
         */
        public PenalizElement getPenalizElement(int i) throws InvalidRequest
        {
            return (PenalizElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Nine-variable penalty row whose own key is nPenaliz, not a delivery key.
         */
        public static class PenalizElement extends ExchangeStructure
        {
            /**
             * Start index of the nine variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected PenalizElement(String strName,
                                     boolean bRepeatable,
                                     boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Three Longs and action, then two Doubles, limMax and valor, then three Strings.
                // Only the first entry passes true.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nPenaliz",
                                    "Clave primaria de CEMCMB_CONT_ENT_PENALIZ"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de penalizaciones"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_Double("limMax",
                                    "valor de limite maximo"),
                    new ExchangeVariable_Double("valor",
                                    "valor de la penalizacion"),
                    new ExchangeVariable_String("formula",
                                    "codigo de formula"),
                    new ExchangeVariable_String("tipoPenaliza",
                                    "tipo de penalizacion"),
                    new ExchangeVariable_String("tipoCarac",
                                    "tipo de caracteristica")
                };
                // The getters use offsets 0 to 8.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public PenalizElement()
            {
                // Wire name penalizElement.
                this("penalizElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNPenaliz() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Double getLimMax() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public Double getValor() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public String getFormula() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public String getTipoPenaliza() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public String getTipoCarac() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
        }
    }
    /**
     * List container for delivery detail rows.
     */
    public static class SupplyDetailDataList extends ExchangeStructure
    {
        /**
         * Start of the SupplyDetailElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected SupplyDetailDataList(String strName,
                                 boolean bRepeatable,
                                 boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single SupplyDetailElement template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new SupplyDetailElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public SupplyDetailDataList()
        {
            // Wire name supplyDetailDataList.
            this("supplyDetailDataList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of detail rows.
         */
        public int getSupplyDetailElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns detail row i.
         */
        public SupplyDetailElement getSupplyDetailElement(int i) throws InvalidRequest
        {
            return (SupplyDetailElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * The widest row here, with twenty variables: keys, action, period data, quantities,
         * limits and a Long opcional.
         */
        public static class SupplyDetailElement extends ExchangeStructure
        {
            /**
             * Start index of the twenty variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected SupplyDetailElement(String strName,
                                    boolean bRepeatable,
                                    boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets run 0 to 19. An entry inserted mid-array would shift every later getter,
                // so the thirteen Doubles from cantMaxima on would read their neighbours' values.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContratosComb",
                                    "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
                    new ExchangeVariable_Long("nContEntDetalle",
                                    "Clave primaria de CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de detalle de entregas CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_String("action",
                                    ""),
                    new ExchangeVariable_String("tipoPeriodo",
                                    "codigo de tipo de periodo"),
                    new ExchangeVariable_Date("fecDesde",
                                    "fecha de inicio de periodo"),
                    new ExchangeVariable_Date("fecHasta",
                                    "fecha de fin de periodo"),
                    new ExchangeVariable_Double("cantMaxima",
                                    "cantidad maxima"),
                    new ExchangeVariable_Double("cantMinima",
                                    "cantidad minima"),
                    new ExchangeVariable_Double("cantMaximaHC",
                                    "cantidad maxima HC"),
                    new ExchangeVariable_Double("cantMinimaHC",
                                    "cantidad minima HC"),
                    new ExchangeVariable_Double("limEntReales",
                                    "campo limEntReales de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limAutReales",
                                    "campo limAutReales de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limAcumReales",
                                    "campo limAcumReales de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limEntRealesHC",
                                    "campo limEntRealesHC de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limAutRealesHC",
                                    "campo limAutRealesHC de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limAcumRealesHC",
                                    "campo limAcumRealesHC de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limEntVirtuales",
                                    "campo limEntVirtuales de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Double("limAutVirtuales",
                                    "campo limAutVirtuales de la tabla CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Long("opcional",
                                    "Campo que indica si el cupo es opcional o no")
                };
                // The getters use offsets 0 to 19 from this start.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public SupplyDetailElement()
            {
                // Wire name supplyDetailElement.
                this("supplyDetailElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContratosComb() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getNContEntDetalle() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            public String getAction() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public String getTipoPeriodo() throws InvalidRequest
            {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            public Date getFecDesde() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            public Date getFecHasta() throws InvalidRequest
            {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            public Double getCantMaxima() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            public Double getCantMinima() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            public Double getCantMaximaHC() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }
            public Double getCantMinimaHC() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }
            public Double getLimEntReales() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }
            public Double getLimAutReales() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
            public Double getLimAcumReales() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
            public Double getLimEntRealesHC() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
            }
            public Double getLimAutRealesHC() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
            }
            public Double getLimAcumRealesHC() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
            }
            public Double getLimEntVirtuales() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
            }
            public Double getLimAutVirtuales() throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
            }
            public Long getOpcional () throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);                
            }
        }
    }
    /**
     * Deletion list for detail rows.
     */
    public static class SupplyDetailDeleteList extends ExchangeStructure
    {
        /**
         * Start of the SupplyDetailDeleteElement definition.
         */
        private int nInitialComplexDefinition;
        /**
         * Registers only the template.
         */
        protected SupplyDetailDeleteList(String strName,
                                 boolean bRepeatable,
                                 boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Single deletion template.
            ExchangeStructure[] holderFixedComplexDefinition =
            {
                new SupplyDetailDeleteElement()
            };
            nInitialComplexDefinition = appendComplexDefinitions(holderFixedComplexDefinition);
        }
        public SupplyDetailDeleteList()
        {
            // Wire name supplyDetailDeleteList.
            this("supplyDetailDeleteList", false, false);
            writeArranger (new StructureArrangerNudeImpl(this));
        }
        /**
         * Count of detail rows marked for deletion.
         */
        public int getSupplyDetailDeleteElementCount() throws InvalidRequest
        {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        /**
         * Returns deletion row i.
         */
        public SupplyDetailDeleteElement getSupplyDetailDeleteElement(int i) throws InvalidRequest
        {
            return (SupplyDetailDeleteElement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }
        /**
         * Two-variable row with no contract-fuel key, only the detail row key and lock value.
         */
        public static class SupplyDetailDeleteElement extends ExchangeStructure
        {
            /**
             * Start index of the two variables.
             */
            private int nInitialSimpleDefinition;
            /**
             * Registers the variables only.
             */
            protected SupplyDetailDeleteElement(String strName,
                                    boolean bRepeatable,
                                    boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Detail key first, then lock value. Neither uses the trailing true argument.
                ExchangeVariable[] holderFixedSimpleDefinition =
                {
                    new ExchangeVariable_Long("nContEntDetalle",
                                    "Clave primaria de CENCMB_CONT_ENT_DETALLE"),
                    new ExchangeVariable_Long("idOptimistLock",
                                    "Campo OptimistLock de la tabla de detalle de entregas CENCMB_CONT_ENT_DETALLE")
                };
                // The getters use offsets 0 and 1.
                nInitialSimpleDefinition = appendSimpleDefinitions(holderFixedSimpleDefinition);
            }
            public SupplyDetailDeleteElement()
            {
                // Wire name supplyDetailDeleteElement.
                this("supplyDetailDeleteElement", false, true);
                writeArranger (new StructureArrangerNudeImpl(this));
            }
            public Long getNContEntDetalle() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            public Long getIdOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
        }
    }    
    
}
