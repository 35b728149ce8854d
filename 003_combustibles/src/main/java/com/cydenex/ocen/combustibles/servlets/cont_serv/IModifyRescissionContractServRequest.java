package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * A modifyRescissionContractServ request object. <br>
 * <br>
 * Description: Modifies the rescission conditions (COND_RESCISION) of a
 * services contract (CONT_SERVICIOS).
 */
public interface IModifyRescissionContractServRequest extends Request, IValidable {

    /**
     * @return Identificativo del Contrato de Servicios
     * @throws InvalidRequest
     */
    public long getNContServicios() throws InvalidRequest;

    /**
     * @return Condiciones de Rescission del Contrato de Servicios
     * @throws InvalidRequest
     */
    public String getCondRescision() throws InvalidRequest;

    /**
     * @return Optimist Lock de la tabla
     * @throws InvalidRequest
     */
    public long getOptimistLock() throws InvalidRequest;

    /**
     * Fields sit directly at indices 0 to 2, in the order of the array below, and each getter's
     * index must match.
     */
    public static class __ModifyRescissionContractServ__ extends ExchangeStructure {

        public __ModifyRescissionContractServ__() {
            super("ModifyRescissionContractServ", false, false);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("n_cont_servicios", "Identificativo del Contrato de Servicios", true),
                new ExchangeVariable_String("cond_rescision", "Condiciones de Rescission del Contrato de Servicios",
                        true), new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla", true), };
            this.simpleDefinitions = simpleDefinitions;
        }

        /**
         * @return Identificativo del Contrato de Servicios
         * @throws InvalidRequest
         */
        public long getNContServicios() throws InvalidRequest {
            // Unboxed to a primitive long, so a null read surfaces as a NullPointerException
            // rather than a null return.
            return ((Long) readFieldValue(simpleDefinitions[0], true)).longValue();
        }

        /**
         * @return Condiciones de Rescission del Contrato de Servicios
         * @throws InvalidRequest
         */
        public String getCondRescision() throws InvalidRequest {
            // Not unboxed, so whatever value is read at index 1 is returned as is, unlike the two
            // long getters.
            return (String) readFieldValue(simpleDefinitions[1], false);
        }

        /**
         * @return Optimist Lock de la tabla
         * @throws InvalidRequest
         */
        public long getOptimistLock() throws InvalidRequest {
            // Same unboxing as getNContServicios. The optimist lock is index 2, after
            // cond_rescision.
            return ((Long) readFieldValue(simpleDefinitions[2], true)).longValue();
        }
    }

}
