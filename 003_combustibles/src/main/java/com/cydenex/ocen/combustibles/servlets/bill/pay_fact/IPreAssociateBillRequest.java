/*
 * Defines the shape of a request that carries deviations together with selected bills, pre-bills,
 * pre-charges and payment commitments, plus three top-level scalar values. Each nested class
 * extends ExchangeStructure and, in its constructor, registers field definitions
 * (ExchangeVariable) or child structures (ExchangeStructure) with the base class. The append calls
 * return a starting index that the class keeps, and every getter reads back from the base class at
 * that index plus a fixed offset. The offsets match the order of the array literals, so the
 * literal order and the getter offsets must change together. List classes expose a count and an
 * indexed accessor over one repeated child structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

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
 * Typed read access to the request; every getter can throw InvalidRequest, so callers must handle
 * a failed read on each field. __PreAssociateBill__ declares getters with the same signatures but
 * does not itself declare that it implements this interface.
 */
public interface IPreAssociateBillRequest extends  Request, IValidable{
    public DeviationList getDeviationList() throws InvalidRequest;
    public BillSelectedList getBillSelectedList() throws InvalidRequest;
    public PreBillSelectedList getPreBillSelectedList() throws InvalidRequest;
    public PreCargosSelectedList getPreCargosSelectedList() throws InvalidRequest;
    public CompromisosSelectedList getCompromisosSelectedList() throws InvalidRequest;
    /**
     * The three scalar getters return boxed types, so callers must not unbox the result without
     * checking it for null.
     */
    public Long getNFactMulticoncPadre() throws InvalidRequest;
    public Date getMesContablePadre() throws InvalidRequest;
    public Long getGeneratePrebills() throws InvalidRequest;

    /**
     * Root structure registered under the name "PreAssociateBill": three scalar fields followed by
     * the five list structures, read back through the index fields below.
     */
    class __PreAssociateBill__ extends ExchangeStructure{
        /**
         * Index returned by appendSimpleDefinitions; the scalar getters add 0, 1 or 2 to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Index returned by appendComplexDefinitions; the list getters add 0 to 4 to it, in the
         * order of the complexDefinitions literal.
         */
        private int nInitialComplexDefinition;

        /**
         * Registers definitions but installs no arranger; only the public no-arg constructor does
         * that after delegating here.
         */
        protected __PreAssociateBill__(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            // This local array is distinct from the inherited simpleDefinitions field that the
            // getters index; only the append call below links the two.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                    new ExchangeVariable_Long("n_fact_multiconc_padre", "ID de la factura padre", true),
                    new ExchangeVariable_Date("mes_contable_padre", "Mes contable del desvio", true),
                    new ExchangeVariable_Long("generatePrebills", "Cuando el valor sea 1, se generan para cada desvío " +
                            "una prefactura con signo contrario y estado 'PEN', cualquier otro balor no genera nada")
            };
            // Offsets from this index follow the literal above: n_fact_multiconc_padre is +0,
            // mes_contable_padre is +1, generatePrebills is +2.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Each list is one child structure; the getters below reach them by position, so
            // inserting a new entry before CompromisosSelectedList would shift its offset from 4
            // and make getCompromisosSelectedList read a different structure.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new DeviationList(),
                    new BillSelectedList(),
                    new PreBillSelectedList(),
                    new PreCargosSelectedList(),
                    new CompromisosSelectedList()


            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * The two false values fill the protected constructor's bRepeatable and bMandatory
         * parameters, in that order.
         */
        public __PreAssociateBill__(){
            this("PreAssociateBill", false, false);
            // Runs after this(...) has finished appending every definition, so the arranger is
            // created for the fully registered structure.
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        /**
         * Reads instance 0 of the child at offset 0; the root holds each list once, and the list
         * itself carries the repeated items.
         */
        public DeviationList getDeviationList() throws InvalidRequest{
            return (DeviationList) (DeviationList) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(0);
        }
        public BillSelectedList getBillSelectedList() throws InvalidRequest{
            return (BillSelectedList) (BillSelectedList) readFinalStructureForRead(nInitialComplexDefinition+ 1).readInstance(0);
        }
        public PreBillSelectedList getPreBillSelectedList() throws InvalidRequest{
            return (PreBillSelectedList) (PreBillSelectedList) readFinalStructureForRead(nInitialComplexDefinition+ 2).readInstance(0);
        }
        public PreCargosSelectedList getPreCargosSelectedList() throws InvalidRequest{
            return (PreCargosSelectedList) (PreCargosSelectedList) readFinalStructureForRead(nInitialComplexDefinition+ 3).readInstance(0);
        }
        public CompromisosSelectedList getCompromisosSelectedList() throws InvalidRequest{
            return (CompromisosSelectedList) (CompromisosSelectedList) readFinalStructureForRead(nInitialComplexDefinition+ 4).readInstance(0);
        }

        /**
         * For example, with nInitialSimpleDefinition at k, this reads simpleDefinitions[k], the
         * entry appended first in the constructor.
         */
        public Long getNFactMulticoncPadre() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Date getMesContablePadre() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * The field's own description says the value 1 makes one pre-bill per deviation, with
         * opposite sign and state 'PEN'; nothing in this class acts on it, it only returns the
         * stored Long.
         */
        public Long getGeneratePrebills() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
    }


