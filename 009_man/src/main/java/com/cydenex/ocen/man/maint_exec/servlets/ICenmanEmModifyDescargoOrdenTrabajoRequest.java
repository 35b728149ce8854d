/*
 * Reads a request to modify one descargo of a work order: a root structure wrapping a single
 * Descargo child of twenty-one typed fields, reached through typed getters and matching exists
 * checks. Both classes register their definitions in the constructor and keep the returned base
 * index; each getter reads base plus a fixed offset and casts the value to the field's Java type.
 * Four date getters also pass the value through CenBdiTimeZoneHelper with the user id taken from
 * the thread's stored session. Every exists method calls its getter and turns a null value or an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Declares only the Descargo accessors; the root class below defines methods with the same
 * signatures over its single Descargo slot.
 */
public interface ICenmanEmModifyDescargoOrdenTrabajoRequest extends Request, IValidable {

    public Descargo getDescargo() throws InvalidRequest;

    public boolean existsDescargo();


    /**
     * Root request structure. Along with its Descargo child, it owns the per-thread session that
     * the Descargo date getters read.
     */
    public class __CenmanEmModifyDescargoOrdenTrabajo__ extends ExchangeStructure3 {

        /**
         * Base index from appendComplexDefinitions; getDescargo adds offset 0 to reach the
         * Descargo slot.
         */
        private int nInitialComplexDefinition;
        /**
         * One Session per thread; writeSession replaces it for the calling thread only. The four
         * DateTime getters in Descargo take the user id from the session written on the current
         * thread, so the intended session has to be written before any date is read.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        protected __CenmanEmModifyDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean
                bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Local template array; its one Descargo entry becomes the slot at offset 0.
            ExchangeStructure[] complexDefinitions = {
                new Descargo()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmModifyDescargoOrdenTrabajo__() {
            this("cenman_EmModifyDescargoOrdenTrabajo", false, false);
            // The ExchangeStructure3 classes in this request pair with StructureArrangerNudeImpl2,
            // where the result side uses StructureArrangerNudeImpl; the arranger is attached only
            // by the no-argument constructor.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private, so only code in this package can set the session. Because the
         * ThreadLocal is static, the session set through any instance is the one every Descargo
         * getter on that thread sees; no code here removes it, so it remains until replaced.
         */
        void writeSession(Session sess) {
            THREAD_SESSION.set(sess);
        }

        /**
         * Returns null when no session has been written on this thread, since the ThreadLocal has
         * no initial value.
         */
        Session readSession() {
            return THREAD_SESSION.get();
        }

