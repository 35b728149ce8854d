/*
 * Declares a read-only request shape: a root structure named cenMan_em_modify_workRdet holding one
 * Global structure, and Global declares 23 typed variables and returns each through a getter that
 * reads it by its position in the declaration array. Each getter in the file pairs with an exists
 * method that turns both a null value and an InvalidRequest into false. The root structure also
 * keeps a Session in a per-thread slot. Only the detection-date getter of Global reads that slot,
 * to convert the received date, so writeSession must run on the same thread before that date is
 * read.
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

public interface ICenManEmModifyWorkRdetRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;

    public boolean existsGlobal();

    /**
     * The order of the array built in the constructor fixes the offset each getter adds to
     * nInitialSimpleDefinition, so inserting, removing or moving an entry shifts every later
     * offset and must be matched in all the getters after it.
     */
    public static class Global extends ExchangeStructure3 {
        /**
         * Base index returned by appendSimpleDefinitions; getters add their own position to it,
         * from 0 for id_solicitud up to 22 for wo_scheduling.
         */
        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // This local array shadows the inherited simpleDefinitions field only inside the
            // constructor; the getters index the inherited field, at the positions this array's
            // order fixes.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_solicitud", "ID_SOLICITUD", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                    
                    new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
                    new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
                    
                    new ExchangeVariable_String("nom_contacto", "NOM_CONTACTO"),
                    new ExchangeVariable_DateTime("fec_deteccion", "FEC_DETECCION"),
                    new ExchangeVariable_String("telefono", "TELEFONO"),
                    new ExchangeVariable_String("e_mail", "E_MAIL"),
                    new ExchangeVariable_String("cod_serv_ejec", "COD_SERV_EJEC"),
                    new ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO"),
                    new ExchangeVariable_Long("id_responsable", "ID_RESPONSABLE"),
                    new ExchangeVariable_String("des_solicitud", "DES_SOLICITUD", true),
                    new ExchangeVariable_String("cod_condic_op", "COD_CONDIC_OP", true),
                    new ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO", true),
                    new ExchangeVariable_String("cod_prioridad", "COD_PRIORIDAD", true),
                    new ExchangeVariable_Boolean("flg_descargo", "FLG_DESCARGO"),
                    new ExchangeVariable_String("comentarios", "COMENTARIOS"),
                    new ExchangeVariable_Long("id_solicitud_padre", "ID_SOLICITUD_PADRE"),
                    new ExchangeVariable_String("cod_atribuible", "COD_ATRIBUIBLE"),
                    new ExchangeVariable_String("cod_status", "COD_ESTADO"),
                    new ExchangeVariable_Long("hidden", "HIDDEN"),
                    new ExchangeVariable_Long("breakdown", "BREAKDOWN"),
                    new ExchangeVariable_String("wo_scheduling", "WO_SCHEDULING"),
            };
            // Kept as the base for every offset below; with a base of 0, getIdSolicitud reads
            // simpleDefinitions[0] and getWoScheduling reads simpleDefinitions[22].
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Delegates field setup to the protected constructor first, so the
         * StructureArrangerNudeImpl2 is installed on a structure whose definitions are already
         * appended; the protected constructor alone installs no arranger.
         */
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset 0. The cast matches the ExchangeVariable_Long declared at that position; a value
         * of another type would throw ClassCastException rather than InvalidRequest.
         */
        public Long getIdSolicitud() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * False covers two cases, a null value and a read that throws InvalidRequest, so callers
         * cannot tell them apart; any other exception still propagates out of this method.
         */
        public boolean existsIdSolicitud() {
            try {
                return (null != getIdSolicitud());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public Long getOptimistLock() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsOptimistLock() {
            try {
                return (null != getOptimistLock());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
        /**
         * Offsets 0 to 3 are the four leading Long entries; this one reads offset 2.
         */
        public Long getIdSecuencialElementos() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsIdSecuencialElementos() {
            try {
                return (null != getIdSecuencialElementos());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
        public Long getIdSecuencialInventario() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsIdSecuencialInventario() {
            try {
                return (null != getIdSecuencialInventario());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        /**
         * Offset 4 is the first String entry; from here on each getter's offset is its entry's
         * position in the constructor's array.
         */
        public String getNomContacto() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsNomContacto() {
            try {
                return (null != getNomContacto());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        /**
         * The received date goes through CenBdiTimeZoneHelper, which converts it to server time
         * for the user of the session written on the current thread. writeSession must therefore
         * have run on the root structure before this is called.
         */
        public Date getFecDeteccion() throws InvalidRequest {
            // Java evaluates the arguments left to right, so the raw Date is read at offset 5
            // before CURRENT_SESSION.get() supplies the user id. An InvalidRequest from the read
            // therefore never touches the session. If no session was written on this thread, the
            // getUser call throws NullPointerException, which neither this method nor
            // existsFecDeteccion catches.
            return CenBdiTimeZoneHelper.getInstance()
                    .convertToServerDate(
                            (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false),
                            __CenManEmModifyWorkRdet__.CURRENT_SESSION.get().getUser().getId());
        }

        /**
         * This also goes through the time-zone conversion, so it needs the session to be written as well.
         */
        public boolean existsFecDeteccion() {
            try {
                return (null != getFecDeteccion());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getTelefono() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsTelefono() {
            try {
                return (null != getTelefono());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getEMail() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsEMail() {
            try {
                return (null != getEMail());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getCodServEjec() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsCodServEjec() {
            try {
                return (null != getCodServEjec());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getCodEquipTbjo() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public boolean existsCodEquipTbjo() {
            try {
                return (null != getCodEquipTbjo());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public Long getIdResponsable() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public boolean existsIdResponsable() {
            try {
                return (null != getIdResponsable());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getDesSolicitud() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public boolean existsDesSolicitud() {
            try {
                return (null != getDesSolicitud());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getCodCondicOp() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public boolean existsCodCondicOp() {
            try {
                return (null != getCodCondicOp());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public Long getIdTipoTbjo() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public boolean existsIdTipoTbjo() {
            try {
                return (null != getIdTipoTbjo());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public String getCodPrioridad() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public boolean existsCodPrioridad() {
            try {
                return (null != getCodPrioridad());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        /**
         * Offset 15 is the only ExchangeVariable_Boolean, hence the only Boolean cast; a stored
         * Boolean.FALSE is non-null, so existsFlgDescargo still returns true for it.
         */
        public Boolean getFlgDescargo() throws InvalidRequest {
        	return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }
        
        public boolean existsFlgDescargo() {
            try {
                return (null != getFlgDescargo());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        public String getComentarios() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public boolean existsComentarios() {
            try {
                return (null != getComentarios());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

        public Long getIdSolicitudPadre() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public boolean existsIdSolicitudPadre() {
            try {
                return (null != getIdSolicitudPadre());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
        public String getCodAtribuible() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public boolean existsCodAtribuible() {
            try {
                return (null != getCodAtribuible());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
        /**
         * Offset 19 is the entry built as ("cod_status", "COD_ESTADO"); the getter name follows
         * the first argument.
         */
        public String getCodStatus() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }

        public boolean existsCodStatus() {
            try {
                return (null != getCodStatus());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
         /**
          * Offsets 20 and 21 are both Long and their getters differ only in the offset, so
          * swapping the two entries in the array would swap the values returned without any cast
          * error.
          */
         public Long getHidden() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }

        public boolean existsHidden() {
            try {
                return (null != getHidden());
            } catch (InvalidRequest ir) {
                return false;
            }
        }

         public Long getBreakdown() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
        }

        public boolean existsBreakdown() {
            try {
                return (null != getBreakdown());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
        /**
         * Offset 22 is the last entry; a field appended to the end of the array would take offset
         * 23.
         */
        public String getWoScheduling() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
        }

        public boolean existsWoScheduling() {
            try {
                return (null != getWoScheduling());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
        
    }

    /**
     * Root of the request: it declares Global as its single complex definition and is the only
     * class here that writes or reads the per-thread Session.
     */
    static class __CenManEmModifyWorkRdet__ extends ExchangeStructure3 {
        /**
         * Base index returned by appendComplexDefinitions; Global sits at offset 0 from it.
         */
        private int nInitialComplexDefinition;
        /** The session written on the current thread; Global reads its user. */
        private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

        protected __CenManEmModifyWorkRdet__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Built with Global's public constructor, so the child carries its own arranger before
            // it is appended.
            ExchangeStructure[] complexDefinitions = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Same order as Global(): definitions are appended first, then the
         * StructureArrangerNudeImpl2 arranger is installed on the root.
         */
        public __CenManEmModifyWorkRdet__() {
            this("cenMan_em_modify_workRdet", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Must be called before getFecDeteccion or existsFecDeteccion are used, since both read
         * the user id from the session written on the current thread.
         */
        void writeSession(Session session) {
            // The slot is static and per thread, so every instance of this class on that thread
            // shares the value until the next writeSession call on the same thread replaces it.
            CURRENT_SESSION.set(session);
        }

        Session readSession() {
            // Returns null if writeSession has not run on the calling thread, since the
            // ThreadLocal is created without an initial value.
            return CURRENT_SESSION.get();
        }

        public Global getGlobal() throws InvalidRequest {
            // Always reads instance 0 of the Global definition at offset 0.
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Same rule as the field exists methods: false for a null Global or an InvalidRequest.
         */
        public boolean existsGlobal() {
            try {
                return (null != getGlobal());
            } catch (InvalidRequest ir) {
                return false;
            }
        }
    }

}
