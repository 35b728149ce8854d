/*
 * Defines a prebill regularization request whose six flat fields can be read and written. The
 * interface pairs each getter, which may throw InvalidRequest, with a setter, which may throw
 * InvalidResult, and adds toResult. The nested structure registers the six variables once in its
 * constructor and addresses them by the returned base index plus offsets 0 to 5. Each setter
 * writes the value and then updates the structure for that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Getters report read failures as InvalidRequest, while setters and toResult report write failures
 * as InvalidResult.
 */
public interface IRegularizePrebillExtendedRequest extends Request, IValidable {
    Long getNPrefacturas() throws InvalidRequest;
    void setNPrefacturas(Long n_prefacturas) throws InvalidResult;

    Long getOptimistLock() throws InvalidRequest;
    void setOptimistLock(Long optimist_lock) throws InvalidResult;

    Double getNewImporte() throws InvalidRequest;
    void setNewImporte(Double new_importe) throws InvalidResult;

    Double getIva() throws InvalidRequest;
    void setIva(Double iva) throws InvalidResult;

    Double getNewImporteIva() throws InvalidRequest;
    void setNewImporteIva(Double new_importe_iva) throws InvalidResult;

    String getObservaciones() throws InvalidRequest;
    void setObservaciones(String observaciones) throws InvalidResult;

    Result toResult() throws InvalidResult;

    /**
     * Array position k is both read and written at nInitialSimpleDefinition + k.
     */
    static class __RegularizePrebill__ extends ExchangeStructure {
        protected __RegularizePrebill__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The order fixes the offsets: n_prefacturas 0, optimist_lock 1, new_importe 2, iva 3,
            // new_importe_iva 4, observaciones 5. A field's getter and setter must use the same
            // offset.
            final ExchangeVariable[] arrVariables = {
                    new ExchangeVariable_Long("n_prefacturas", "Id. CENCMB_PREFACTURAS"),
                    new ExchangeVariable_Long("optimist_lock", "Optimist_Lock"),
                    new ExchangeVariable_Double("new_importe", "Nuevo importe de la PF regularizada"),
                    new ExchangeVariable_Double("iva", "Porcentage Iva de la PF regularizada"),
                    new ExchangeVariable_Double("new_importe_iva", "Nuevo importe con IVA de la PF regularizada"),
                    new ExchangeVariable_String("observaciones", "Observaciones del usuario a la regularizaci\u00f3n"),
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(arrVariables);
        }

        /**
         * Attaches the arranger only after the six definitions have been appended; the protected
         * constructor leaves it unset.
         */
        public __RegularizePrebill__() {
            this("regularizePrebill", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getNPrefacturas() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * The value is written first, and then updateSimpleStructure is called for the same
         * definition. If a field's offset changes, both calls must move together.
         */
        public void setNPrefacturas(Long n_prefacturas) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_prefacturas);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public Double getNewImporte() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public void setNewImporte(Double new_importe) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new_importe);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        /**
         * Reads iva from offset 3, which is a separate field from new_importe_iva at offset 4.
         */
        public Double getIva() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public void setIva(Double iva) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], iva);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public Double getNewImporteIva() throws InvalidRequest {
            return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public void setNewImporteIva(Double new_importe_iva) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new_importe_iva);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public String getObservaciones() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        /**
         * Last field, at offset 5; the value is passed straight to writeFieldValueObj, with no
         * null check in this method.
         */
        public void setObservaciones(String observaciones) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], observaciones);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

        /**
         * Base index for the six definitions, set once in the protected constructor.
         */
        private int nInitialSimpleDefinition;
    }

}