        public Descargo getDescargo() throws InvalidRequest {
            // Reads instance 0, the first Descargo held in the slot; an InvalidRequest from the
            // read reaches the caller.
            return (Descargo) (Descargo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsDescargo() {
            // Swallows InvalidRequest, so a read failure and an absent Descargo both give false.
            try {
                return getDescargo() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }
    }


    /**
     * Flat record of the fields to modify, read through getters only, each bound to its own
     * offset.
     */
    public class Descargo extends ExchangeStructure3 {

        /**
         * Base index from appendSimpleDefinitions; each getter adds its field's offset, 0 to 20.
         */
        private int nInitialSimpleDefinition;

        protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order fixes the offsets: the Longs sit at 0, 1, 2, 17, 18 and 19, the Boolean
            // at 10, the DateTimes at 5, 6, 12 and 13, and the rest are Strings. For example
            // getFlgTrabTension reads offset 19, the twentieth entry; inserting an entry shifts
            // every later getter.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_ot", "Id de la OT del descargo"),
                new ExchangeVariable_Long("id_descargo", "Id del descargo"),
                new ExchangeVariable_Long("optimist_lock", "optimist lock"),
                new ExchangeVariable_String("tipo_descargo", "Código del descargo"),
                new ExchangeVariable_String("num_instalacion", "Elemento origen"),
                new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha/Hora prevista inicial"),
                new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha/Hora prevista final"),
                new ExchangeVariable_String("solicitante", "Solicitante"),
                new ExchangeVariable_String("agente", "Agente"),
                new ExchangeVariable_String("tiempo_reposicion", "Hora reposición emergencia"),
                new ExchangeVariable_Boolean("flg_act_informacion_grafica", "Indicador actualizar inform. gráfica"),
                new ExchangeVariable_String("motivo_solicitud", "Motivo solicitud descargo"),
                new ExchangeVariable_DateTime("fec_intervencion_inicio_ts", "Fecha/Hora intervencion inicio"),
                new ExchangeVariable_DateTime("fec_intervencion_final_ts", "Fecha/Hora intervencion final"),
                new ExchangeVariable_String("puntos_intervencion", "Instalaciones a intervenir"),
                new ExchangeVariable_String("comentarios", "Comentarios"),
                new ExchangeVariable_String("cod_causa_descargo", "Causa del descargo"),
                new ExchangeVariable_Long("flg_subest_movil", "Flag de subestación móvil"),
                new ExchangeVariable_Long("flg_sin_interrupcion", "Flag de sin interrupción"),
                new ExchangeVariable_Long("flg_trab_tension", "Flag de trabajo en tensión"),
                new ExchangeVariable_String("switching_program", "Switching Program")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Default name Descargo and both flags false, as in the root's default constructor.
         */
        public Descargo() {
            this("Descargo", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getIdOt() throws InvalidRequest {
            // The cast has to match the variable type at that offset; a mismatch throws
            // ClassCastException, which the exists methods do not catch.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * A field that is present but null and a field whose read throws InvalidRequest both give
         * false, so callers cannot tell the two apart.
         */
        public boolean existsIdOt() {
            try {
                return getIdOt() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * id_descargo at offset 1 comes right after id_ot at offset 0; both are Longs read without
         * conversion.
         */
        public Long getIdDescargo() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsIdDescargo() {
            try {
                return getIdDescargo() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * optimist_lock at offset 2 is returned as stored, a Long, with no comparison or check
         * made here.
         */
        public Long getOptimistLock() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsOptimistLock() {
            try {
                return getOptimistLock() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getTipoDescargo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsTipoDescargo() {
            try {
                return getTipoDescargo() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getNumInstalacion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsNumInstalacion() {
            try {
                return getNumInstalacion() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * If no session was written on this thread, THREAD_SESSION.get() is null and the getUser
         * call throws NullPointerException rather than InvalidRequest.
         */
        public java.util.Date getFecPrevInicioTs() throws InvalidRequest {
            // The raw value is converted to server time using the id of the current session's user. Only the
            // DateTime fields at offsets 5, 6, 12 and 13 are converted; every other getter returns
            // the stored value unchanged.
            return CenBdiTimeZoneHelper.getInstance()
                   .convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false),
                                        __CenmanEmModifyDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser()
                                        .getId());
        }

        /**
         * This runs the time-zone conversion too, so the result depends on the session as well as on
         * the field. Only InvalidRequest is caught here; any other exception from the conversion
         * or the session propagates.
         */
        public boolean existsFecPrevInicioTs() {
            try {
                return getFecPrevInicioTs() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public java.util.Date getFecPrevFinalTs() throws InvalidRequest {
            // Descargo reads the static THREAD_SESSION directly because it holds no reference to a
            // root instance whose readSession it could call; offset 6 is fec_prev_final_ts.
            return CenBdiTimeZoneHelper.getInstance()
                   .convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false),
                                        __CenmanEmModifyDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser()
                                        .getId());
        }

        /**
         * Because it calls the converting getter, a missing session makes this method throw
         * instead of returning false.
         */
        public boolean existsFecPrevFinalTs() {
            try {
                return getFecPrevFinalTs() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getSolicitante() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsSolicitante() {
            try {
                return getSolicitante() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getAgente() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsAgente() {
            try {
                return getAgente() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * tiempo_reposicion is a String field, so any time it holds is returned as text and not
         * converted like the DateTime fields.
         */
        public String getTiempoReposicion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public boolean existsTiempoReposicion() {
            try {
                return getTiempoReposicion() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * Offset 10 is the only ExchangeVariable_Boolean, so this is the one flag returned as
         * Boolean; the three flags at 17 to 19 come back as Long.
         */
        public Boolean getFlgActInformacionGrafica() throws InvalidRequest {
            return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public boolean existsFlgActInformacionGrafica() {
            try {
                return getFlgActInformacionGrafica() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getMotivoSolicitud() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public boolean existsMotivoSolicitud() {
            try {
                return getMotivoSolicitud() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * Same conversion and session requirement as getFecPrevInicioTs, here for
         * fec_intervencion_inicio_ts at offset 12.
         */
        public java.util.Date getFecIntervencionInicioTs() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance()
                   .convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false),
                                        __CenmanEmModifyDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser()
                                        .getId());
        }

        public boolean existsFecIntervencionInicioTs() {
            try {
                return getFecIntervencionInicioTs() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * Offset 13 is fec_intervencion_final_ts, the last of the four converted DateTime fields.
         */
        public java.util.Date getFecIntervencionFinalTs() throws InvalidRequest {
            return CenBdiTimeZoneHelper.getInstance()
                   .convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false),
                                        __CenmanEmModifyDescargoOrdenTrabajo__.THREAD_SESSION.get().getUser()
                                        .getId());
        }

        public boolean existsFecIntervencionFinalTs() {
            try {
                return getFecIntervencionFinalTs() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getPuntosIntervencion() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public boolean existsPuntosIntervencion() {
            try {
                return getPuntosIntervencion() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getComentarios() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public boolean existsComentarios() {
            try {
                return getComentarios() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public String getCodCausaDescargo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public boolean existsCodCausaDescargo() {
            try {
                return getCodCausaDescargo() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * Stored as ExchangeVariable_Long, so the flag arrives as a Long value, not a Boolean; no
         * mapping of its numbers is applied here.
         */
        public Long getFlgSubestMovil() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public boolean existsFlgSubestMovil() {
            try {
                return getFlgSubestMovil() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public Long getFlgSinInterrupcion() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public boolean existsFlgSinInterrupcion() {
            try {
                return getFlgSinInterrupcion() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        public Long getFlgTrabTension() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }

        public boolean existsFlgTrabTension() {
            try {
                return getFlgTrabTension() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }

        /**
         * Offset 20 is the last entry in the definition array.
         */
        public String getSwitchingProgram() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }

        public boolean existsSwitchingProgram() {
            try {
                return getSwitchingProgram() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }
    }
}
