/*
 * Describes the request that carries a bill and its list of spending lines, along with the nested
 * ExchangeStructure classes that define its fields. __RequestBill__ registers thirty simple fields
 * and one complex child, SpendingList. SpendingList in turn holds Spending entries of six fields
 * each. Each getter reads by position: the offset returned when its definitions were appended,
 * plus the field's place in the constructor's array. It then casts the value to the type of the
 * matching ExchangeVariable subclass, so the arrays and the getters must stay in the same order.
 * The DOM-backed request below forwards its interface methods to these structures.
 */
package com.cydenex.ocen.combustibles.servlets.bill;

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
 * Read side of the bill request: every accessor may throw InvalidRequest, and implementers must
 * also supply the validation declared by IValidable.
 */
public interface IRequestBillRequest extends Request, IValidable {
    /**
     * Returns the SpendingList child; the per-line values are reached through its count and its
     * indexed getter.
     */
    SpendingList getSpendingList() throws InvalidRequest;

    String getAction() throws InvalidRequest;

    Long getNSolicitudes() throws InvalidRequest;

    Long getOptimistLock() throws InvalidRequest;

    Long getNUnidadSumin() throws InvalidRequest;

    Long getNConceptosMarco() throws InvalidRequest;

    Date getFecSolicitud() throws InvalidRequest;

    String getCodigoSociedad() throws InvalidRequest;

    String getNombreSolicitante() throws InvalidRequest;

    String getDireccion() throws InvalidRequest;

    String getDestinatario() throws InvalidRequest;

    String getConcepto() throws InvalidRequest;

    String getComentarios() throws InvalidRequest;

    Double getImporteDivisa() throws InvalidRequest;

    Long getMonedaDivisa() throws InvalidRequest;

    String getImporteDivisaLetra() throws InvalidRequest;

    String getFormaPago() throws InvalidRequest;

    String getNombreBanco() throws InvalidRequest;

    String getCodigoAba() throws InvalidRequest;

    String getCuentaBanco() throws InvalidRequest;

    String getCodigoClabe() throws InvalidRequest;

    String getSucursal() throws InvalidRequest;

    String getPlaza() throws InvalidRequest;

    Date getFecPago() throws InvalidRequest;

    String getNombreAutoriza() throws InvalidRequest;

    String getAdministracion() throws InvalidRequest;

    String getCaja() throws InvalidRequest;

    Date getFecFirmaSolici() throws InvalidRequest;

    Date getFecFirmaAutor() throws InvalidRequest;

    Date getFecFirmaAdmin() throws InvalidRequest;

    Date getFecFirmaCaja() throws InvalidRequest;

    /**
     * Schema and reader for the top-level requestBill structure, built by appending field
     * definitions to ExchangeStructure in the constructor.
     */
    class __RequestBill__ extends ExchangeStructure {

        /**
         * Start of this class's entries in the inherited simpleDefinitions array; each getter adds
         * a fixed position to it.
         */
        private int nInitialSimpleDefinition;
        /**
         * Offset of the SpendingList definition among the complex definitions.
         */
        private int nInitialComplexDefinition;

