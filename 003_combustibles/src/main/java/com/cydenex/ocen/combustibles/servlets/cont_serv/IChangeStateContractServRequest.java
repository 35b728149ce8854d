/*
 * Declares the read side of a change-state request together with the nested structures that
 * describe its XML. __ChangeStateContractServ__ holds two complex parts, ContServicios and
 * Historicos, and each part lists its simple fields as ExchangeVariable definitions. Every getter
 * selects its part or field by a fixed array position, so the getters depend on the order of those
 * definitions. Long fields are read with a second argument of true and String or Date fields with
 * false.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

/**
 * Implementations also take on Request and IValidable.
 */
public interface IChangeStateContractServRequest extends Request, IValidable {

    /* structure read accessors section */

    public ContServicios getContServicios()
        throws InvalidRequest;

    public Historicos getHistoricos()
        throws InvalidRequest;

    /* structure definitions section */

    public static class __ChangeStateContractServ__ extends ExchangeStructure {
        /**
         * Passes the name "changeStateContractServ" to the base class, followed by two false
         * flags.
         */
        public __ChangeStateContractServ__() {
            super("changeStateContractServ", false, false);
            // The order is significant: getContServicios reads position 0 and getHistoricos reads
            // position 1, so inserting or reordering entries would make the casts below fail or
            // return the wrong part.
            complexDefinitions = new ExchangeStructure[] {
                new ContServicios(),
                new Historicos()
            };
        }

        public ContServicios getContServicios()
            throws InvalidRequest {
            // readInstance(0) returns the first occurrence of the part; any further instances in
            // the document are not reached by this getter.
            return (ContServicios) readFinalStructureForRead(0).readInstance(0);
        }

        public Historicos getHistoricos()
            throws InvalidRequest {
            return (Historicos) readFinalStructureForRead(1).readInstance(0);
        }
    }

    public static class ContServicios extends ExchangeStructure {
        public ContServicios() {
            super("cont_servicios", false, false);
            // Positions 0 to 3 are n_cont_servicios, cod_estado, cod_tipo_servicio and
            // optimist_lock, and the getters below index by those positions, so this order must
            // stay in step with them.
            simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long(
                    "n_cont_servicios",
                    "Identificativo del contrato de servicios",
                    true
                ),
                new ExchangeVariable_String(
                    "cod_estado",
                    "Codigo del nuevo estado del contrato de servicios",
                    true
                ),
                new ExchangeVariable_String(
                    "cod_tipo_servicio",
                    "Codigo del tipo de servicio del contrato de servicios",
                    true
                ),
                new ExchangeVariable_Long(
                    "optimist_lock",
                    "Optimist lock",
                    true
                )
            };
        }

        public long getNContServicios()
            throws InvalidRequest {
            // The cast result is unboxed to long, so this getter cannot return an absent value; a
            // null would surface as NullPointerException.
            return (Long) readFieldValue(simpleDefinitions[0], true);
        }

        public String getCodEstado()
            throws InvalidRequest {
            // String fields are read with false as the second argument, whereas the Long fields
            // use true.
            return (String) readFieldValue(simpleDefinitions[1], false);
        }

        public String getCodTipoServicio()
            throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[2], false);
        }

        public long getOptimistLock()
            throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[3], true);
        }
    }

    public static class Historicos extends ExchangeStructure {
        public Historicos() {
            super("historicos", false, false);
            // Positions 0 to 4 are cod_tipo_documento, cod_estado, fec_cambio, observaciones and
            // n_element, the indices the getters below use.
            simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_String(
                    "cod_tipo_documento",
                    "",
                    true
                ),
                new ExchangeVariable_String(
                    "cod_estado",
                    "Codigo del nuevo estado del contrato de servicios",
                    true
                ),
                new ExchangeVariable_Date(
                    "fec_cambio",
                    "Fecha de hoy",
                    true
                ),
                new ExchangeVariable_String(
                    "observaciones",
                    "Observaciones al cambio de estado",
                    true
                ),
                new ExchangeVariable_Long(
                    "n_element",
                    "Identificativo del documento",
                    true
                )
            };
        }

        public String getCodTipoDocumento()
            throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[0], false);
        }

        public String getCodEstado()
            throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[1], false);
        }

        public Date getFecCambio()
            throws InvalidRequest {
            // The field is defined as ExchangeVariable_Date, which is what makes this cast to Date
            // line up with its definition.
            return (Date) readFieldValue(simpleDefinitions[2], false);
        }

        public String getObservaciones()
            throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[3], false);
        }

        public long getNElement()
            throws InvalidRequest {
            // Unboxed like getNContServicios, so a null value here would throw
            // NullPointerException.
            return (Long) readFieldValue(simpleDefinitions[4], true);
        }
    }
}
