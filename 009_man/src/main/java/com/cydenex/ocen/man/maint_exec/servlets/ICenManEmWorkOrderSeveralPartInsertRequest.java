/*
 * Describes the shape of a request that carries several work-order parts, as a tree of
 * ExchangeStructure subclasses. The root holds one child definition for WorkOrderPart entries.
 * Each part defines eight scalar fields and nine child groups, and each group wraps exactly one
 * list-item type with its own scalar fields. Every constructor appends its definition arrays to
 * tables inherited from ExchangeStructure and keeps the start index returned; the typed getters
 * then add fixed offsets to that index, so the order of each array literal and the offsets in its
 * getters must stay in step. Public no-argument constructors supply the element name and flags and
 * then install a StructureArrangerNudeImpl, while the protected constructors only register
 * definitions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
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
 * Interface of the CenManEmWorkOrderSeveralPartInsert request.
 */
public interface ICenManEmWorkOrderSeveralPartInsertRequest extends Request, IValidable {

    /**
     * Returns how many work-order part entries the request carries. The root class below declares
     * a method with the same signature, which asks the child definition at its offset 0 for its
     * instance count; callers use the result as the upper bound for getWorkOrderPart.
     */
    public int getWorkOrderPartCount() throws InvalidRequest;
    /**
     * Indexed access to one part. Valid indexes run from 0 to getWorkOrderPartCount() minus one;
     * the root class's method with this signature passes the index straight to readInstance
     * without checking it first.
     */
    public WorkOrderPart getWorkOrderPart(int nIndex) throws InvalidRequest;

    /**
     * Class encapsulating the root structure of the CenManEmWorkOrderSeveralPartInsert request form.
     */
    static class __CenManEmWorkOrderSeveralPartInsert__ extends ExchangeStructure {

        /**
         * Start index, returned by appendComplexDefinitions, of this structure's child definitions
         * in the inherited table. Only one child is appended here, so offset 0 always addresses
         * the WorkOrderPart definition.
         */
        private int nInitialComplexDefinition;

