/*
 * Defines the typed, nested shape of a bill-generation request and read-only getters for each of
 * its values. Each structure class lists its fields and child structures in its constructor. It
 * records the start index that each append call returns, and every getter reads from that start
 * index plus a fixed position. The top structure holds a common block and a prebill block, and the
 * prebill block holds five lists of repeatable entries. Only the no-argument constructors install
 * a StructureArrangerNudeImpl, after all definitions are appended; those constructors are the ones
 * the parents use when building their children.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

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
 * Request contract for generating a bill: a Request that is also IValidable and exposes the common
 * block, the prebill block and the two top-level strings. Every getter may throw InvalidRequest,
 * so callers must handle it on each read, not only once.
 */
public interface IGenerateBillRequest extends Request, IValidable {

    /**
     * Returns the block of amounts, keys and lock value shared by both payment kinds;
     * __GenerateBill__ resolves the same getter from its first complex child.
     */
    public abstract GenerateCommon getGenerateCommon() throws InvalidRequest;

    /**
     * Returns the block holding generation mode, contract type and the five entry lists; in
     * __GenerateBill__ this is the second complex child.
     */
    public abstract GeneratePrebillFuelServicesFree getGeneratePrebillFuelServicesFree()
    throws InvalidRequest;

    /**
     * Returns the string declared as "tipo_pago", the first simple field of the top structure.
     */
    public abstract String getTipoPago() throws InvalidRequest;

    /**
     * Returns the string declared as "tipo_prefactura_compromiso", the second simple field of the
     * top structure.
     */
    public abstract String getTipoPrefacturaCompromiso()
    throws InvalidRequest;

