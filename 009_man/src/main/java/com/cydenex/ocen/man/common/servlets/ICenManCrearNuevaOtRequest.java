/*
 * Reads the parameters of a request to create a new OT: twenty-two named values (eighteen strings,
 * three date-times and one boolean) are registered in a fixed order in one ExchangeStructure3, and
 * each getter reads its value by position from the inherited simpleDefinitions. Every getter has
 * an exists companion that returns false when the getter throws InvalidRequest and, for all but
 * the boolean, when the result is null. The three date getters pass the stored Date through
 * CenBdiTimeZoneHelper.convertToServerDate with the id of the user in SESSION, so the session held
 * at call time decides which user's conversion applies. The interface declares the getter and
 * exists pairs and the nested class carries matching implementations.
 */
package com.cydenex.ocen.man.common.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/*** @[interface]@ ***/

public interface ICenManCrearNuevaOtRequest extends Request, IValidable {

    /*** @[method]@ ***/
    abstract public String getUsuario() throws InvalidRequest;
    /**
     * Each exists method declared here pairs with the getter above it and answers without throwing
     * InvalidRequest.
     */
    abstract public boolean existsUsuario();

    /*** @[method]@ ***/
    abstract public String getIdioma() throws InvalidRequest;
    abstract public boolean existsIdioma();

    /*** @[method]@ ***/
    abstract public String getInvSys() throws InvalidRequest;
    abstract public boolean existsInvSys();

    /*** @[method]@ ***/
    abstract public String getCompany() throws InvalidRequest;
    abstract public boolean existsCompany();

    /*** @[method]@ ***/
    abstract public String getIdIncidencia() throws InvalidRequest;
    abstract public boolean existsIdIncidencia();

    /*** @[method]@ ***/
    abstract public String getTipRegistro() throws InvalidRequest;
    abstract public boolean existsTipRegistro();

    /*** @[method]@ ***/
    abstract public String getState() throws InvalidRequest;
    abstract public boolean existsState();

    /*** @[method]@ ***/
    abstract public String getEmplazPadre() throws InvalidRequest;
    abstract public boolean existsEmplazPadre();

    /*** @[method]@ ***/
    abstract public String getTipEntity() throws InvalidRequest;
    abstract public boolean existsTipEntity();

    /*** @[method]@ ***/
    abstract public String getCodFuncional() throws InvalidRequest;
    abstract public boolean existsCodFuncional();

    /*** @[method]@ ***/
    abstract public String getDesc() throws InvalidRequest;
    abstract public boolean existsDesc();

    /*** @[method]@ ***/
    abstract public String getCriticidad() throws InvalidRequest;
    abstract public boolean existsCriticidad();

    /*** @[method]@ ***/
    abstract public String getServEjecutor() throws InvalidRequest;
    abstract public boolean existsServEjecutor();

    /*** @[method]@ ***/
    abstract public String getEquipTrabajo() throws InvalidRequest;
    abstract public boolean existsEquipTrabajo();

    /*** @[method]@ ***/
    abstract public String getTipTrabajo() throws InvalidRequest;
    abstract public boolean existsTipTrabajo();

    /*** @[method]@ ***/
    abstract public String getServSolic() throws InvalidRequest;
    abstract public boolean existsServSolic();

    /*** @[method]@ ***/
    abstract public String getContratista() throws InvalidRequest;
    abstract public boolean existsContratista();

    /*** @[method]@ ***/
    abstract public Date getFecIniPrev() throws InvalidRequest;
    abstract public boolean existsFecIniPrev();

    /*** @[method]@ ***/
    abstract public Date getFecFinPrev() throws InvalidRequest;
    abstract public boolean existsFecFinPrev();

    /*** @[method]@ ***/
    abstract public boolean getAveria() throws InvalidRequest;
    /**
     * getAveria returns a primitive boolean, so unlike the other pairs this exists method cannot
     * rely on a null result.
     */
    abstract public boolean existsAveria();

    /*** @[method]@ ***/
    abstract public Date getFecAveria() throws InvalidRequest;
    abstract public boolean existsFecAveria();

    /*** @[method]@ ***/
    abstract public String getTipAveria() throws InvalidRequest;
    abstract public boolean existsTipAveria();

    /*** @[object-declaration]@ ***/
    static class __CenManCrearNuevaOt__ extends ExchangeStructure3 {

        /*** @[object-variable]@ ***/
        private int nInitialSimpleDefinition;

        /*** @[object-session]@ ***/
        Session SESSION = new Session() {
            // Overrides initialValue() to return a new plain Session; the date getters read
            // SESSION as it stands when they run, this initial object included until writeSession
            // replaces it.
            protected Session initialValue() { return new Session(); }
        };

