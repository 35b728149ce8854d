/*
 * Defines the request for modifying a services contract: the contract key, the optimistic-lock
 * value and a validity end date. The nested structure appends its three field definitions, and
 * each getter reads the field at a fixed offset from where those definitions start. The public
 * constructor names the structure "modifyContractServices" and then attaches a plain arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * A modifyContractServices request object.
 */
public interface IModifyContractServicesRequest extends Request, IValidable {

    /**
     * 
     * @return CENCMB_CONT_SERVICIOS ID, PK
     * @throws InvalidRequest
     */
    public Long getNContServicios() throws InvalidRequest;

    /**
     * @return Optimist lock
     * @throws InvalidRequest
     */
    public Long getOptimistLock() throws InvalidRequest;

    /**
     * Fecha Vigencia Hasta
     * 
     * @return Fecha Vigencia Hasta
     * @throws InvalidRequest
     */
    public Date getFechaHasta() throws InvalidRequest;

    public static class __ModifyContractServices__ extends ExchangeStructure {

        /**
         * Index where this structure's three definitions begin in the inherited simpleDefinitions
         * array; the getters add 0, 1 or 2 to it.
         */
        private int nInitialSimpleDefinition;

        protected __ModifyContractServices__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass takes the mandatory flag before the repeatable flag, so the arguments
            // are passed as name, mandatory, repeatable.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("nContServicios", "ID CENCMB_CONT_SERVICIOS"),
                new ExchangeVariable_Long("optimistLock", "Optimist lock"),
                new ExchangeVariable_Date("fechaHasta", "Fecha Vigencia Hasta"), };
            // The local array shadows the inherited field, and only the returned start index links
            // the getters to these entries, so reordering the array means changing every offset
            // below.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __ModifyContractServices__() {
            this("modifyContractServices", false, false);

            StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
            // The arranger is created only after the delegated constructor has appended the
            // definitions.
            writeArranger(arranger);
        }

        public Long getNContServicios() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        /**
         * Fecha Vigencia Hasta
         * 
         * @return Fecha Vigencia Hasta
         * @throws InvalidRequest
         */
        public Date getFechaHasta() throws InvalidRequest {
            // Offset 2 is fechaHasta, and the cast to Date matches its ExchangeVariable_Date
            // definition.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

    }

}