    /**
     * Top-level structure named "generateBill": two required strings followed by the common block
     * and the prebill block. Its getters share their signatures with IGenerateBillRequest, and
     * each one resolves its value by offsetting from the two start indices captured in the
     * constructor.
     */
    public static class __GenerateBill__ extends ExchangeStructure {
        /**
         * Position of this structure's first simple field in the inherited simpleDefinitions
         * array; set once in the constructor and read by both string getters.
         */
        private int nInitialSimpleDefinition;
        /**
         * Position of this structure's first complex child; offsets 0 and 1 address GenerateCommon
         * and GeneratePrebillFuelServicesFree in that order.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends the definitions but installs no arranger, so a subclass calling this directly
         * must install its own.
         */
        protected __GenerateBill__(String strName, boolean bRepeatable,
                boolean bMandatory) {
            // The parameters arrive as (name, repeatable, mandatory) but are forwarded as (name,
            // mandatory, repeatable), so the base constructor sees them in that swapped order.
            super(strName, bMandatory, bRepeatable);
            // Array order fixes the getter offsets: "tipo_pago" is offset 0 and
            // "tipo_prefactura_compromiso" is offset 1. Inserting a field before them shifts both
            // and makes getTipoPago return the wrong value unless the offsets are updated too.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("tipo_pago",
                            "Prefactura o compromiso", true),
                    new ExchangeVariable_String(
                            "tipo_prefactura_compromiso",
                            "Desbalance, combustible ...", true) };
            // The returned start index is kept, not assumed to be zero, so the offsets stay
            // correct even when the base already holds simple definitions.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Children are created with their own no-argument constructors, so each arrives with
            // its own fields, lists and arranger already built.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new GenerateCommon(),
                    new GeneratePrebillFuelServicesFree() };
            // Same start-index capture for complex children; GenerateCommon lands at start plus 0
            // and GeneratePrebillFuelServicesFree at start plus 1.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Builds the "generateBill" definition with false for both flags, then installs the
         * arranger.
         */
        public __GenerateBill__() {
            this("generateBill", false, false);
            // Installed last, so the arranger receives an instance whose simple and complex
            // definitions are already complete.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Looks up complex child 0 and takes its first instance, index 0, because this child is
         * read as a single block rather than a list.
         */
        public GenerateCommon getGenerateCommon() throws InvalidRequest {
            return (GenerateCommon) (GenerateCommon) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Same lookup as getGenerateCommon but for complex child 1; the cast succeeds only while
         * that slot still holds the prebill block constructed second in the constructor.
         */
        public GeneratePrebillFuelServicesFree getGeneratePrebillFuelServicesFree()
        throws InvalidRequest {
            return (GeneratePrebillFuelServicesFree) (GeneratePrebillFuelServicesFree) readFinalStructureForRead(
                    this.nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Reads slot nInitialSimpleDefinition + 0; if the start index is 0, that is
         * simpleDefinitions[0], the "tipo_pago" variable.
         */
        public String getTipoPago() throws InvalidRequest {
            return (String) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                    false);
        }

        /**
         * Reads start + 1, the "tipo_prefactura_compromiso" variable; for a start index of 0 that
         * is simpleDefinitions[1].
         */
        public String getTipoPrefacturaCompromiso() throws InvalidRequest {
            return (String) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                    false);
        }
    }

    /**
     * Structure named "generateCommon" with thirteen flat numeric fields and no children; its
     * getters cover offsets 0 to 12, one per field.
     */
    public static class GenerateCommon extends ExchangeStructure {
        /**
         * Start index of the thirteen fields in simpleDefinitions, used by every getter in this
         * class.
         */
        private int nInitialSimpleDefinition;

        protected GenerateCommon(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Thirteen entries, offsets 0 to 12: two Long keys first, then amounts, currency,
            // exchange code, VAT percentage, premium, three penalties and a franchise amount. The
            // getter order below must keep matching this order.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("primary_key",
                            "n_compr_pago o n_prefacturas"),
                    new ExchangeVariable_Long("optimist_lock", ""),
                    new ExchangeVariable_Double("importe_moneda1",
                            "imp_compr o imp_prefact"),
                    new ExchangeVariable_Double("importe_moneda2",
                            "imp_compr2 o imp_prefact2"),
                    new ExchangeVariable_Long("moneda1", "n_moneda"),
                    new ExchangeVariable_Double("importe_total",
                            "imp_compr_sist o imp_prefact_sist"),
                    new ExchangeVariable_Double("cod_tipo_cambio",
                            "cod_tipo_cambio"),
                    new ExchangeVariable_Double("porcentaje_iva", "porc_iva"),
                    new ExchangeVariable_Double("importe_prima",
                            "importe prima"),
                    new ExchangeVariable_Double("pen_puntual",
                            "Penalizacion puntual"),
                    new ExchangeVariable_Double("pen_lote",
                            "Penalizacion lote"),
                    new ExchangeVariable_Double("pen_periodica",
                            "Penalizacion periodica"),
                    new ExchangeVariable_Double("importe_franquicia",
                            "Importe Franquicia") };
            // Captures where these thirteen definitions start, so getter offsets are relative to
            // this block rather than the whole array.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Used by __GenerateBill__ to build its first complex child; installs the arranger after
         * the fields are defined.
         */
        public GenerateCommon() {
            this("generateCommon", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Offset 0 is "primary_key", declared as ExchangeVariable_Long, which is why the result is
         * cast to Long.
         */
        public Long getPrimaryKey() throws InvalidRequest {
            return (Long) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                    false);
        }

        /**
         * Offset 1, "optimist_lock"; also a Long slot, so the Long cast must stay paired with it.
         */
        public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                    false);
        }

        /**
         * Offset 2 is a Double slot; a cast that disagrees with the runtime type of the stored
         * value fails with ClassCastException.
         */
        public Double getImporteMoneda1() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                    false);
        }

        /**
         * Offset 3, the second Double amount, declared directly after importe_moneda1.
         */
        public Double getImporteMoneda2() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                    false);
        }

        /**
         * Offset 4 is the only Long among the amount fields; it sits between Double slots, so a
         * reorder here would silently pair Long and Double casts with the wrong fields.
         */
        public Long getMoneda1() throws InvalidRequest {
            return (Long) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
                    false);
        }

        /**
         * Offset 5, "importe_total", a Double.
         */
        public Double getImporteTotal() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
                    false);
        }

        /**
         * Offset 6, "cod_tipo_cambio"; declared as a Double even though its name reads as a code,
         * so the getter returns Double.
         */
        public Double getCodTipoCambio() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
                    false);
        }

        /**
         * Offset 7, "porcentaje_iva", a Double.
         */
        public Double getPorcentajeIva() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
                    false);
        }

        /**
         * Offset 8, "importe_prima", a Double.
         */
        public Double getImportePrima() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
                    false);
        }

        /**
         * Offset 9, first of the three penalty Doubles declared consecutively.
         */
        public Double getPenPuntual() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
                    false);
        }

        /**
         * Offset 10, "pen_lote", the middle penalty.
         */
        public Double getPenLote() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
                    false);
        }

        /**
         * Offset 11, "pen_periodica", the last penalty.
         */
        public Double getPenPeriodica() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
                    false);
        }

        /**
         * Offset 12 is the last of the thirteen entries; adding a field after it needs a new
         * getter at offset 13 and no change to the existing ones.
         */
        public Double getImporteFranquicia() throws InvalidRequest {
            return (Double) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 12],
                    false);
        }
    }

    /**
     * Structure named "generatePrebillFuelServicesFree": two strings plus five list structures,
     * each wrapping one repeatable entry type. The list getters take instance 0 of each list, and
     * the list classes then give count-and-index access to their entries.
     */
    public static class GeneratePrebillFuelServicesFree extends
    ExchangeStructure {
        /**
         * Start index of the two strings in simpleDefinitions.
         */
        private int nInitialSimpleDefinition;
        /**
         * Start index of the five lists; offsets 0 to 4 follow the construction order below.
         */
        private int nInitialComplexDefinition;

        protected GeneratePrebillFuelServicesFree(String strName,
                boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // "cod_tipo_gen_pref" is offset 0 and "tipo_contrato" is offset 1; the getters near
            // the end of the class depend on this order.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("cod_tipo_gen_pref",
                            "Por petición o Por fechas"),
                    new ExchangeVariable_String("tipo_contrato",
                            "Marco, puntual o suministro") };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Five lists in fixed order: prebill 0, delivery 1, desbalance 2, prevPagoServ 3,
            // derechoTop 4. Each list getter hard-codes its offset into this order.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new GeneratePrebillFuelServicesFree.PrebillList(),
                    new GeneratePrebillFuelServicesFree.DeliveryList(),
                    new GeneratePrebillFuelServicesFree.DesbalanceList(),
                    new GeneratePrebillFuelServicesFree.PrevPagoServList(),
                    new GeneratePrebillFuelServicesFree.DerechoTopList() };
            // Records the start of the five lists so the getters can address them relative to this
            // block.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Used by __GenerateBill__ for its second complex child; the five lists are built before
         * the arranger is installed.
         */
        public GeneratePrebillFuelServicesFree() {
            this("generatePrebillFuelServicesFree", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Complex offset 0, first instance: the list wrapper itself, not a prebill entry; entries
         * are read through the returned object.
         */
        public GeneratePrebillFuelServicesFree.PrebillList getPrebillList()
        throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.PrebillList) (GeneratePrebillFuelServicesFree.PrebillList) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Offset 1, the delivery list wrapper, taken as instance 0.
         */
        public GeneratePrebillFuelServicesFree.DeliveryList getDeliveryList()
        throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DeliveryList) (GeneratePrebillFuelServicesFree.DeliveryList) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Offset 2, the desbalance list wrapper.
         */
        public GeneratePrebillFuelServicesFree.DesbalanceList getDesbalanceList()
        throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DesbalanceList) (GeneratePrebillFuelServicesFree.DesbalanceList) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 2).readInstance(0);
        }

        /**
         * Offset 3, the prevPagoServ list wrapper.
         */
        public GeneratePrebillFuelServicesFree.PrevPagoServList getPrevPagoServList()
        throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.PrevPagoServList) (GeneratePrebillFuelServicesFree.PrevPagoServList) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 3).readInstance(0);
        }

        /**
         * Offset 4, the last of the five; a new list appended to the constructor array would take
         * offset 5.
         */
        public GeneratePrebillFuelServicesFree.DerechoTopList getDerechoTopList()
        throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DerechoTopList) (GeneratePrebillFuelServicesFree.DerechoTopList) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 4).readInstance(0);
        }

        /**
         * Simple offset 0, "cod_tipo_gen_pref", read as a String.
         */
        public String getCodTipoGenPref() throws InvalidRequest {
            return (String) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                    false);
        }

        /**
         * Simple offset 1, "tipo_contrato"; for a start index of 0 this reads
         * simpleDefinitions[1].
         */
        public String getTipoContrato() throws InvalidRequest {
            return (String) readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                    false);
        }

        /**
         * Wrapper named "prebillList" around a single entry definition, Prebill. The wrapper holds
         * no simple fields; it only exposes how many entries arrived and the entry at a given
         * index.
         */
        public static class PrebillList extends ExchangeStructure {
            /**
             * Start index of the one complex definition; every method here adds 0 to it because
             * there is only one.
             */
            private int nInitialComplexDefinition;

            protected PrebillList(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // One entry definition; repeated prebills are instances of this single definition,
                // not separate definitions.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new GeneratePrebillFuelServicesFree.PrebillList.Prebill() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public PrebillList() {
                this("prebillList", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Returns the instance count of the Prebill definition; callers use it as the
             * exclusive upper bound when iterating, giving valid indices from 0 to count minus 1.
             */
            public int getPrebillCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes n directly to readInstance with no range check here, so bounds handling is
             * left to that call; loop from 0 to getPrebillCount() minus 1.
             */
            public GeneratePrebillFuelServicesFree.PrebillList.Prebill getPrebill(
                    int n) throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.PrebillList.Prebill) (GeneratePrebillFuelServicesFree.PrebillList.Prebill) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One prebill entry with twenty flat fields covering state, type, period, supply unit,
             * amounts, exchange data, VAT, quantity, unit, average price, premium and imbalance
             * amount.
             */
            public static class Prebill extends ExchangeStructure {
                /**
                 * Start index of the twenty fields; getters use offsets 0 to 19.
                 */
                private int nInitialSimpleDefinition;

                protected Prebill(String strName, boolean bRepeatable,
                        boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Twenty entries, offsets 0 to 19. The three Date slots are at 2, 3 and 11,
                    // the String slots at 0, 1 and 15, the Long slots at 4, 5, 8, 14 and 17, and
                    // the rest are Double; each getter's cast follows this layout.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                            new ExchangeVariable_String("cod_estado",
                                    "Estado de la prefactura"),
                                    new ExchangeVariable_String("cod_tipo_pref",
                                            "Tipo de la prefactura"),
                                            new ExchangeVariable_Date("fec_desde", ""),
                                            new ExchangeVariable_Date("fec_hasta", ""),
                                            new ExchangeVariable_Long("n_unidad_sumin",
                                                    "Unidad de suministro"),
                                                    new ExchangeVariable_Long("n_conceptos_marco", ""),
                                                    new ExchangeVariable_Double("imp_prefact",
                                                            "Importe en moneda1"),
                                                            new ExchangeVariable_Double("imp_prefact2",
                                                                    "Importe en moneda2"),
                                                                    new ExchangeVariable_Long("n_moneda_pref",
                                                                            "Moneda1"),
                                                                            new ExchangeVariable_Double(
                                                                                    "imp_prefact_sist", "Total prefactura"),
                                                                                    new ExchangeVariable_Double("cod_tipo_cambio", "Tipo cambio"),
                                                                                    new ExchangeVariable_Date("fec_tip_cambio",
                                                                                            "Fecha del tipo de cambio"),
                                                                                            new ExchangeVariable_Double("porc_iva", "Porcentaje IVA"),
                                                                                            new ExchangeVariable_Double("cantidad",
                                                                                                    "Cantidad total a prefacturar"),
                                                                                                    new ExchangeVariable_Long("cod_unidad",
                                                                                                            "Unidad de referencia"),
                                                                                                            new ExchangeVariable_String("cod_term_en",
                                                                                                                    "Carácter de la unidad"),
                                                                                                                    new ExchangeVariable_Double("precio_medio",
                                                                                                                            "Precio ponderado"),
                                                                                                                            new ExchangeVariable_Long("n_peticiones_comb", ""),
                                                                                                                            new ExchangeVariable_Double("importe_prima",
                                                                                                                                    "importe prima"),
                                                                                                                                    new ExchangeVariable_Double("imp_desbalance",
                                                                                                                                            "importe del desbalance") };
                    // Captures the start of the twenty definitions for the offset arithmetic in
                    // the getters.
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Prebill() {
                    // Unlike the list wrappers, which pass false for both flags, the entry passes
                    // true as the last argument, and the constructor forwards it to the base as
                    // its second argument.
                    this("prebill", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, "cod_estado", a String.
                 */
                public String getCodEstado() throws InvalidRequest {
                    return (String) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            false);
                }

                /**
                 * Offset 1, "cod_tipo_pref", a String.
                 */
                public String getCodTipoPref() throws InvalidRequest {
                    return (String) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                            false);
                }

                /**
                 * Offset 2, the first Date slot, "fec_desde", returned as java.util.Date.
                 */
                public Date getFecDesde() throws InvalidRequest {
                    return (Date) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            false);
                }

                /**
                 * Offset 3, "fec_hasta", the Date declared right after fec_desde.
                 */
                public Date getFecHasta() throws InvalidRequest {
                    return (Date) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                            false);
                }

                /**
                 * Offset 4, "n_unidad_sumin", a Long.
                 */
                public Long getNUnidadSumin() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
                            false);
                }

                /**
                 * Offset 5, "n_conceptos_marco", a Long.
                 */
                public Long getNConceptosMarco() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
                            false);
                }

                /**
                 * Offset 6, "imp_prefact", a Double.
                 */
                public Double getImpPrefact() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
                            false);
                }

                /**
                 * Offset 7, "imp_prefact2", a Double.
                 */
                public Double getImpPrefact2() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
                            false);
                }

                /**
                 * Offset 8, "n_moneda_pref", a Long between two Double slots.
                 */
                public Long getNMonedaPref() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
                            false);
                }

                /**
                 * Offset 9, "imp_prefact_sist", a Double.
                 */
                public Double getImpPrefactSist() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
                            false);
                }

                /**
                 * Offset 10, "cod_tipo_cambio", a Double, as in GenerateCommon.
                 */
                public Double getCodTipoCambio() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
                            false);
                }

                /**
                 * Offset 11, the third Date slot, "fec_tip_cambio".
                 */
                public Date getFecTipCambio() throws InvalidRequest {
                    return (Date) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
                            false);
                }

                /**
                 * Offset 12, "porc_iva", a Double.
                 */
                public Double getPorcIva() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 12],
                            false);
                }

                /**
                 * Offset 13, "cantidad", a Double.
                 */
                public Double getCantidad() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 13],
                            false);
                }

                /**
                 * Offset 14, "cod_unidad", a Long.
                 */
                public Long getCodUnidad() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 14],
                            false);
                }

                /**
                 * Offset 15, "cod_term_en", the only String after offset 1.
                 */
                public String getCodTermEn() throws InvalidRequest {
                    return (String) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 15],
                            false);
                }

                /**
                 * Offset 16, "precio_medio", a Double.
                 */
                public Double getPrecioMedio() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 16],
                            false);
                }

                /**
                 * Offset 17, "n_peticiones_comb", a Long.
                 */
                public Long getNPeticionesComb() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 17],
                            false);
                }

                /**
                 * Offset 18, "importe_prima", a Double.
                 */
                public Double getImportePrima() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 18],
                            false);
                }

                /**
                 * Offset 19 is the last of the twenty entries, "imp_desbalance", a Double.
                 */
                public Double getImpDesbalance() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 19],
                            false);
                }
            }
        }

        /**
         * Wrapper named "deliveryList" around one repeatable Delivery definition, with the same
         * count-and-index access as PrebillList.
         */
        public static class DeliveryList extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected DeliveryList(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Single entry definition at complex offset 0; every delivery instance shares it.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new GeneratePrebillFuelServicesFree.DeliveryList.Delivery() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public DeliveryList() {
                this("deliveryList", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Instance count of the Delivery definition; use it as the exclusive bound for
             * getDelivery.
             */
            public int getDeliveryCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Forwards n unchanged to readInstance on complex offset 0; valid indices run from 0
             * to getDeliveryCount() minus 1.
             */
            public GeneratePrebillFuelServicesFree.DeliveryList.Delivery getDelivery(
                    int n) throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DeliveryList.Delivery) (GeneratePrebillFuelServicesFree.DeliveryList.Delivery) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One delivery entry with five fields: two Long keys, a request reference, a Double
             * penalty price and a Long lock value.
             */
            public static class Delivery extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected Delivery(String strName, boolean bRepeatable,
                        boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets 0 to 4: n_entregas and cod_version (both described as "Primary
                    // key"), then n_peticiones_comb, precio_pen_cant and optimist_lock.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                            new ExchangeVariable_Long("n_entregas",
                                    "Primary key"),
                                    new ExchangeVariable_Long("cod_version",
                                            "Primary key"),
                                            new ExchangeVariable_Long("n_peticiones_comb", ""),
                                            new ExchangeVariable_Double("precio_pen_cant", ""),
                                            new ExchangeVariable_Long("optimist_lock", "") };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Delivery() {
                    // Same flags as the other entry types: false, then true as the last argument.
                    this("delivery", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, "n_entregas", a Long.
                 */
                public Long getNEntregas() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            false);
                }

                /**
                 * Offset 1, "cod_version", the second key Long.
                 */
                public Long getCodVersion() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                            false);
                }

                /**
                 * Offset 2, "n_peticiones_comb", a Long.
                 */
                public Long getNPeticionesComb() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            false);
                }

                /**
                 * Offset 3, the only Double in this entry.
                 */
                public Double getPrecioPenCant() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                            false);
                }

                /**
                 * Offset 4, the last field, "optimist_lock", a Long.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
                            false);
                }
            }
        }

        /**
         * Wrapper named "desbalanceList" around one repeatable Desbalance definition, with count
         * and indexed access only.
         */
        public static class DesbalanceList extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected DesbalanceList(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Single definition at complex offset 0, shared by every desbalance instance.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public DesbalanceList() {
                this("desbalanceList", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Instance count of Desbalance entries; use it as the loop bound.
             */
            public int getDesbalanceCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes n unchanged to readInstance; iterate from 0 to getDesbalanceCount() minus 1.
             */
            public GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance getDesbalance(
                    int n) throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance) (GeneratePrebillFuelServicesFree.DesbalanceList.Desbalance) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One desbalance entry made of three Long keys: its own number, a delivery number and
             * a version.
             */
            public static class Desbalance extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected Desbalance(String strName, boolean bRepeatable,
                        boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets 0 to 2, all ExchangeVariable_Long, so each getter casts to Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                            new ExchangeVariable_Long("n_cont_desbalances",
                                    "Código del desbalance"),
                                    new ExchangeVariable_Long("n_entregas",
                                            "Código de la entrega"),
                                            new ExchangeVariable_Long("cod_version",
                                                    "Primary key") };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Desbalance() {
                    // The entry passes true as the last argument, like the other entry types.
                    this("desbalance", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, "n_cont_desbalances".
                 */
                public Long getNContDesbalances() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            false);
                }

                /**
                 * Offset 1, "n_entregas"; the same name is declared on Delivery, but this reads
                 * Desbalance's own slot.
                 */
                public Long getNEntregas() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                            false);
                }

                /**
                 * Offset 2, "cod_version", the last of the three.
                 */
                public Long getCodVersion() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            false);
                }
            }
        }

        /**
         * Wrapper named "prevPagoServList" around one repeatable PrevPagoServ definition.
         */
        public static class PrevPagoServList extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected PrevPagoServList(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Single definition at complex offset 0.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new GeneratePrebillFuelServicesFree.PrevPagoServList.PrevPagoServ() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public PrevPagoServList() {
                this("prevPagoServList", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Instance count of PrevPagoServ entries; the exclusive bound for getPrevPagoServ.
             */
            public int getPrevPagoServCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Forwards n unchanged to readInstance; valid from 0 to the count minus 1.
             */
            public GeneratePrebillFuelServicesFree.PrevPagoServList.PrevPagoServ getPrevPagoServ(
                    int n) throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.PrevPagoServList.PrevPagoServ) (GeneratePrebillFuelServicesFree.PrevPagoServList.PrevPagoServ) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One service entry with ten fields: two Long keys, unit count and unit price, upper
             * and lower band values, a penalty, a date range and a formula code.
             */
            public static class PrevPagoServ extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected PrevPagoServ(String strName, boolean bRepeatable,
                        boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets 0 to 9. The declared names here are camelCase, unlike the snake_case
                    // of the sibling structures; they are used exactly as given, so renaming one
                    // changes the defined field name.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                            new ExchangeVariable_Long("nContservConceptos",
                                    "Primary key"),
                                    new ExchangeVariable_Long("nContservPreciosDet",
                                            "Primary key"),
                                            new ExchangeVariable_Double("numUnidades", ""),
                                            new ExchangeVariable_Double("precioUnit", ""),
                                            new ExchangeVariable_Double("bandaMax",
                                                    "Valor de la banda máxima del concepto cuando se creo la prefactura"),
                                                    new ExchangeVariable_Double("bandaMin",
                                                            "Valor de la banda mínima del concepto cuando se creo la prefactura"),
                                                            new ExchangeVariable_Double(
                                                                    "penalizacion",
                                                                    "Valor de la penalización de banda máxima del concepto cuando se creo la prefactura"),
                                                                    new ExchangeVariable_Date("fecDesde", ""),
                                                                    new ExchangeVariable_Date("fecHasta", ""),
                                                                    new ExchangeVariable_Long("codFormula", "") };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                /**
                 * Same flags as the other entry types.
                 */
                public PrevPagoServ() {
                    this("prevPagoServ", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, "nContservConceptos", a Long key.
                 */
                public Long getNContservConceptos() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            false);
                }

                /**
                 * Offset 1, "nContservPreciosDet", the second Long key.
                 */
                public Long getNContservPreciosDet() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                            false);
                }

                /**
                 * Offset 2, "numUnidades", a Double.
                 */
                public Double getNumUnidades() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            false);
                }

                /**
                 * Offset 3, "precioUnit", a Double.
                 */
                public Double getPrecioUnit() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                            false);
                }

                /**
                 * Offset 4, "bandaMax", a Double.
                 */
                public Double getBandaMax() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
                            false);
                }

                /**
                 * Offset 5, "bandaMin", declared after bandaMax, so the two getters must keep
                 * offsets 4 and 5 in that order.
                 */
                public Double getBandaMin() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
                            false);
                }

                /**
                 * Offset 6, "penalizacion", a Double.
                 */
                public Double getPenalizacion() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
                            false);
                }

                /**
                 * Offset 7, "fecDesde", a Date.
                 */
                public Date getFecDesde() throws InvalidRequest {
                    return (Date) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
                            false);
                }

                /**
                 * Offset 8, "fecHasta", a Date.
                 */
                public Date getFecHasta() throws InvalidRequest {
                    return (Date) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
                            false);
                }

                /**
                 * Offset 9, the last field, "codFormula", a Long.
                 */
                public Long getCodFormula() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
                            false);
                }
            }
        }

        /**
         * Wrapper named "derechoTopList" around one repeatable DerechoTop definition; it is the
         * last of the five lists.
         */
        public static class DerechoTopList extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected DerechoTopList(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Single definition at complex offset 0.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop() };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public DerechoTopList() {
                this("derechoTopList", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Instance count of DerechoTop entries; use it as the bound for getDerechoTop.
             */
            public int getDerechoTopCount() throws InvalidRequest {
                return readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Passes n unchanged to readInstance; iterate from 0 to getDerechoTopCount() minus 1.
             */
            public GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop getDerechoTop(
                    int n) throws InvalidRequest {
                return (GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop) (GeneratePrebillFuelServicesFree.DerechoTopList.DerechoTop) readFinalStructureForRead(
                        this.nInitialComplexDefinition + 0).readInstance(n);
            }

            /**
             * One entry with four fields: a Long key, a Double quantity to deduct, a Double
             * recovery price and a Long lock value.
             */
            public static class DerechoTop extends ExchangeStructure {
                private int nInitialSimpleDefinition;

                protected DerechoTop(String strName, boolean bRepeatable,
                        boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets 0 to 3 in the order key, quantity, price, lock; Long and Double
                    // casts alternate to follow this order.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                            new ExchangeVariable_Long("nTopDerechos",
                                    "Primary key"),
                                    new ExchangeVariable_Double("cantidadDescuento",
                                            "Cantidad a descontar"),
                                            new ExchangeVariable_Double("precioRecuperacion",
                                                    "Precio de recuperación"),
                                                    new ExchangeVariable_Long("optimistLock",
                                                            "Optimist lock de la tabla CENCMB_TOP_DERECHOS") };
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public DerechoTop() {
                    // Same flags as the other entry types.
                    this("derechoTop", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset 0, "nTopDerechos", a Long.
                 */
                public Long getNTopDerechos() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
                            false);
                }

                /**
                 * Offset 1, "cantidadDescuento", a Double.
                 */
                public Double getCantidadDescuento() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
                            false);
                }

                /**
                 * Offset 2, "precioRecuperacion", a Double.
                 */
                public Double getPrecioRecuperacion() throws InvalidRequest {
                    return (Double) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                            false);
                }

                /**
                 * Offset 3, the last field, "optimistLock", a Long.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(
                            this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                            false);
                }
            }
        }
    }
}