        /*** @[object-constructor]@ ***/
        protected __CenManCrearNuevaOt__(String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bRepeatable, bMandatory);
            // Order here is the contract with every getter: the offset is the position in this
            // array, e.g. getCriticidad reads nInitialSimpleDefinition + 11, the twelfth entry
            // criticidad. fec_ini_prev, fec_fin_prev and fec_averia are the DateTime entries that
            // go through server-time conversion; averia is the only Boolean.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String  ("usuario", "Usuario que solicita los datos", /* mandatory = */ true), 
                new ExchangeVariable_String  ("idioma", "Idioma en el que se solicitan los datos", /* mandatory = */ true), 
                new ExchangeVariable_String  ("inv_sys", "Sistema invocante", /* mandatory = */ true), 
                new ExchangeVariable_String  ("company", "Empresa propietaria del Activo afectado", /* mandatory = */ true), 
                new ExchangeVariable_String  ("id_incidencia", "Identificativo de la incidencia en el sistema que invoca", /* mandatory = */ true), 
                new ExchangeVariable_String  ("tip_registro", "COR - OOTT", /* mandatory = */ true), 
                new ExchangeVariable_String  ("state", "Estado de la OT en inGEN: se crea en el estado inicial. No se informa en la invocaciÃ³n"), 
                new ExchangeVariable_String  ("emplaz_padre", "CÃ³digo Funcional del nodo de Tipo entidad EMPLAZAMIENTO, que corresponda al nodo afectado. No se informa, pero se puede dejar para validaciones"), 
                new ExchangeVariable_String  ("tip_entity", "Tipo Entidad del elemento al que aplica la incidencia", /* mandatory = */ true), 
                new ExchangeVariable_String  ("cod_funcional", "CÃ³digo Identificador del elemento al que aplica", /* mandatory = */ true), 
                new ExchangeVariable_String  ("desc", "DescripciÃ³n Trabajo", /* mandatory = */ true), 
                new ExchangeVariable_String  ("criticidad", "Prioridad", /* mandatory = */ true), 
                new ExchangeVariable_String  ("serv_ejecutor", "Si tiene asignado un Servicio ejecutor"), 
                new ExchangeVariable_String  ("equip_trabajo", "Si tiene asignado un equipo o TÃ©cnico de Movilidad"), 
                new ExchangeVariable_String  ("tip_trabajo", "Correctivo, Preventivo, Predictivo, PrescripciÃ³n .."), 
                new ExchangeVariable_String  ("serv_solic", "Grupo que ha creado la OT", /* mandatory = */ true), 
                new ExchangeVariable_String  ("contratista", "Proveedor del mantenimiento"), 
                new ExchangeVariable_DateTime("fec_ini_prev", "Fecha inicio Prevista"), 
                new ExchangeVariable_DateTime("fec_fin_prev", "Fecha fin Prevista"), 
                new ExchangeVariable_Boolean ("averia", "Indicador de Aver\u00c3\u00ada", /* mandatory = */ true), 
                new ExchangeVariable_DateTime("fec_averia", "Fecha en que se produce la incidencia"), 
                new ExchangeVariable_String  ("tip_averia", ""), 
            };

