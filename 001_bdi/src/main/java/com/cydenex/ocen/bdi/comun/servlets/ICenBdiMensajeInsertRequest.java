/*
 * Describes the request for inserting a mensaje. The outer __CenBdiMensajeInsert__ holds one
 * Mensaje child, which declares seven values: a Long id_nodo, the DateTime values fec_inicio and
 * fec_fin, the Strings descripcion and user, and the Longs opt_lock and flag_doc. A handler calls
 * getMensaje and then the typed getters on the returned Mensaje. Unlike the delete and update
 * requests, no id_mensaje is among these inputs.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiMensajeInsertRequest extends Request, IValidable {
    Mensaje getMensaje() throws InvalidRequest;
    class __CenBdiMensajeInsert__ extends ExchangeStructure {
        private final int nInitialComplexDefinition ;
        protected __CenBdiMensajeInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeStructure arrayComplex[] = {
                new Mensaje()
            };
            // Keeps the index of the single Mensaje child, which getMensaje reads at offset 0.
            nInitialComplexDefinition = appendComplexDefinitions (arrayComplex);
        }
        public __CenBdiMensajeInsert__ () {
            this ("CenBdiMensajeInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Mensaje getMensaje() throws InvalidRequest  {
            // Reads instance 0 of the child structure and casts it to Mensaje.
            return (Mensaje)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(0);
        }
    } /* End-Of-Class */
    class Mensaje extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected Mensaje (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            // The order of this array fixes the getter offsets, from 0 for id_nodo to 6 for
            // flag_doc. fec_fin and descripcion are declared without the third argument true that
            // the other five entries carry.
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("id_nodo","",true),
                new ExchangeVariable_DateTime("fec_inicio","",true),
                new ExchangeVariable_DateTime("fec_fin",""),
                new ExchangeVariable_String("descripcion",""),
                new ExchangeVariable_String("user","",true),
                new ExchangeVariable_Long("opt_lock","",true),
                new ExchangeVariable_Long("flag_doc","",true)
            };
            // appendSimpleDefinitions returns the index where these seven entries start. It is
            // kept as the base that every getter adds its offset to.
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public Mensaje () {
            this ("mensaje", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Long getIdNodo() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 0],false);
        }
        public Date getFecInicio() throws InvalidRequest {
            // Both DateTime values are returned as java.util.Date. The cast relies on offset 1
            // still being fec_inicio.
            return (Date) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 1],false);
        }
        public Date getFecFin() throws InvalidRequest {
            return (Date) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 2],false);
        }
        public String getDescripcion() throws InvalidRequest {
            return (String) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 3],false);
        }
        public String getUser() throws InvalidRequest {
            return (String) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 4],false);
        }
        public Long getOptLock() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 5],false);
        }
        public Long getFlagDoc() throws InvalidRequest {
            // Offset 6 is flag_doc, the last of the seven entries.
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 6],false);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
