/*
 * Reads the parameters of a query request: the root holds one Data block with fourteen values,
 * fetched through getData. The block carries an element id, a date range and further filter
 * values, each followed by a Long flag, plus an asset count, a request timestamp, a new-request
 * flag and a cost type code. The dates here are plain strings returned without the time zone
 * conversion the tool update request applies, so no session is involved. There are no exists
 * methods, so callers handle InvalidRequest from each getter themselves.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmQueryGreaterIncurredRequest extends Request, IValidable
{
    Data getData() throws InvalidRequest;

    public class __CenmanEmQueryGreaterIncurred__ extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected __CenmanEmQueryGreaterIncurred__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new Data()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmQueryGreaterIncurred__()
        {
            this("Cenman_em_query_greater_incurred", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Data getData() throws InvalidRequest
        {
            // Reads instance 0 and lets InvalidRequest propagate; no exists check is offered for
            // this block.
            return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    class Data extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;

        protected Data(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // Each filter value is followed by a Long flag whose label says whether that filter
            // applies: dates at 1 and 2 with flag 3, service 4 with 5, work type 6 with 7, element
            // class 8 with 9.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_elem", "ID NODO", true),
                                                    new ExchangeVariable_String("fecha_ini", "Fecha inicio filtrado", true),
                                                    new ExchangeVariable_String("fecha_fin", "Fecha fin filtrado", true),
                                                    new ExchangeVariable_Long("filtro_fecha", "Indica si aplica el filtro de la fecha", true),
                                                    new ExchangeVariable_String("cod_servicio", "Servicio ejecutor", true),
                                                    new ExchangeVariable_Long("filtro_servicio", "Indica si aplica el servicio ejecutor", true),
                                                    new ExchangeVariable_Long("id_tipo_tbjo", "Tipo de trabajo", true),
                                                    new ExchangeVariable_Long("filtro_tipo_tbjo", "Indica si aplica el filtro de tipo de trabajo", true),
                                                    new ExchangeVariable_String("clase_elemento", "Clase de Elemento", true),
                                                    new ExchangeVariable_Long("filtro_clase_elemento", "Indica si aplica la clase de elemento", true),
                                                    new ExchangeVariable_Long("num_activos", "Indica el número de activos que se consideran", true),
                                                    new ExchangeVariable_String("fecha_peticion", "Fecha y hora de la peticion", true),
                                                    new ExchangeVariable_Boolean("nueva_peticion", "Indica si se trata de una nueva peticion", true),
                                                    new ExchangeVariable_String("cod_tipo_coste", "Indica el tipo de costes que queremos obtener PROPIO,EXTERNO o TODOS", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Data()
        {
            this("data", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdElem() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getFechaIni() throws InvalidRequest
        {
            // Returned as the raw String; any parsing into a date is left to the caller.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getFechaFin() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Long getFiltroFecha() throws InvalidRequest
        {
            // The flag is a Long, not a Boolean, so callers compare numbers to decide whether the
            // date filter applies.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public String getCodServicio() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public Long getFiltroServicio() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public Long getIdTipoTbjo() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public Long getFiltroTipoTbjo() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public String getClaseElemento() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public Long getFiltroClaseElemento() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public Long getNumActivos() throws InvalidRequest
        {
            // Position 10, labelled as the number of assets the query considers.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public String getFechaPeticion() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public boolean getNuevaPeticion() throws InvalidRequest
        {
            // Only this getter passes true as readFieldValue's second argument, and it unboxes the
            // result into a primitive boolean.
            return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], true)).booleanValue();
        }

        public String getCodTipoCoste() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }
    }
}