    /**
     * Container registered as "deviationList" with a single child definition, Deviation, whose
     * instances are counted and read by position.
     */
    class DeviationList extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected DeviationList(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new Deviation()

            };
            // The only child sits at offset 0, which both the count and the indexed getter use.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public DeviationList(){
            this("deviationList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        /**
         * Pair with getDeviation: iterate n from 0 up to this count to visit every Deviation in
         * the request.
         */
        public int getDeviationCount() throws InvalidRequest{
            return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
        }
        /**
         * n selects an instance of the one Deviation child; behaviour for an n outside the count
         * is left to readInstance.
         */
        public Deviation getDeviation(int n) throws InvalidRequest{
            return (Deviation) (Deviation) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(n);
        }

        /**
         * One deviation row: eight scalar fields, read by offsets 0 to 7 in the order of the
         * literal below.
         */
        public static class Deviation extends ExchangeStructure{
            private int nInitialSimpleDefinition;
            protected Deviation(String strName, boolean bRepeatable, boolean bMandatorys) {
                super(strName, bMandatorys, bRepeatable);
                // n_grupo_desvios also appears in every selected-item class below, which gives
                // each of those rows a value to relate to a deviation.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_grupo_desvios", "ID del desvío", true),
                        new ExchangeVariable_String("tipo_desvio", "Tipo de desvio. En el alta de la asociacion de la prefac a la fact sera 'PAS', por asociacion"),
                        new ExchangeVariable_String("estado", "Estado del desvio, que en el alta sera 'PEN', generado"),
                        new ExchangeVariable_Double("total_desvio", "Importe del desvio", true),
                        new ExchangeVariable_Date("mes_contable", "Mes contable del desvio", true),
                        new ExchangeVariable_String("motivo_desvio", "Motivo por el cual se hace el desvio"),
                        new ExchangeVariable_Long("optimistLock", "optimistLock", true),
                        new ExchangeVariable_Long("n_unidad_sumin", "Id de la unidad de suministro", true),

                };
                // Offsets: n_grupo_desvios 0, tipo_desvio 1, estado 2, total_desvio 3,
                // mes_contable 4, motivo_desvio 5, optimistLock 6, n_unidad_sumin 7.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * This passes false as bRepeatable and true as bMandatorys into the protected
             * constructor, as every item class in this file does.
             */
            public Deviation(){
                this("deviation", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }


            /**
             * Reads offset 0, the first entry in the literal; each getter's cast must match the
             * ExchangeVariable type at its offset, or the cast fails at run time.
             */
            public Long getNGrupoDesvios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getTipoDesvio() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getEstado() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            /**
             * Offset 3 is the ExchangeVariable_Double entry, hence the Double cast.
             */
            public Double getTotalDesvio() throws InvalidRequest {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Date getMesContable() throws InvalidRequest {
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public String getMotivoDesvio() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            /**
             * Offset 6; the item classes below also carry an optimistLock field, each at offset 1.
             */
            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            /**
             * Offset 7, the last entry; adding a field after n_unidad_sumin leaves this offset
             * unchanged.
             */
            public Long getNUnidadSumin() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
        }
    }

    /**
     * Container registered as "billSelectedList" holding repeated BillSelected items, built the
     * same way as DeviationList.
     */
    class BillSelectedList extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected BillSelectedList(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new BillSelected()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public BillSelectedList(){
            this("billSelectedList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getBillSelectedCount() throws InvalidRequest{
            return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
        }
        /**
         * Use with getBillSelectedCount to walk the items by position from 0.
         */
        public BillSelected getBillSelected(int n) throws InvalidRequest{
            return (BillSelected) (BillSelected) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(n);
        }

        /**
         * Selected bill row: n_facturas at offset 0, optimistLock at 1, n_grupo_desvios at 2.
         */
        public static class BillSelected extends ExchangeStructure{
            private int nInitialSimpleDefinition;
            protected BillSelected(String strName, boolean bRepeatable, boolean bMandatorys) {
                super(strName, bMandatorys, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_facturas", "NFacturas seleccionada", true),
                        new ExchangeVariable_Long("optimistLock", "optimistLock", true),
                        new ExchangeVariable_Long("n_grupo_desvios", "ID del desvío", true),

                };
                // The three getters below depend on this index and the literal order above.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public BillSelected(){
                this("billSelected", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNFacturas() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            /**
             * Offset 2 gives the n_grupo_desvios value carried by this selected bill.
             */
            public Long getNGrupoDesvios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }

    /**
     * Container registered as "preBillSelectedList" holding repeated PreBillSelected items.
     */
    class PreBillSelectedList extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected PreBillSelectedList(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new PreBillSelected()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public PreBillSelectedList(){
            this("preBillSelectedList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getPreBillSelectedCount() throws InvalidRequest{
            return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
        }
        /**
         * Reads instance n of the single child at offset 0; get the upper bound from
         * getPreBillSelectedCount.
         */
        public PreBillSelected getPreBillSelected(int n) throws InvalidRequest{
            return (PreBillSelected) (PreBillSelected) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(n);
        }

        /**
         * Selected pre-bill row; it has the same three leading fields as BillSelected plus a
         * fourth String field, codigo.
         */
        public static class PreBillSelected extends ExchangeStructure{
            private int nInitialSimpleDefinition;
            protected PreBillSelected(String strName, boolean bRepeatable, boolean bMandatorys) {
                super(strName, bMandatorys, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_Prefacturas", "NPREFacturas seleccionada", true),
                        new ExchangeVariable_Long("optimistLock", "optimistLock", true),
                        new ExchangeVariable_Long("n_grupo_desvios", "ID del desvío", true),
                        new ExchangeVariable_String("codigo", "Código referencia")
                };
                // Offsets: n_Prefacturas 0, optimistLock 1, n_grupo_desvios 2, codigo 3.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public PreBillSelected(){
                this("preBillSelected", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNPrefacturas() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getNGrupoDesvios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            /**
             * Offset 3 is the last entry; it is declared as ExchangeVariable_String, matching the
             * String cast.
             */
            public String getCodigo() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        }
    }

    /**
     * Container registered as "preCargosSelectedList" holding repeated PreCargosSelected items.
     */
    class PreCargosSelectedList extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected PreCargosSelectedList(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new PreCargosSelected()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public PreCargosSelectedList(){
            this("preCargosSelectedList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getPreCargosSelectedCount() throws InvalidRequest{
            return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
        }
        /**
         * Indexed read of one PreCargosSelected; pair it with getPreCargosSelectedCount.
         */
        public PreCargosSelected getPreCargosSelected(int n) throws InvalidRequest{
            return (PreCargosSelected) (PreCargosSelected) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(n);
        }

        /**
         * Selected pre-charge row: n_Precargos at offset 0, optimistLock at 1, n_grupo_desvios at
         * 2.
         */
        public static class PreCargosSelected extends ExchangeStructure{
            private int nInitialSimpleDefinition;
            protected PreCargosSelected(String strName, boolean bRepeatable, boolean bMandatorys) {
                super(strName, bMandatorys, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_Precargos", "N_PRECARGOS seleccionada", true),
                        new ExchangeVariable_Long("optimistLock", "optimistLock", true),
                        new ExchangeVariable_Long("n_grupo_desvios", "ID del desvío", true),

                };
                // The getters below add 0, 1 and 2 to this index.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public PreCargosSelected(){
                this("preCargosSelected", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Reads offset 0; the field name here keeps the capital P used in the definition
             * literal.
             */
            public Long getNPrecargos() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getNGrupoDesvios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }

    /**
     * Container registered as "compromisosSelectedList" holding repeated CompromisosSelected
     * items.
     */
    class CompromisosSelectedList extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected CompromisosSelectedList(String strName, boolean bRepeatable, boolean bMandatory ){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new CompromisosSelected()

            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public CompromisosSelectedList(){
            this("compromisosSelectedList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public int getCompromisosSelectedCount() throws InvalidRequest{
            return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
        }
        /**
         * Indexed read of one CompromisosSelected; its bound comes from
         * getCompromisosSelectedCount.
         */
        public CompromisosSelected getCompromisosSelected(int n) throws InvalidRequest{
            return (CompromisosSelected) (CompromisosSelected) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(n);
        }

        /**
         * Selected payment-commitment row with the same three-field layout as PreCargosSelected;
         * only the first field's name differs.
         */
        public static class CompromisosSelected extends ExchangeStructure{
            private int nInitialSimpleDefinition;
            protected CompromisosSelected(String strName, boolean bRepeatable, boolean bMandatorys) {
                super(strName, bMandatorys, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_compr_pago", "N_PRECARGOS seleccionada", true),
                        new ExchangeVariable_Long("optimistLock", "optimistLock", true),
                        new ExchangeVariable_Long("n_grupo_desvios", "ID del desvío", true),
                };
                // Offsets: n_compr_pago 0, optimistLock 1, n_grupo_desvios 2.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            public CompromisosSelected(){
                this("compromisosSelected", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Reads offset 0, the n_compr_pago entry, as a Long.
             */
            public Long getNComprPago() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            /**
             * Offset 2, the n_grupo_desvios value shared in layout with the other selected-item
             * classes.
             */
            public Long getNGrupoDesvios() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
        }
    }
}
