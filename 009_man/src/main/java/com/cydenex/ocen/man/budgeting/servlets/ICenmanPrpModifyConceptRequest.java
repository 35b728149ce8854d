/*
 * Reads a flat request of four Long and two String fields through getters, each casting the object
 * found at a fixed offset. The interface declares six getters, and the nested
 * __CenmanPrpModifyConcept__ defines the same six without declaring that it implements it. Its
 * public constructor appends the field definitions and then installs a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * Request Interface : ICenmanPrpModifyConceptRequest
 * ICenmanPrpModifyConceptRequest
 *
 */
public interface ICenmanPrpModifyConceptRequest extends Request, IValidable {
    // <editor-fold defaultstate="collapsed" desc="Methods from ICenmanPrpModifyConceptRequest">
    /**
     * getIdConcepto: READ
     */
    public java.lang.Long getIdConcepto() throws InvalidRequest;
    /**
     * getCodConcepto: READ
     */
    public java.lang.String getCodConcepto() throws InvalidRequest;
    /**
     * getDesConcepto: READ
     */
    public java.lang.String getDesConcepto() throws InvalidRequest;
    /**
     * getOptimistLock: READ
     */
    public java.lang.Long getOptimistLock() throws InvalidRequest;
    /**
     * getIdSecuencialElementos: READ
     */
    public java.lang.Long getIdSecuencialElementos() throws InvalidRequest;
    /**
     * getIdConceptoPadre: READ
     */
    public java.lang.Long getIdConceptoPadre() throws InvalidRequest;
    // </editor-fold>
    public class __CenmanPrpModifyConcept__ extends ExchangeStructure {
        /**
         * Offset returned by appendSimpleDefinitions; each getter adds its field's position to it.
         */
        private int nInitialSimpleDefinition;
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        protected __CenmanPrpModifyConcept__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Only cod_concepto, des_concepto and id_secuencial_elementos pass true as a third
            // argument. Positions 0 to 5 match the getters, so id_concepto_padre is at 5.
            ExchangeVariable[] arrSimpleDef = {
                new ExchangeVariable_Long("id_concepto", ""),
                new ExchangeVariable_String("cod_concepto", "", true),
                new ExchangeVariable_String("des_concepto", "", true),
                new ExchangeVariable_Long("optimist_lock", ""),
                new ExchangeVariable_Long("id_secuencial_elementos", "", true),
                new ExchangeVariable_Long("id_concepto_padre", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDef);
        }
        @SuppressWarnings(value = "OverridableMethodCallInConstructor")
        public __CenmanPrpModifyConcept__() {
            this("cenman_prp_modify_concept", false, false);
            // Only this public constructor sets the arranger; the protected one appends the fields
            // but installs none.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public java.lang.Long getIdConcepto() throws InvalidRequest {
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.lang.String getCodConcepto() throws InvalidRequest {
            return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public java.lang.String getDesConcepto() throws InvalidRequest {
            return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public java.lang.Long getOptimistLock() throws InvalidRequest {
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        /**
         * The parent is read here as a Long id, whereas the follow-up Row carries
         * cod_concepto_padre and des_concepto_padre as strings.
         */
        public java.lang.Long getIdConceptoPadre() throws InvalidRequest {
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }
    }
}