        /**
         * The flags arrive as (bRepeatable, bMandatory) but are handed to the superclass as
         * (bMandatory, bRepeatable); the no-argument constructor passes false for both, so the
         * order has no effect there.
         */
        protected __RequestBill__(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Position in this array is the contract with the getters below: action is 0 and
            // fec_firma_caja is 29. Inserting a field in the middle shifts every later index, so
            // getFecPago, which reads offset + 22, would then return another field. This local
            // array is only passed to appendSimpleDefinitions; the getters index the inherited
            // field of the same name.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("action", "N, D, M"),
                new ExchangeVariable_Long("n_solicitudes", ""),
                new ExchangeVariable_Long("optimist_lock", ""),
                new ExchangeVariable_Long("n_unidad_sumin", ""),
                new ExchangeVariable_Long("n_conceptos_marco", ""),
                new ExchangeVariable_Date("fec_solicitud", ""),
                new ExchangeVariable_String("codigo_sociedad", ""),
                new ExchangeVariable_String("nombre_solicitante", ""),
                new ExchangeVariable_String("direccion", ""),
                new ExchangeVariable_String("destinatario", ""),
                new ExchangeVariable_String("concepto", ""),
                new ExchangeVariable_String("comentarios", ""),
                new ExchangeVariable_Double("importe_divisa", ""),
                new ExchangeVariable_Long("moneda_divisa", ""),
                new ExchangeVariable_String("importe_divisa_letra", ""),
                new ExchangeVariable_String("forma_pago", ""),
                new ExchangeVariable_String("nombre_banco", ""),
                new ExchangeVariable_String("codigo_aba", ""),
                new ExchangeVariable_String("cuenta_banco", ""),
                new ExchangeVariable_String("codigo_clabe", ""),
                new ExchangeVariable_String("sucursal", ""),
                new ExchangeVariable_String("plaza", ""),
                new ExchangeVariable_Date("fec_pago", ""),
                new ExchangeVariable_String("nombre_autoriza", ""),
                new ExchangeVariable_String("administracion", ""),
                new ExchangeVariable_String("caja", ""),
                new ExchangeVariable_Date("fec_firma_solici", ""),
                new ExchangeVariable_Date("fec_firma_autor", ""),
                new ExchangeVariable_Date("fec_firma_admin", ""),
                new ExchangeVariable_Date("fec_firma_caja", "")
            };
            // The returned index is where these entries begin; if it is 0, getImporteDivisa reads
            // entry 0 + 12, importe_divisa.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure[] complexDefinitions = {new SpendingList()};
            // There is a single complex child, so getSpendingList uses offset + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Default instance named requestBill with both flags false; the DOM-backed implementations
         * replace the nude arranger installed here through writeArranger.
         */
        public __RequestBill__() {
            this("requestBill", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public SpendingList getSpendingList() throws InvalidRequest {
            // This method returns only instance 0 of the complex definition.
            return (SpendingList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public String getAction() throws InvalidRequest {
            // Each getter passes false as the second argument to readFieldValue and casts the
            // result to the type of its definition, here ExchangeVariable_String for action.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getNSolicitudes() throws InvalidRequest {
            // Position 1, n_solicitudes, declared as ExchangeVariable_Long.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Long getOptimistLock() throws InvalidRequest {
            // Position 2, optimist_lock, also a Long.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Long getNUnidadSumin() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public Long getNConceptosMarco() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public Date getFecSolicitud() throws InvalidRequest {
            // Position 5 is the first Date field, fec_solicitud, declared with
            // ExchangeVariable_Date.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public String getCodigoSociedad() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public String getNombreSolicitante() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public String getDireccion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public String getDestinatario() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public String getConcepto() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public String getComentarios() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public Double getImporteDivisa() throws InvalidRequest {
            // Position 12, importe_divisa, is the only Double among the top-level fields.
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public Long getMonedaDivisa() throws InvalidRequest {
            // Position 13, moneda_divisa, is read as a Long and not as text.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public String getImporteDivisaLetra() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public String getFormaPago() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public String getNombreBanco() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public String getCodigoAba() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public String getCuentaBanco() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public String getCodigoClabe() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }

        public String getSucursal() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }

        public String getPlaza() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
        }

        public Date getFecPago() throws InvalidRequest {
            // Position 22, fec_pago, a Date.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
        }

        public String getNombreAutoriza() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
        }

        public String getAdministracion() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
        }

        public String getCaja() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
        }

        public Date getFecFirmaSolici() throws InvalidRequest {
            // Positions 26 to 29 are the four fec_firma dates, read in the order in which they
            // were declared.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
        }

        public Date getFecFirmaAutor() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
        }

        public Date getFecFirmaAdmin() throws InvalidRequest {
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
        }

        public Date getFecFirmaCaja() throws InvalidRequest {
            // Position 29 is the last entry; a field appended to the array would take position 30.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
        }
    }

    /**
     * Container with no simple fields of its own; it holds the Spending entries as its only
     * complex definition.
     */
    class SpendingList extends ExchangeStructure {

        /**
         * Offset of the Spending definition among the complex definitions.
         */
        private int nInitialComplexDefinition;

        protected SpendingList(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {new Spending()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Named spendingList, with both flags false.
         */
        public SpendingList() {
            this("spendingList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getSpendingCount() throws InvalidRequest {
            // Number of Spending instances read under this list; callers iterate getSpending from
            // 0 up to this count minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Spending getSpending(int n) throws InvalidRequest {
            // Returns the Spending instance at position n, counted from 0 as readInstance(0) is
            // for the top-level list.
            return (Spending) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * One spending line with six simple fields and no complex children.
         */
        public static class Spending extends ExchangeStructure {

            /**
             * Start of this entry's six definitions in the inherited simpleDefinitions array.
             */
            private int nInitialSimpleDefinition;

            protected Spending(String strName, boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // The order fixes the getter positions: action 0, n_solicitudes_gasto 1,
                // codigo_inversion 2, importe 3, orden_trabajo 4, cuenta_contable 5.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("action", "N, D, M"),
                    new ExchangeVariable_Long("n_solicitudes_gasto", ""),
                    new ExchangeVariable_String("codigo_inversion", ""),
                    new ExchangeVariable_Double("importe", ""),
                    new ExchangeVariable_String("orden_trabajo", ""),
                    new ExchangeVariable_String("cuenta_contable", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Spending() {
                // Unlike the other structures, this passes true as its third flag, bMandatory,
                // which reaches the superclass as its second argument.
                this("spending", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public String getAction() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getNSolicitudesGasto() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getCodigoInversion() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Double getImporte() throws InvalidRequest {
                // Position 3, importe, the only Double field of a spending line.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public String getOrdenTrabajo() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public String getCuentaContable() throws InvalidRequest {
                // Position 5, the last of the six entries.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
        }
    }
}
