/*
 * Describes the request for updating a mensaje. The outer __CenBdiMensajeUpdate__ holds one
 * Mensaje child that declares eight values: id_mensaje followed by the same seven names as the
 * insert request. Callers take the Mensaje from getMensaje and read each value with its typed
 * getter. Because id_mensaje comes first, every shared field sits one offset higher than in the
 * insert request. fec_inicio is declared here without the third argument true that the insert
 * request gives it.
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

public interface ICenBdiMensajeUpdateRequest extends Request, IValidable {
    Mensaje getMensaje() throws InvalidRequest;
    class __CenBdiMensajeUpdate__ extends ExchangeStructure {
        private final int nInitialComplexDefinition ;
        protected __CenBdiMensajeUpdate__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeStructure arrayComplex[] = {
                new Mensaje()
            };
            // The returned index is the base getMensaje adds offset 0 to.
            nInitialComplexDefinition = appendComplexDefinitions (arrayComplex);
        }
        public __CenBdiMensajeUpdate__ () {
            this ("CenBdiMensajeUpdate", false, false);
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
            // The getter offsets 0 to 7 follow this array order. Adding or moving an entry means
            // shifting every later offset and checking each cast.
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("id_mensaje","",true),
                new ExchangeVariable_Long("id_nodo","",true),
                new ExchangeVariable_DateTime("fec_inicio",""),
                new ExchangeVariable_DateTime("fec_fin",""),
                new ExchangeVariable_String("descripcion",""),
                new ExchangeVariable_String("user","",true),
                new ExchangeVariable_Long("opt_lock","",true),
                new ExchangeVariable_Long("flag_doc","",true)
            };
            // The start index of these eight entries is the base each getter below adds its offset
            // to.
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public Mensaje () {
            this ("mensaje", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Long getIdMensaje() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 0],false);
        }
        public Long getIdNodo() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 1],false);
        }
        public Date getFecInicio() throws InvalidRequest {
            // Offset 2 is fec_inicio here, not offset 1 as in the insert request, because
            // id_mensaje occupies offset 0.
            return (Date) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 2],false);
        }
        public Date getFecFin() throws InvalidRequest {
            return (Date) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 3],false);
        }
        public String getDescripcion() throws InvalidRequest {
            return (String) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 4],false);
        }
        public String getUser() throws InvalidRequest {
            return (String) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 5],false);
        }
        public Long getOptLock() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 6],false);
        }
        public Long getFlagDoc() throws InvalidRequest {
            // Offset 7 is flag_doc, the last of the eight entries.
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 7],false);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