        /**
         * Parameters arrive as (name, repeatable, mandatory), but the superclass receives (name,
         * mandatory, repeatable). Every structure in this file follows the same swap, so any new
         * call to one of these constructors must pass repeatable before mandatory. This
         * constructor registers definitions only and installs no arranger.
         */
        protected __CenManEmWorkOrderSeveralPartInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // A prototype WorkOrderPart instance registers the child's shape, and its position in
            // this array fixes the offset that both getters below add to
            // nInitialComplexDefinition.
            final ExchangeStructure[] complexDefinitions = {
                    new WorkOrderPart()
            };
            // The getters address children relative to this returned index, not by absolute
            // position, so the value must be stored before any getter is called.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Names the root element and registers it as neither repeatable nor mandatory. Java
         * requires the delegating this(...) call to come first, which also means all definitions
         * already exist when the arranger is built on the next line.
         */
        public __CenManEmWorkOrderSeveralPartInsert__() {
            this("CenManEmWorkOrderSeveralPartInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads the final structure at offset 0 and returns the number of instances it holds. For
         * a request with three work_order_part entries, this returns 3.
         */
        public int getWorkOrderPartCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * The cast matches the WorkOrderPart prototype registered at offset 0. The index goes to
         * readInstance unchecked, so callers should stay within 0 to getWorkOrderPartCount() minus
         * one.
         */
        public WorkOrderPart getWorkOrderPart(int nIndex) throws InvalidRequest {
            return (WorkOrderPart) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
    }

    /**
     * A single part entry. It has eight scalar fields at simple offsets 0 to 7 and nine child
     * groups at complex offsets 0 to 8, each in the order of its array in the constructor.
     */
    static class WorkOrderPart extends ExchangeStructure {

        /**
         * Start index of the eight scalar definitions in the inherited simpleDefinitions table.
         * Each scalar getter reads simpleDefinitions at this index plus its own fixed offset.
         */
        private int nInitialSimpleDefinition;
        /**
         * Start index of the nine child-group definitions. Elementos sits at this index plus 0,
         * and SparePart at this index plus 8.
         */
        private int nInitialComplexDefinition;

        /**
         * Scalar definitions are appended before child groups. Each append returns its own start
         * index, so the two offset series are independent and adding a scalar does not shift any
         * group offset.
         */
        protected WorkOrderPart(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array position equals getter offset: id_ot 0, the flag 1, des_parte 2, avance 3,
            // fec_ejecucion 4, des_trabajos 5, des_avance 6, des_resumen 7. Inserting an entry
            // shifts the offset of every later getter. The first two entries pass a third argument
            // of true; the rest use the two-argument form.
            final ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "ID_OT", true),
                    new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state", true),
                    new ExchangeVariable_String("des_parte", "DES_PARTE"),
                    new ExchangeVariable_Double("avance", "AVANCE"),
                    new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION"),
                    new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS"),
                    new ExchangeVariable_String("des_avance", "DES_AVANCE"),
                    new ExchangeVariable_String("des_resumen", "DES_RESUMEN")
            };
            // Worked example: if this call returned 0, getAvance would read simpleDefinitions[0 +
            // 3], which is the "avance" Double variable.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Nine prototype groups. Position k here matches the +k in the corresponding getter,
            // and each group in turn wraps one list-item definition.
            final ExchangeStructure[] complexDefinitions = {
                    new Elementos(),
                    new OwnPersonnel(),
                    new ExternalPersonnel(),
                    new CashSettlement(),
                    new Material(),
                    new WorkUnits(),
                    new Others(),
                    new Tasks(),
                    new SparePart()
            };
            // Stored separately from nInitialSimpleDefinition because the group getters below
            // index a different table through readFinalStructureForRead.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Names the element work_order_part, with repeatable false and mandatory true, passed in
         * that order and swapped for the superclass by the protected constructor.
         */
        public WorkOrderPart() {
            this("work_order_part", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Every group getter in this class reads only instance 0 of its definition. For a group
         * registered as repeatable, such as Elementos, any later occurrence is therefore not
         * reachable through this class.
         */
        public Elementos getElementos() throws InvalidRequest {
            return (Elementos) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Offset 1: the own-personnel wrapper. Its items come from getOwnPersonnelList on the
         * returned object.
         */
        public OwnPersonnel getOwnPersonnel() throws InvalidRequest {
            return (OwnPersonnel) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Offset 2: the external-personnel wrapper, whose list items share their field layout with
         * the own-personnel items.
         */
        public ExternalPersonnel getExternalPersonnel() throws InvalidRequest {
            return (ExternalPersonnel) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        /**
         * Offset 3: the cash-settlement wrapper.
         */
        public CashSettlement getCashSettlement() throws InvalidRequest {
            return (CashSettlement) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }

        /**
         * Offset 4: the material wrapper.
         */
        public Material getMaterial() throws InvalidRequest {
            return (Material) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
        }

        /**
         * Offset 5: the work-units wrapper.
         */
        public WorkUnits getWorkUnits() throws InvalidRequest {
            return (WorkUnits) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
        }

        /**
         * Offset 6: the wrapper for the others list.
         */
        public Others getOthers() throws InvalidRequest {
            return (Others) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
        }

        /**
         * Offset 7: the tasks wrapper, whose items carry a task id and a progress value.
         */
        public Tasks getTasks() throws InvalidRequest {
            return (Tasks) readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
        }

        /**
         * Offset 8, the last entry in the group array. SparePart is the only group whose public
         * constructor registers it as non-repeatable.
         */
        public SparePart getSparePart() throws InvalidRequest {
            return (SparePart) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(0);
        }

        /**
         * Reads the value at scalar offset 0. The cast expects the ExchangeVariable_Long in that
         * slot to yield a Long. If definitions are moved without matching offsets, this fails with
         * ClassCastException, or silently returns the wrong field when the types happen to match.
         */
        public Long getIdOt() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Offset 1, the Boolean flag. The result is a boxed Boolean, so callers unboxing it must
         * handle a possible null.
         */
        public Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * Offset 2, des_parte.
         */
        public String getDesParte() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        /**
         * Offset 3. This avance is a part-level Double, separate from the per-task avance read by
         * TasksList.
         */
        public Double getAvance() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        /**
         * Offset 4. This is the only getter returning java.util.Date, and it is the reason that
         * import exists.
         */
        public Date getFecEjecucion() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        /**
         * Offset 5, des_trabajos.
         */
        public String getDesTrabajos() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        /**
         * Offset 6, des_avance.
         */
        public String getDesAvance() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        /**
         * Offset 7, the last scalar. A field appended to the array would need a new getter at
         * offset 8.
         */
        public String getDesResumen() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        /**
         * Wrapper registered as repeatable and non-mandatory. It holds a single child definition
         * for Elemento items, which are reached through the count and index getters.
         */
        public static class Elementos extends ExchangeStructure {
            /**
             * Start index of this wrapper's single child definition; offset 0 is the Elemento
             * list.
             */
            private int nInitialComplexDefinition;

            /**
             * Same parameter swap as the other structures: repeatable arrives second but goes to
             * the superclass third.
             */
            protected Elementos(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new Elemento()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            /**
             * Names the wrapper elementos, with repeatable true and mandatory false. The arranger
             * is attached after the definitions are registered.
             */
            public Elementos() {
                this("elementos", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Returns the number of Elemento items in this wrapper instance, for example 2 when
             * two elemento entries are present. This is the bound for getElemento.
             */
            public int getElementoCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes the index straight to readInstance. The cast matches the Elemento prototype
             * registered at offset 0.
             */
            public Elemento getElemento(int nIndex) throws InvalidRequest {
                return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * An item holding two Long identifiers, at scalar offsets 0 and 1.
             */
            public static class Elemento extends ExchangeStructure {
                /**
                 * Start index of the two identifier definitions in the inherited simpleDefinitions
                 * table.
                 */
                private int nInitialSimpleDefinition;

                protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // The trailing comma after the second entry is legal in a Java array
                    // initializer and adds no element, so this table still holds exactly two
                    // definitions, at offsets 0 and 1. Both pass a third argument of true.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
                            new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Elemento() {
                    // Registered with repeatable false and mandatory true. The containing
                    // Elementos reads it by count and index.
                    this("elemento", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, id_secuencial_inventario.
                 */
                public Long getIdSecuencialInventario() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, id_secuencial_elementos. Swapping the two array entries would swap the
                 * values these getters return without any cast error, since both are Long.
                 */
                public Long getIdSecuencialElementos() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

            }
        }

        /**
         * Wrapper holding one OwnPersonnelList definition. Its layout matches ExternalPersonnel
         * except for the element names.
         */
        public static class OwnPersonnel extends ExchangeStructure {
            private int nInitialComplexDefinition;

            /**
             * Same swapped parameter order as every other structure here.
             */
            protected OwnPersonnel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new OwnPersonnelList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public OwnPersonnel() {
                // Registered under own_personnel as repeatable and non-mandatory.
                this("own_personnel", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of personnel rows in this wrapper, which bounds getOwnPersonnelList.
             */
            public int getOwnPersonnelListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public OwnPersonnelList getOwnPersonnelList(int nIndex) throws InvalidRequest {
                return (OwnPersonnelList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One own-personnel row with six scalar fields. Its offsets are identical to
             * ExternalPersonnelList, so code moving rows between the two can rely on matching
             * positions.
             */
            public static class OwnPersonnelList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected OwnPersonnelList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets: cod_categoria 0, tipo_hora 1, id_personal 2, num_personas 3,
                    // num_horas 4, observaciones 5. The first two pass a third argument of true.
                    // num_personas is a Long count, while num_horas is a Double, so fractional
                    // hours are representable.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),
                            new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true),
                            new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
                            new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
                            new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    // The returned index anchors all six getters below.
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public OwnPersonnelList() {
                    this("own_personnel_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, cod_categoria.
                 */
                public String getCodCategoria() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public String getTipoHora() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2. This is a Long, unlike the two String codes before it.
                 */
                public Long getIdPersonal() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Long getNumPersonas() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Offset 4. Hours are held as Double, so a value like 1.5 is kept whole rather
                 * than truncated.
                 */
                public Double getNumHoras() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Offset 5, the last field.
                 */
                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

            }
        }

        /**
         * Wrapper holding one ExternalPersonnelList definition. Its construction and access follow
         * the same pattern as OwnPersonnel.
         */
        public static class ExternalPersonnel extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected ExternalPersonnel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new ExternalPersonnelList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ExternalPersonnel() {
                // Registered under external_personnel as repeatable and non-mandatory.
                this("external_personnel", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of external personnel rows, which bounds getExternalPersonnelList.
             */
            public int getExternalPersonnelListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public ExternalPersonnelList getExternalPersonnelList(int nIndex) throws InvalidRequest {
                return (ExternalPersonnelList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One external-personnel row. Its six definitions are declared in the same order and
             * with the same names as the own-personnel row.
             */
            public static class ExternalPersonnelList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected ExternalPersonnelList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets 0 to 5 in this order. A change here should be mirrored in
                    // OwnPersonnelList if the two are meant to stay interchangeable.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),
                            new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true),
                            new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
                            new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
                            new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    // Every getter below adds its fixed offset to this index.
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public ExternalPersonnelList() {
                    this("external_personnel_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public String getCodCategoria() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public String getTipoHora() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public Long getIdPersonal() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Long getNumPersonas() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Offset 4, a Double hour count, as in the own-personnel row.
                 */
                public Double getNumHoras() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

            }
        }

        /**
         * Wrapper holding one CashSettlementList definition.
         */
        public static class CashSettlement extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected CashSettlement(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new CashSettlementList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CashSettlement() {
                // Registered under cash_settlement as repeatable and non-mandatory.
                this("cash_settlement", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of settlement rows, which bounds getCashSettlementList.
             */
            public int getCashSettlementListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public CashSettlementList getCashSettlementList(int nIndex) throws InvalidRequest {
                return (CashSettlementList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One settlement row with four scalar fields.
             */
            public static class CashSettlementList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected CashSettlementList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // num_horas comes first here (offset 0), unlike the personnel rows where it
                    // sits at offset 4, so the getNumHoras offsets differ between these classes.
                    // Only num_horas passes a third argument of true.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Double("num_horas", "NUM_HORAS", true),
                            new ExchangeVariable_Long("num_hombres", "NUM_HOMBRES"),
                            new ExchangeVariable_Double("imp_total", "IMP_TOTAL"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public CashSettlementList() {
                    this("cash_settlement_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, a Double.
                 */
                public Double getNumHoras() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, a Long head count.
                 */
                public Long getNumHombres() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2, imp_total as a Double.
                 */
                public Double getImpTotal() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Offset 3, the last field.
                 */
                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

            }
        }

        /**
         * Wrapper holding one MaterialList definition.
         */
        public static class Material extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected Material(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new MaterialList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Material() {
                // Registered under material as repeatable and non-mandatory.
                this("material", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of material rows, which bounds getMaterialList.
             */
            public int getMaterialListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public MaterialList getMaterialList(int nIndex) throws InvalidRequest {
                return (MaterialList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One material row with five scalar fields.
             */
            public static class MaterialList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected MaterialList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets: des_material 0, cod_ambito 1, can_real 2, imp_unitario 3,
                    // observaciones 4. No entry here passes a third argument.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("des_material", "DES_MATERIAL"),
                            new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),
                            new ExchangeVariable_Double("can_real", "CAN_REAL"),
                            new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public MaterialList() {
                    this("material_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, des_material.
                 */
                public String getDesMaterial() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public String getCodAmbito() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2, a Double quantity.
                 */
                public Double getCanReal() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Offset 3, a Double unit amount.
                 */
                public Double getImpUnitario() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Offset 4, observaciones.
                 */
                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

            }
        }

        /**
         * Wrapper holding one WorkUnitsList definition.
         */
        public static class WorkUnits extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected WorkUnits(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new WorkUnitsList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public WorkUnits() {
                // Registered under work_units as repeatable and non-mandatory.
                this("work_units", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of work-unit rows, which bounds getWorkUnitsList.
             */
            public int getWorkUnitsListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public WorkUnitsList getWorkUnitsList(int nIndex) throws InvalidRequest {
                return (WorkUnitsList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One work-unit row with six scalar fields.
             */
            public static class WorkUnitsList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected WorkUnitsList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // The first three entries (cod_unidad_obra, imp_unitario, num_uuoo) pass a
                    // third argument of true and occupy offsets 0 to 2. num_personas, num_horas
                    // and observaciones follow at offsets 3 to 5.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true),
                            new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO", true),
                            new ExchangeVariable_Double("num_uuoo", "NUM_UUOO", true),
                            new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
                            new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public WorkUnitsList() {
                    this("work_units_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, cod_unidad_obra.
                 */
                public String getCodUnidadObra() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public Double getImpUnitario() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2. num_uuoo is a Double, so fractional unit counts are kept.
                 */
                public Double getNumUuoo() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Offset 3, a Long, here after the unit fields rather than at the offset it has in
                 * the personnel rows.
                 */
                public Long getNumPersonas() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public Double getNumHoras() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Offset 5, the last field.
                 */
                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

            }
        }

        /**
         * Wrapper holding one OthersList definition.
         */
        public static class Others extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected Others(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new OthersList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Others() {
                // Registered under others as repeatable and non-mandatory.
                this("others", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of rows in the others list, which bounds getOthersList.
             */
            public int getOthersListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public OthersList getOthersList(int nIndex) throws InvalidRequest {
                return (OthersList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One row of the others list with six scalar fields.
             */
            public static class OthersList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected OthersList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // cod_ambito and tipo_otros (offsets 0 and 1) pass a third argument of true.
                    // cod_concepto sits last at offset 5, after observaciones, so existing offsets
                    // were kept when it was placed; new fields belong at the end for the same
                    // reason.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("cod_ambito", "COD_AMBITO", true),
                            new ExchangeVariable_String("tipo_otros", "TIPO_OTROS", true),
                            new ExchangeVariable_Double("can_real", "CAN_REAL"),
                            new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
                            new ExchangeVariable_String("cod_concepto", "COD_CONCEPTO") 
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public OthersList() {
                    this("others_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, cod_ambito.
                 */
                public String getCodAmbito() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, tipo_otros.
                 */
                public String getTipoOtros() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public Double getCanReal() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public Double getImpUnitario() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Offset 5. It reads cod_concepto, which follows observaciones in the array.
                 */
                public String getCodConcepto() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

            }
        }

        /**
         * Wrapper holding one TasksList definition.
         */
        public static class Tasks extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected Tasks(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new TasksList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Tasks() {
                // Registered under tasks as repeatable and non-mandatory.
                this("tasks", true, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of task rows, which bounds getTasksList.
             */
            public int getTasksListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public TasksList getTasksList(int nIndex) throws InvalidRequest {
                return (TasksList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One task row with two scalar fields.
             */
            public static class TasksList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected TasksList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // id_tarea at offset 0 passes a third argument of true. avance at offset 1 is
                    // the per-task progress value.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long("id_tarea", "", true),
                            new ExchangeVariable_Double("avance", "AVANCE")
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public TasksList() {
                    this("tasks_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, a Long task id.
                 */
                public Long getIdTarea() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, a Double read per task, independent of the part-level getAvance.
                 */
                public Double getAvance() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

            }
        }

        /**
         * Wrapper holding one SparePartList definition.
         */
        public static class SparePart extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected SparePart(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final ExchangeStructure[] complexDefinitions = {
                        new SparePartList()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            /**
             * Unlike its sibling wrappers, this one is registered as not repeatable, and its
             * element name sparePart is camel-case rather than snake_case. Names are matched as
             * written, so renaming it changes which input element it binds to.
             */
            public SparePart() {
                this("sparePart", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Number of spare-part rows, which bounds getSparePartList.
             */
            public int getSparePartListCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public SparePartList getSparePartList(int nIndex) throws InvalidRequest {
                return (SparePartList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * One spare-part row with four scalar fields.
             */
            public static class SparePartList extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected SparePartList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets: id_rpto 0, can_real 1, imp_unitario 2, observaciones 3. No entry
                    // passes a third argument.
                    final ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long("id_rpto", "Id_rpto"),
                            new ExchangeVariable_Double("can_real", "CAN_REAL"),
                            new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
                            new ExchangeVariable_String("observaciones", "OBSERVACIONES") 
                    };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public SparePartList() {
                    // Element name sparePart_list mixes camel case and an underscore, and must be
                    // kept as written.
                    this("sparePart_list", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, a Long.
                 */
                public Long getIdRpto() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Offset 1, a Double quantity.
                 */
                public Double getCanReal() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Offset 2, a Double unit amount.
                 */
                public Double getImpUnitario() throws InvalidRequest {
                    return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Offset 3, the last field.
                 */
                public String getObservaciones() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

            }
        }


    }

}
