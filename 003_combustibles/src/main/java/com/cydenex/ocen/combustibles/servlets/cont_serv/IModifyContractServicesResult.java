/*
 * Defines the result of modifying a services contract, which carries back the contract key and the
 * optimistic-lock value. The nested structure appends two Long definitions. Each setter writes its
 * value into the field at a fixed offset, then passes the same definition to
 * updateSimpleStructure. The no-arg constructor names the structure "modifyContractServices", as
 * the matching request does, and attaches a plain arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * A modifyContractServices result object.
 */
public interface IModifyContractServicesResult extends Result, IValidable {

    /**
     * 
     * @param nContServicios
     *            CENCMB_CONT_SERVICIOS ID, PK
     * @throws InvalidResult
     */
    public void setNContServicios(Long nContServicios) throws InvalidResult;

    /**
     * @param optimistLock
     *            Optimist lock
     * @throws InvalidResult
     */
    public void setOptimistLock(Long optimistLock) throws InvalidResult;

    public static class __ModifyContractServices__ extends ExchangeStructure {

        /**
         * Start index of the two definitions appended below; setNContServicios uses offset 0 and
         * setOptimistLock uses offset 1.
         */
        private int nInitialSimpleDefinition;

        protected __ModifyContractServices__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The arguments are passed in the superclass order: name, mandatory, repeatable.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("nContServicios", "ID CENCMB_CONT_SERVICIOS"),
                new ExchangeVariable_Long("optimistLock", "Optimist lock"), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __ModifyContractServices__() {
            this("modifyContractServices", false, false);

            StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
            writeArranger(arranger);
        }

        public void setNContServicios(Long nContServicios) throws InvalidResult {
            // The value is written exactly as given; no check is made here.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nContServicios);
            // Runs after the write and uses the same definition, so the structure is updated from
            // the value just stored.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimistLock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