            /*** @[object-simple-definitions]@ ***/
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }

        /*** @[object-default-constructor]@ ***/
        public __CenManCrearNuevaOt__() {

            // Root named CenManCrearNuevaOt, neither repeatable nor mandatory; the arranger is
            // written after this() has registered all twenty-two definitions.
            this("CenManCrearNuevaOt", /* repeatable = */ false, /* mandatory = */ false);
            writeArranger(new StructureArrangerNudeImpl2(this));

        }

        /*** @[method-write-session]@ ***/
        void writeSession(Session session) {
    		// Assigns this instance's field, so the session changes only for this instance. The
    		// date getters convert with the session written to this instance.
    		SESSION = session;
    	}

        /*** @[method-read-session]@ ***/
    	Session readSession() {
    		// The date getters in this class read the SESSION field directly rather than through
    		// this method; both see the same object.
    		return SESSION;
    	}

        /*** @[method-read]@ ***/
        public String getUsuario() throws InvalidRequest {

            // Reads offset 0 with the evaluate flag false and casts the result to String; a
            // ClassCastException from that cast would not be caught by existsUsuario.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], /* do evaluate = */ false);

        }

        public boolean existsUsuario() {

            try {
                // Null counts as absent and so does InvalidRequest; any other exception propagates
                // to the caller.
                return (getUsuario() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getIdioma() throws InvalidRequest {

            // Offset 1 is idioma; offsets 0 to 5 are the six leading strings, all marked
            // mandatory.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], /* do evaluate = */ false);

        }

        public boolean existsIdioma() {

            try {
                return (getIdioma() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getInvSys() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], /* do evaluate = */ false);

        }

        public boolean existsInvSys() {

            try {
                return (getInvSys() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getCompany() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], /* do evaluate = */ false);

        }

        public boolean existsCompany() {

            try {
                return (getCompany() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getIdIncidencia() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], /* do evaluate = */ false);

        }

        public boolean existsIdIncidencia() {

            try {
                return (getIdIncidencia() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getTipRegistro() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], /* do evaluate = */ false);

        }

        public boolean existsTipRegistro() {

            try {
                return (getTipRegistro() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getState() throws InvalidRequest {

            // Offset 6 is state, which is not marked mandatory; if readFieldValue yields null for
            // it, existsState reports false.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], /* do evaluate = */ false);

        }

        public boolean existsState() {

            try {
                return (getState() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getEmplazPadre() throws InvalidRequest {

            // Offset 7 is emplaz_padre, also not marked mandatory.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], /* do evaluate = */ false);

        }

        public boolean existsEmplazPadre() {

            try {
                return (getEmplazPadre() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getTipEntity() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], /* do evaluate = */ false);

        }

        public boolean existsTipEntity() {

            try {
                return (getTipEntity() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getCodFuncional() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], /* do evaluate = */ false);

        }

        public boolean existsCodFuncional() {

            try {
                return (getCodFuncional() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getDesc() throws InvalidRequest {

            // Offsets 10 to 16 continue the string fields in array order: desc, criticidad,
            // serv_ejecutor, equip_trabajo, tip_trabajo, serv_solic, contratista.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], /* do evaluate = */ false);

        }

        public boolean existsDesc() {

            try {
                return (getDesc() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getCriticidad() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], /* do evaluate = */ false);

        }

        public boolean existsCriticidad() {

            try {
                return (getCriticidad() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getServEjecutor() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], /* do evaluate = */ false);

        }

        public boolean existsServEjecutor() {

            try {
                return (getServEjecutor() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getEquipTrabajo() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], /* do evaluate = */ false);

        }

        public boolean existsEquipTrabajo() {

            try {
                return (getEquipTrabajo() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getTipTrabajo() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], /* do evaluate = */ false);

        }

        public boolean existsTipTrabajo() {

            try {
                return (getTipTrabajo() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getServSolic() throws InvalidRequest {

            // Offset 15 is serv_solic, the last mandatory string; the two strings around it,
            // tip_trabajo and contratista, are optional.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], /* do evaluate = */ false);

        }

        public boolean existsServSolic() {

            try {
                return (getServSolic() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getContratista() throws InvalidRequest {

            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], /* do evaluate = */ false);

        }

        public boolean existsContratista() {

            try {
                return (getContratista() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public Date getFecIniPrev() throws InvalidRequest {

            // Reads fec_ini_prev (offset 17) as a Date, then converts it with CenBdiTimeZoneHelper
            // for the id of SESSION's user; arguments are evaluated left to right, so an
            // InvalidRequest from the read stops the call before the session is consulted.
            return
 CenBdiTimeZoneHelper.getInstance().convertToServerDate
 ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], /* do evaluate = */ false), SESSION.getUser().getId());


        }

        public boolean existsFecIniPrev() {

            try {
                // Only InvalidRequest is caught, so an exception raised by SESSION.getUser(),
                // getId() or the conversion reaches the caller; a null after conversion counts as
                // absent.
                return (getFecIniPrev() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public Date getFecFinPrev() throws InvalidRequest {

            // Same conversion as getFecIniPrev, applied to offset 18, fec_fin_prev.
            return
 CenBdiTimeZoneHelper.getInstance().convertToServerDate
 ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], /* do evaluate = */ false), SESSION.getUser().getId());


        }

        public boolean existsFecFinPrev() {

            try {
                return (getFecFinPrev() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public boolean getAveria() throws InvalidRequest {

            // Unlike every other getter here, reads with evaluation on, then unboxes the Boolean
            // at offset 19 (averia) to a primitive, so this method has no null result to report
            // absence with.
            return ((Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], /* do evaluate = */ true)).booleanValue();

        }

        public boolean existsAveria() {

            try {
                // The value is discarded: presence means only that the read completed without
                // InvalidRequest, so a false averia still counts as present.
                getAveria();
                return true;
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public Date getFecAveria() throws InvalidRequest {

            // fec_averia at offset 20 goes through the same server-date conversion with the
            // session user's id.
            return
 CenBdiTimeZoneHelper.getInstance().convertToServerDate
 ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], /* do evaluate = */ false), SESSION.getUser().getId());


        }

        public boolean existsFecAveria() {

            try {
                return (getFecAveria() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

        /*** @[method-read]@ ***/
        public String getTipAveria() throws InvalidRequest {

            // Offset 21 is the last of the twenty-two definitions; a new field appended after it
            // leaves every earlier offset valid.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], /* do evaluate = */ false);

        }

        public boolean existsTipAveria() {

            try {
                // Same null-or-InvalidRequest test as the other string fields.
                return (getTipAveria() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

    }

}
