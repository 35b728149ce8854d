/*
 * Defines the request a mobile device sends to save data, as a tree of exchange structures: a root
 * GuardarDatos structure with five string header fields and ten lists, each list holding one
 * repeatable record type. Every constructor registers its field and sub-structure definitions in a
 * fixed order. Every getter then reads back by position from the base offset that the register
 * call returned, so definition order and getter offsets must stay in step. The exists methods wrap
 * the getters and return false on null or on InvalidRequest. DateTime getters in nested records
 * convert through CenBdiTimeZoneHelper using the user of the session that the root's writeSession
 * stored for the current thread, so that call must come first on the same thread.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Read contract for the save request: ten list getters and five string getters, each paired with
 * an exists method. Every getter declares InvalidRequest. The exists forms let a caller test for
 * presence without handling that exception, because the matching methods in __GuardarDatos__ turn
 * it into false.
 */
public interface IGuardarDatosRequest extends Request, IValidable {

    /**
     * The list accessors come first and the header strings after, matching the root structure's
     * getters of the same names.
     */
    public ListaOts getListaOts() throws InvalidRequest;
    public boolean existsListaOts();

    public ListaOtAuxiliar getListaOtAuxiliar() throws InvalidRequest;
    public boolean existsListaOtAuxiliar();

    public ListaInfFinal getListaInfFinal() throws InvalidRequest;
    public boolean existsListaInfFinal();

    public ListaOtPartes getListaOtPartes() throws InvalidRequest;
    public boolean existsListaOtPartes();

    public ListaOtMedidas getListaOtMedidas() throws InvalidRequest;
    public boolean existsListaOtMedidas();

    public ListaSolicitudes getListaSolicitudes() throws InvalidRequest;
    public boolean existsListaSolicitudes();

    public ListaOtsMov getListaOtsMov() throws InvalidRequest;
    public boolean existsListaOtsMov();

    public ListaInfFinalOtMov getListaInfFinalOtMov() throws InvalidRequest;
    public boolean existsListaInfFinalOtMov();

    public ListaDatosInspeccMtl getListaDatosInspeccMtl() throws InvalidRequest;
    public boolean existsListaDatosInspeccMtl();

    public ListaDatosTareasDocs getListaDatosTareasDocs() throws InvalidRequest;
    public boolean existsListaDatosTareasDocs();

    /**
     * Header strings. In the root structure these are simple definitions at offsets 0 to 4, in the
     * order declared here.
     */
    public java.lang.String getNombrePDA() throws InvalidRequest;
    public boolean existsNombrePDA();

    public java.lang.String getCodTablet() throws InvalidRequest;
    public boolean existsCodTablet();

    public java.lang.String getIdTablet() throws InvalidRequest;
    public boolean existsIdTablet();

    public java.lang.String getUserRacf() throws InvalidRequest;
    public boolean existsUserRacf();

    public java.lang.String getPasswordRacf() throws InvalidRequest;
    public boolean existsPasswordRacf();

    /**
     * Root structure registered under the name GuardarDatos. Its public getters carry the same
     * names and signatures as the interface methods. The five header strings are simple
     * definitions, and the ten lists are complex definitions, each read as a single instance at
     * index 0. Building one instance also builds every list and record definition beneath it,
     * because the constructor creates a new instance of each list type.
     */
    public static class __GuardarDatos__ extends ExchangeStructure3 {

        /**
         * Base slot returned by appendSimpleDefinitions. The header getters add 0 to 4 to it. For
         * example, getUserRacf reads simpleDefinitions[3 + initialSimpleDefinition].
         */
        private int initialSimpleDefinition;
        /**
         * Base slot returned by appendComplexDefinitions. The list getters add 0 to 9 to it, in
         * the order the constructor listed the lists.
         */
        private int initialComplexDefinition;

        /**
         * Session written by writeSession on the current thread. Nested records' date getters
         * read it.
         */
        private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

        /**
         * Static so that the static nested record classes can reach it through the outer class
         * name without holding a reference to a root instance. ThreadLocal.get returns null on a
         * thread where writeSession has not run.
         */
        private static Session currentSession() {
            return CURRENT_SESSION.get();
        }

        /**
         * Builds the definitions but installs no arranger; the public no-arg constructor calls
         * this and then installs one. Simple definitions are appended before complex ones, and
         * each append's return value is kept as the base for later positional reads.
         */
        protected __GuardarDatos__(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            // This array's order fixes the header offsets: nombrePDA 0, codTablet 1, idTablet 2,
            // userRacf 3, passwordRacf 4. Inserting a field in the middle shifts every later
            // getter's slot, so the getters' constants would have to change with it.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
                new ExchangeVariable_String("codTablet", "C\u00f3digo de la tablet"),
                new ExchangeVariable_String("idTablet", "Identificador mac de tablet"),
                new ExchangeVariable_String("userRacf", "Usuario que realiza el guardado de datos"),
                new ExchangeVariable_String("passwordRacf", "Contraseña del usuario que realiza el guardado de datos")
            };
            // Storing the returned base lets the getters index simpleDefinitions relative to where
            // this block was placed, rather than assuming it starts at zero.
            this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // This list order fixes complex offsets 0 to 9, from ListaOts at 0 to
            // ListaDatosTareasDocs at 9. The getters below hard-code these numbers, so reordering
            // the array without updating them would make the casts fail or return the wrong list.
            ExchangeStructure[] complexDefinitions = {
                new ListaOts(),
                new ListaOtAuxiliar(),
                new ListaInfFinal(),
                new ListaOtPartes(),
                new ListaOtMedidas(),
                new ListaSolicitudes(),
                new ListaOtsMov(),
                new ListaInfFinalOtMov(),
                new ListaDatosInspeccMtl(),
                new ListaDatosTareasDocs()
            };
            // The base recorded here is separate from initialSimpleDefinition, because simple and
            // complex definitions are indexed through different calls.
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * The root is not repeatable and not mandatory according to the constructor's parameter
         * names. The arranger is installed only after the delegated constructor has appended all
         * definitions.
         */
        public __GuardarDatos__() {
            this("GuardarDatos", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /*
         * Permite asignar la sesión del hilo actual
         */
        void writeSession(Session session) {
            // Date conversions in nested records on this thread use the session written here.
            CURRENT_SESSION.set(session);
        }

        /*
         * Obtener la sesión del hilo actual
         */
        Session readSession() {
            // Returns the session written on the current thread, not one held per instance.
            return currentSession();
        }

        /**
         * Takes the complex definition at offset 0 and returns its instance at index 0. The list
         * is declared non-repeatable, so only that first instance is read. The cast relies on the
         * constructor having placed a ListaOts in slot 0.
         */
        public ListaOts getListaOts() throws InvalidRequest{ 
            return (ListaOts) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(0 + 0);
        }

        /**
         * True only when getListaOts returns non-null. An InvalidRequest from the read is caught
         * and reported as false, so an absent list and a failed read look the same to the caller.
         */
        public boolean existsListaOts() {
            try {
                return getListaOts()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 1 holds ListaOtAuxiliar, the second entry in the constructor's complex array.
         */
        public ListaOtAuxiliar getListaOtAuxiliar() throws InvalidRequest{ 
            return (ListaOtAuxiliar) readFinalStructureForRead(1 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaOtAuxiliar() {
            try {
                return getListaOtAuxiliar()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 2, ListaInfFinal.
         */
        public ListaInfFinal getListaInfFinal() throws InvalidRequest{ 
            return (ListaInfFinal) readFinalStructureForRead(2 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaInfFinal() {
            try {
                return getListaInfFinal()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 3, ListaOtPartes.
         */
        public ListaOtPartes getListaOtPartes() throws InvalidRequest{ 
            return (ListaOtPartes) readFinalStructureForRead(3 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaOtPartes() {
            try {
                return getListaOtPartes()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 4, ListaOtMedidas.
         */
        public ListaOtMedidas getListaOtMedidas() throws InvalidRequest{ 
            return (ListaOtMedidas) readFinalStructureForRead(4 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaOtMedidas() {
            try {
                return getListaOtMedidas()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 5, ListaSolicitudes.
         */
        public ListaSolicitudes getListaSolicitudes() throws InvalidRequest{ 
            return (ListaSolicitudes) readFinalStructureForRead(5 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaSolicitudes() {
            try {
                return getListaSolicitudes()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 6, ListaOtsMov.
         */
        public ListaOtsMov getListaOtsMov() throws InvalidRequest{ 
            return (ListaOtsMov) readFinalStructureForRead(6 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaOtsMov() {
            try {
                return getListaOtsMov()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 7, ListaInfFinalOtMov. Its record type is ListaInfFinalOtMov.DatosInforme, which
         * is a different class from ListaInfFinal.DatosInforme.
         */
        public ListaInfFinalOtMov getListaInfFinalOtMov() throws InvalidRequest{ 
            return (ListaInfFinalOtMov) readFinalStructureForRead(7 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaInfFinalOtMov() {
            try {
                return getListaInfFinalOtMov()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 8, ListaDatosInspeccMtl.
         */
        public ListaDatosInspeccMtl getListaDatosInspeccMtl() throws InvalidRequest{ 
            return (ListaDatosInspeccMtl) readFinalStructureForRead(8 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaDatosInspeccMtl() {
            try {
                return getListaDatosInspeccMtl()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 9, the last complex slot, ListaDatosTareasDocs.
         */
        public ListaDatosTareasDocs getListaDatosTareasDocs() throws InvalidRequest{ 
            return (ListaDatosTareasDocs) readFinalStructureForRead(9 + initialComplexDefinition).readInstance(0 + 0);
        }

        public boolean existsListaDatosTareasDocs() {
            try {
                return getListaDatosTareasDocs()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Reads header slot 0 past initialSimpleDefinition. Every readFieldValue call in this
         * document passes false as its second argument.
         */
        public java.lang.String getNombrePDA() throws InvalidRequest{ 
            return (java.lang.String) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
        }

        /**
         * Header exists methods follow the same pattern as the list ones: null or InvalidRequest
         * gives false. No header getter touches the session, so these can be called before
         * writeSession.
         */
        public boolean existsNombrePDA() {
            try {
                return getNombrePDA()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Header slot 1.
         */
        public java.lang.String getCodTablet() throws InvalidRequest{ 
            return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
        }

        public boolean existsCodTablet() {
            try {
                return getCodTablet()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Header slot 2.
         */
        public java.lang.String getIdTablet() throws InvalidRequest{ 
            return (java.lang.String) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
        }

        public boolean existsIdTablet() {
            try {
                return getIdTablet()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Header slot 3.
         */
        public java.lang.String getUserRacf() throws InvalidRequest{ 
            return (java.lang.String) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
        }

        public boolean existsUserRacf() {
            try {
                return getUserRacf()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Header slot 4, the last one. It is returned as a plain String with no conversion in this
         * class.
         */
        public java.lang.String getPasswordRacf() throws InvalidRequest{ 
            return (java.lang.String) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
        }

        public boolean existsPasswordRacf() {
            try {
                return getPasswordRacf()!=null;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

    }

    /**
     * Holds the repeatable DatosOt records. It has a single complex definition, so the records
     * always sit at offset 0 and are addressed by index.
     */
    public static class ListaOts extends ExchangeStructure3 {

        /**
         * Base returned by appendComplexDefinitions. Only offset 0 is ever added to it here.
         */
        private int initialComplexDefinition;

        protected ListaOts(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosOt()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Registered as ListaOts, not repeatable and not mandatory, matching how the root reads it
         * at index 0 only.
         */
        public ListaOts() {
            this("ListaOts", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of DatosOt instances present. existsDatosOt compares this with zero, and callers
         * can use it to bound loops over getDatosOt.
         */
        public int getDatosOtCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        /**
         * The index is passed straight through (index + 0). Valid values run from 0 to
         * getDatosOtCount() minus 1; with 3 records, they are 0, 1 and 2.
         */
        public DatosOt getDatosOt(int index) throws InvalidRequest{ 
            return (DatosOt) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        /**
         * Unlike the root's exists methods, this tests count > 0 rather than non-null. A list that
         * is present but empty therefore yields false.
         */
        public boolean existsDatosOt() {
            try {
                return getDatosOtCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Record registered repeatable and not mandatory, with twelve fields. Five of them are
         * DateTime and converted through the thread's session user: fechaPrevInicio,
         * fechaPrevFinal, fechaRealInicio, fechaRealFinal and fecCancelacion.
         */
        public static class DatosOt extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosOt(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0, fechaPrevInicio 1, fechaPrevFinal 2, fechaRealInicio 3,
                // fechaRealFinal 4, flg_medicion 5, optimist_lock 6, flg_borrado 7, cod_cond_ope
                // 8, cod_estado 9, flg_marcha 10, fecCancelacion 11. Only id_ot and optimist_lock
                // are built with a third argument of true.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_DateTime("fechaPrevInicio", ""),
                    new ExchangeVariable_DateTime("fechaPrevFinal", ""),
                    new ExchangeVariable_DateTime("fechaRealInicio", ""),
                    new ExchangeVariable_DateTime("fechaRealFinal", ""),
                    new ExchangeVariable_Long("flg_medicion", ""),
                    new ExchangeVariable_Long("optimist_lock", "", true),
                    new ExchangeVariable_String("flg_borrado", ""),
                    new ExchangeVariable_String("cod_cond_ope", ""),
                    new ExchangeVariable_String("cod_estado", ""),
                    new ExchangeVariable_String("flg_marcha", ""),
                    new ExchangeVariable_DateTime("fecCancelacion", "")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosOt() {
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * The Long at slot 0 is cast directly from readFieldValue. A null value stays null,
             * because casting null does not throw.
             */
            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * DateTime values are not returned as received. They pass through CenBdiTimeZoneHelper
             * using the id of the user in the session the root set on the current thread. The
             * root's session therefore has to be set on this thread before any date is read.
             */
            public java.util.Date getFechaPrevInicio() throws InvalidRequest{ 
                java.util.Date return_;
                // The value is read before conversion; the root's session is consulted only on the
                // next line.
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
                
                // The value read above is passed on even when it is null, and the helper decides
                // what to do with it. If writeSession has not run on this thread, currentSession()
                // returns null and getUser() throws NullPointerException.
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            /**
             * Calls the converting getter, so it also needs the thread's session. Only
             * InvalidRequest is caught, so a NullPointerException from a missing session
             * propagates instead of yielding false.
             */
            public boolean existsFechaPrevInicio() {
                try {
                    return getFechaPrevInicio()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFechaPrevFinal() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaPrevFinal() {
                try {
                    return getFechaPrevFinal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFechaRealInicio() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaRealInicio() {
                try {
                    return getFechaRealInicio()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFechaRealFinal() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaRealFinal() {
                try {
                    return getFechaRealFinal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 5 is a Long flag. It is returned as sent, with no range check in this class.
             */
            public java.lang.Long getFlgMedicion() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
            }

            public boolean existsFlgMedicion() {
                try {
                    return getFlgMedicion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 6 is a Long. It is one of the two fields built with a third argument of true.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slots 7 to 10 are Strings returned as read: flg_borrado, cod_cond_ope, cod_estado
             * and flg_marcha.
             */
            public java.lang.String getFlgBorrado() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
            }

            public boolean existsFlgBorrado() {
                try {
                    return getFlgBorrado()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodCondOpe() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
            }

            public boolean existsCodCondOpe() {
                try {
                    return getCodCondOpe()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodEstado() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[9 + initialSimpleDefinition], false);
            }

            public boolean existsCodEstado() {
                try {
                    return getCodEstado()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getFlgMarcha() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[10 + initialSimpleDefinition], false);
            }

            public boolean existsFlgMarcha() {
                try {
                    return getFlgMarcha()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 11 is the last one. It is DateTime, so it is converted like the four dates at
             * slots 1 to 4 and needs the same session.
             */
            public java.util.Date getFecCancelacion() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[11 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            /**
             * Because of the conversion, this exists check depends on the session, unlike the
             * String and Long exists checks in this class.
             */
            public boolean existsFecCancelacion() {
                try {
                    return getFecCancelacion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Has the same shape as ListaOts, but its nested DatosOt is a separate class with its own
     * fields. getDatosOt here returns ListaOtAuxiliar.DatosOt, and that cannot be cast to
     * ListaOts.DatosOt.
     */
    public static class ListaOtAuxiliar extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaOtAuxiliar(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosOt()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaOtAuxiliar() {
            this("ListaOtAuxiliar", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of auxiliary records at complex offset 0.
         */
        public int getDatosOtCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosOt getDatosOt(int index) throws InvalidRequest{ 
            return (DatosOt) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosOt() {
            try {
                return getDatosOtCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Five fields, every one built with a third argument of true. None is DateTime, so no
         * getter in this class reads the session, and it can be read on a thread with no session
         * set.
         */
        public static class DatosOt extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosOt(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot_padre 0, descripcion 1, fecha_inicio 2, cod_serv_ejec 3,
                // cod_usuario 4.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot_padre", "", true),
                    new ExchangeVariable_String("descripcion", "", true),
                    new ExchangeVariable_Date("fecha_inicio", "", true),
                    new ExchangeVariable_String("cod_serv_ejec", "", true),
                    new ExchangeVariable_String("cod_usuario", "", true)
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosOt() {
                this("DatosOt", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Slot 0 is a Long. A different field from the id_ot at slot 0 of ListaOts.DatosOt.
             */
            public java.lang.Long getIdOtPadre() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOtPadre() {
                try {
                    return getIdOtPadre()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDescripcion() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsDescripcion() {
                try {
                    return getDescripcion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * fecha_inicio is an ExchangeVariable_Date, not a DateTime. Unlike the DateTime
             * getters, this one returns the value without the CenBdiTimeZoneHelper conversion and
             * does not touch the session.
             */
            public java.util.Date getFechaInicio() throws InvalidRequest{ 
                return (java.util.Date) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsFechaInicio() {
                try {
                    return getFechaInicio()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodServEjec() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsCodServEjec() {
                try {
                    return getCodServEjec()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 4 is the last field. It is a String returned unchanged.
             */
            public java.lang.String getCodUsuario() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsCodUsuario() {
                try {
                    return getCodUsuario()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable ListaInfFinal.DatosInforme records at complex offset 0.
     */
    public static class ListaInfFinal extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaInfFinal(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosInforme()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaInfFinal() {
            this("ListaInfFinal", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * existsDatosInforme below relies on this count; zero means no records.
         */
        public int getDatosInformeCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosInforme getDatosInforme(int index) throws InvalidRequest{ 
            return (DatosInforme) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosInforme() {
            try {
                return getDatosInformeCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Three fields, each built with a third argument of true. ListaInfFinalOtMov.DatosInforme
         * declares the same three names without that argument, so the two record classes are built
         * differently even though their getters match.
         */
        public static class DatosInforme extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosInforme(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0 as Long, id_secuencial_elementos 1 as String, informeFinal 2 as
                // String.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_String("id_secuencial_elementos", "", true),
                    new ExchangeVariable_String("informeFinal", "", true)
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosInforme() {
                this("DatosInforme", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Returns a String here. ListaDatosInspeccMtl.DatosInspeccion declares a field of the
             * same name as Long, so callers must not assume the two share a type.
             */
            public java.lang.String getIdSecuencialElementos() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return getIdSecuencialElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getInformeFinal() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsInformeFinal() {
                try {
                    return getInformeFinal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable OtParte records at complex offset 0.
     */
    public static class ListaOtPartes extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaOtPartes(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new OtParte()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaOtPartes() {
            this("ListaOtPartes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Bounds the index for getOtParte: valid indexes run from 0 to this value minus 1.
         */
        public int getOtParteCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public OtParte getOtParte(int index) throws InvalidRequest{ 
            return (OtParte) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsOtParte() {
            try {
                return getOtParteCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Ten fields: three Long ids, one DateTime, two String codes and four Doubles. getFecParte
         * is the only getter here that needs the session.
         */
        public static class OtParte extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected OtParte(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_sec_elementos 0, id_sec_inventario 1, id_ot 2, fec_parte 3, tipo_con
                // 4, cod_concepto 5, unidades 6, hombres 7, imp_uni 8, imp_total 9. The first six
                // are built with a third argument of true; the Doubles are not.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_sec_elementos", "", true),
                    new ExchangeVariable_Long("id_sec_inventario", "", true),
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_DateTime("fec_parte", "", true),
                    new ExchangeVariable_String("tipo_con", "", true),
                    new ExchangeVariable_String("cod_concepto", "", true),
                    new ExchangeVariable_Double("unidades", ""),
                    new ExchangeVariable_Double("hombres", ""),
                    new ExchangeVariable_Double("imp_uni", ""),
                    new ExchangeVariable_Double("imp_total", "")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public OtParte() {
                this("OtParte", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Returns a Long here. ListaOtMedidas.Medida and ListaSolicitudes.Solicitud declare
             * id_sec_elementos as String, so the same name has a different type depending on the
             * record.
             */
            public java.lang.Long getIdSecElementos() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecElementos() {
                try {
                    return getIdSecElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Long at slot 1. ListaSolicitudes.Solicitud holds id_sec_inventario as a String.
             */
            public java.lang.Long getIdSecInventario() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecInventario() {
                try {
                    return getIdSecInventario()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * fec_parte is a DateTime, so it is converted to server time with the current thread's
             * session user.
             */
            public java.util.Date getFecParte() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFecParte() {
                try {
                    return getFecParte()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getTipoCon() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsTipoCon() {
                try {
                    return getTipoCon()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodConcepto() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
            }

            public boolean existsCodConcepto() {
                try {
                    return getCodConcepto()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slots 6 to 9 are Doubles cast directly, with null passed through as null.
             */
            public java.lang.Double getUnidades() throws InvalidRequest{ 
                return (java.lang.Double) readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
            }

            public boolean existsUnidades() {
                try {
                    return getUnidades()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Double getHombres() throws InvalidRequest{ 
                return (java.lang.Double) readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
            }

            public boolean existsHombres() {
                try {
                    return getHombres()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Double getImpUni() throws InvalidRequest{ 
                return (java.lang.Double) readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
            }

            public boolean existsImpUni() {
                try {
                    return getImpUni()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * imp_total is read as its own field at slot 9. Nothing in this class computes it from
             * unidades or imp_uni.
             */
            public java.lang.Double getImpTotal() throws InvalidRequest{ 
                return (java.lang.Double) readFieldValue(simpleDefinitions[9 + initialSimpleDefinition], false);
            }

            public boolean existsImpTotal() {
                try {
                    return getImpTotal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable Medida records at complex offset 0.
     */
    public static class ListaOtMedidas extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaOtMedidas(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new Medida()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaOtMedidas() {
            this("ListaOtMedidas", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of Medida instances; existsMedida reports true only when this is above zero.
         */
        public int getMedidaCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public Medida getMedida(int index) throws InvalidRequest{ 
            return (Medida) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsMedida() {
            try {
                return getMedidaCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Twelve fields. Only fecha is DateTime and converted through the session. The rest are
         * Longs, Strings and one Double, all returned as read.
         */
        public static class Medida extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected Medida(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0, cod_medida 1, des_medida 2, id_sec_elementos 3, valor_num 4,
                // fecha 5, observaciones 6, flg_cod_barras 7, flg_chip_leido 8, flg_ot_ntc_gen 9,
                // flg_ot_ntc_act 10, flg_manual 11. The last three descriptions say: value 0 turns
                // off generating the maintenance notice; value 1 means the condition to generate
                // it was met; the notice was activated manually.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_String("cod_medida", "", true),
                    new ExchangeVariable_String("des_medida", "", true),
                    new ExchangeVariable_String("id_sec_elementos", "", true),
                    new ExchangeVariable_Double("valor_num", ""),
                    new ExchangeVariable_DateTime("fecha", ""),
                    new ExchangeVariable_String("observaciones", ""),
                    new ExchangeVariable_Long("flg_cod_barras", "", true),
                    new ExchangeVariable_Long("flg_chip_leido", "Indica si se ha leido el chip NFC"),
                    new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0"),
                    new ExchangeVariable_Long("flg_ot_ntc_act", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1"),
                    new ExchangeVariable_Long("flg_manual", "Indica si el aviso de mto se ha activado de manera manual")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Medida() {
                this("Medida", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodMedida() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsCodMedida() {
                try {
                    return getCodMedida()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesMedida() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsDesMedida() {
                try {
                    return getDesMedida()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Returns a String here, although OtParte.getIdSecElementos returns Long for a field
             * of the same name.
             */
            public java.lang.String getIdSecElementos() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecElementos() {
                try {
                    return getIdSecElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 4 is the only Double in Medida.
             */
            public java.lang.Double getValorNum() throws InvalidRequest{ 
                return (java.lang.Double) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsValorNum() {
                try {
                    return getValorNum()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 5 is converted with the current thread's session user, so the session must be
             * set before this call or before existsFecha.
             */
            public java.util.Date getFecha() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFecha() {
                try {
                    return getFecha()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getObservaciones() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
            }

            public boolean existsObservaciones() {
                try {
                    return getObservaciones()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getFlgCodBarras() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
            }

            public boolean existsFlgCodBarras() {
                try {
                    return getFlgCodBarras()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 8 is a Long flag whose description says whether the NFC chip was read. It is
             * returned as sent, with no check that it is 0 or 1.
             */
            public java.lang.Long getFlgChipLeido() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
            }

            public boolean existsFlgChipLeido() {
                try {
                    return getFlgChipLeido()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 9. Per its description, a value of 0 turns off generating the maintenance
             * notice. This class only returns the number; acting on it happens elsewhere.
             */
            public java.lang.Long getFlgOtNtcGen() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[9 + initialSimpleDefinition], false);
            }

            public boolean existsFlgOtNtcGen() {
                try {
                    return getFlgOtNtcGen()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 10. Per its description, a value of 1 means the condition for generating the
             * notice was met.
             */
            public java.lang.Long getFlgOtNtcAct() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[10 + initialSimpleDefinition], false);
            }

            public boolean existsFlgOtNtcAct() {
                try {
                    return getFlgOtNtcAct()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 11 is the last Medida field. Its description says the maintenance notice was
             * activated manually.
             */
            public java.lang.Long getFlgManual() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[11 + initialSimpleDefinition], false);
            }

            public boolean existsFlgManual() {
                try {
                    return getFlgManual()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable Solicitud records at complex offset 0.
     */
    public static class ListaSolicitudes extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaSolicitudes(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new Solicitud()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaSolicitudes() {
            this("ListaSolicitudes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of Solicitud instances. Zero makes existsSolicitud return false even when the list
         * itself is present.
         */
        public int getSolicitudCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public Solicitud getSolicitud(int index) throws InvalidRequest{ 
            return (Solicitud) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsSolicitud() {
            try {
                return getSolicitudCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * One request record. It has two DateTime fields, both converted with the current thread's
         * session user.
         */
        public static class Solicitud extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected Solicitud(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Fifteen slots: descripcion 0, id_sec_elementos 1, id_sec_inventario 2,
                // cod_prioridad 3, fecha_deteccion 4, cond_operacion 5, tipo_trabajo 6, contacto
                // 7, serv_ejecutor 8, telefono 9, email 10, cod_sol_mobile 11, nom_pda 12,
                // fecha_solicitud 13, crear_ot 14. Both ids at 1 and 2 are Strings here, unlike in
                // OtParte.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("descripcion", "", true),
                    new ExchangeVariable_String("id_sec_elementos", "", true),
                    new ExchangeVariable_String("id_sec_inventario", ""),
                    new ExchangeVariable_String("cod_prioridad", "", true),
                    new ExchangeVariable_DateTime("fecha_deteccion", "", true),
                    new ExchangeVariable_String("cond_operacion", "", true),
                    new ExchangeVariable_String("tipo_trabajo", "", true),
                    new ExchangeVariable_String("contacto", ""),
                    new ExchangeVariable_String("serv_ejecutor", ""),
                    new ExchangeVariable_String("telefono", ""),
                    new ExchangeVariable_String("email", ""),
                    new ExchangeVariable_String("cod_sol_mobile", ""),
                    new ExchangeVariable_String("nom_pda", ""),
                    new ExchangeVariable_DateTime("fecha_solicitud", ""),
                    new ExchangeVariable_Long("crear_ot", "")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Solicitud() {
                this("Solicitud", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.String getDescripcion() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsDescripcion() {
                try {
                    return getDescripcion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getIdSecElementos() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecElementos() {
                try {
                    return getIdSecElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * A String here, whereas OtParte holds id_sec_inventario as Long.
             */
            public java.lang.String getIdSecInventario() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecInventario() {
                try {
                    return getIdSecInventario()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodPrioridad() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsCodPrioridad() {
                try {
                    return getCodPrioridad()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 4 is one of the two DateTime fields; it needs the thread's session.
             */
            public java.util.Date getFechaDeteccion() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaDeteccion() {
                try {
                    return getFechaDeteccion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCondOperacion() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
            }

            public boolean existsCondOperacion() {
                try {
                    return getCondOperacion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getTipoTrabajo() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
            }

            public boolean existsTipoTrabajo() {
                try {
                    return getTipoTrabajo()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getContacto() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
            }

            public boolean existsContacto() {
                try {
                    return getContacto()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getServEjecutor() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
            }

            public boolean existsServEjecutor() {
                try {
                    return getServEjecutor()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slots 7 to 12 are optional-looking String contact and origin fields returned
             * unchanged; none is built with a third argument.
             */
            public java.lang.String getTelefono() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[9 + initialSimpleDefinition], false);
            }

            public boolean existsTelefono() {
                try {
                    return getTelefono()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getEmail() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[10 + initialSimpleDefinition], false);
            }

            public boolean existsEmail() {
                try {
                    return getEmail()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodSolMobile() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[11 + initialSimpleDefinition], false);
            }

            public boolean existsCodSolMobile() {
                try {
                    return getCodSolMobile()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * A per-record nom_pda String, separate from the root's nombrePDA header; the two are
             * read independently.
             */
            public java.lang.String getNomPda() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[12 + initialSimpleDefinition], false);
            }

            public boolean existsNomPda() {
                try {
                    return getNomPda()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 13 is the second DateTime field, converted the same way as fecha_deteccion.
             */
            public java.util.Date getFechaSolicitud() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[13 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaSolicitud() {
                try {
                    return getFechaSolicitud()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 14 is the last one. A Long returned as sent, with no interpretation of its
             * value in this class.
             */
            public java.lang.Long getCrearOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[14 + initialSimpleDefinition], false);
            }

            public boolean existsCrearOt() {
                try {
                    return getCrearOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable DatosOtMov records at complex offset 0.
     */
    public static class ListaOtsMov extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaOtsMov(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosOtMov()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaOtsMov() {
            this("ListaOtsMov", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of DatosOtMov instances; use it to bound getDatosOtMov.
         */
        public int getDatosOtMovCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosOtMov getDatosOtMov(int index) throws InvalidRequest{ 
            return (DatosOtMov) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosOtMov() {
            try {
                return getDatosOtMovCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Fourteen fields. Several share names with ListaOts.DatosOt but sit at different slots:
         * fechaRealInicio is 1 here and 3 there, and optimist_lock is 3 here and 6 there. Offsets
         * cannot be copied between the two classes.
         */
        public static class DatosOtMov extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosOtMov(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0, fechaRealInicio 1, fechaRealFinal 2, optimist_lock 3,
                // flg_borrado 4, cod_estado 5, fecCancelacion 6, cod_motivo_cancel 7, fecha_fallo
                // 8, id_averia 9, cod_sintoma 10, cod_efecto 11, cod_causa 12, cod_accion 13. Only
                // id_ot and optimist_lock carry a third argument of true.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_DateTime("fechaRealInicio", ""),
                    new ExchangeVariable_DateTime("fechaRealFinal", ""),
                    new ExchangeVariable_Long("optimist_lock", "", true),
                    new ExchangeVariable_String("flg_borrado", ""),
                    new ExchangeVariable_String("cod_estado", ""),
                    new ExchangeVariable_DateTime("fecCancelacion", ""),
                    new ExchangeVariable_String("cod_motivo_cancel", ""),
                    new ExchangeVariable_DateTime("fecha_fallo", ""),
                    new ExchangeVariable_Long("id_averia", ""),
                    new ExchangeVariable_String("cod_sintoma", ""),
                    new ExchangeVariable_String("cod_efecto", ""),
                    new ExchangeVariable_String("cod_causa", ""),
                    new ExchangeVariable_String("cod_accion", "")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosOtMov() {
                this("DatosOtMov", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Four DateTime fields here (offsets 1, 2, 6 and 8) are each converted with the current
             * thread's session user.
             */
            public java.util.Date getFechaRealInicio() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaRealInicio() {
                try {
                    return getFechaRealInicio()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFechaRealFinal() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaRealFinal() {
                try {
                    return getFechaRealFinal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 3 in this record, not 6 as in ListaOts.DatosOt.
             */
            public java.lang.Long getOptimistLock() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getFlgBorrado() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsFlgBorrado() {
                try {
                    return getFlgBorrado()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodEstado() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
            }

            public boolean existsCodEstado() {
                try {
                    return getCodEstado()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 6, converted with the session user like the other three DateTime fields in this
             * record.
             */
            public java.util.Date getFecCancelacion() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFecCancelacion() {
                try {
                    return getFecCancelacion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodMotivoCancel() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
            }

            public boolean existsCodMotivoCancel() {
                try {
                    return getCodMotivoCancel()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 8 is the last DateTime field in this record.
             */
            public java.util.Date getFechaFallo() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaFallo() {
                try {
                    return getFechaFallo()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 9 is a Long; it is the only Long here apart from id_ot and optimist_lock.
             */
            public java.lang.Long getIdAveria() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[9 + initialSimpleDefinition], false);
            }

            public boolean existsIdAveria() {
                try {
                    return getIdAveria()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slots 10 to 13 are four String codes read in the order sintoma, efecto, causa,
             * accion.
             */
            public java.lang.String getCodSintoma() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[10 + initialSimpleDefinition], false);
            }

            public boolean existsCodSintoma() {
                try {
                    return getCodSintoma()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodEfecto() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[11 + initialSimpleDefinition], false);
            }

            public boolean existsCodEfecto() {
                try {
                    return getCodEfecto()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodCausa() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[12 + initialSimpleDefinition], false);
            }

            public boolean existsCodCausa() {
                try {
                    return getCodCausa()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getCodAccion() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[13 + initialSimpleDefinition], false);
            }

            public boolean existsCodAccion() {
                try {
                    return getCodAccion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable ListaInfFinalOtMov.DatosInforme records at complex offset 0. It has the
     * same method names as ListaInfFinal, but its records are a different class.
     */
    public static class ListaInfFinalOtMov extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaInfFinalOtMov(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosInforme()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaInfFinalOtMov() {
            this("ListaInfFinalOtMov", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of this list's DatosInforme instances; zero makes existsDatosInforme false.
         */
        public int getDatosInformeCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosInforme getDatosInforme(int index) throws InvalidRequest{ 
            return (DatosInforme) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosInforme() {
            try {
                return getDatosInformeCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Its three fields have the same names and types as ListaInfFinal.DatosInforme, but they
         * are built without the third argument.
         */
        public static class DatosInforme extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosInforme(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0, id_secuencial_elementos 1, informeFinal 2. Each is built with
                // only a name and an empty description.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", ""),
                    new ExchangeVariable_String("id_secuencial_elementos", ""),
                    new ExchangeVariable_String("informeFinal", "")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosInforme() {
                this("DatosInforme", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getIdSecuencialElementos() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return getIdSecuencialElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getInformeFinal() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsInformeFinal() {
                try {
                    return getInformeFinal()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable DatosInspeccion records at complex offset 0.
     */
    public static class ListaDatosInspeccMtl extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaDatosInspeccMtl(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosInspeccion()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaDatosInspeccMtl() {
            this("ListaDatosInspeccMtl", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of DatosInspeccion instances; it bounds the index for getDatosInspeccion.
         */
        public int getDatosInspeccionCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosInspeccion getDatosInspeccion(int index) throws InvalidRequest{ 
            return (DatosInspeccion) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosInspeccion() {
            try {
                return getDatosInspeccionCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Nine fields: seven Longs, one String and one DateTime. Only getFechaInspeccion needs the
         * session.
         */
        public static class DatosInspeccion extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosInspeccion(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_ot 0, id_reglamento 1, id_secuencial_elementos 2, cod_tipo_actuacion
                // 3, cod_tipo_equipo 4, des_subtipo_equipo 5, resultado 6, fecha_inspeccion 7,
                // flg_gen_ot_cor 8. Every field except des_subtipo_equipo is built with a third
                // argument of true.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_Long("id_reglamento", "", true),
                    new ExchangeVariable_Long("id_secuencial_elementos", "", true),
                    new ExchangeVariable_Long("cod_tipo_actuacion", "", true),
                    new ExchangeVariable_Long("cod_tipo_equipo", "", true),
                    new ExchangeVariable_String("des_subtipo_equipo", ""),
                    new ExchangeVariable_Long("resultado", "", true),
                    new ExchangeVariable_DateTime("fecha_inspeccion", "", true),
                    new ExchangeVariable_Long("flg_gen_ot_cor", "", true)
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosInspeccion() {
                this("DatosInspeccion", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdReglamento() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsIdReglamento() {
                try {
                    return getIdReglamento()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * A Long here, but a String in both DatosInforme classes, which use the same field
             * name.
             */
            public java.lang.Long getIdSecuencialElementos() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return getIdSecuencialElementos()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slots 3 and 4 are codes carried as Long rather than String, unlike most cod_ fields
             * elsewhere in this request.
             */
            public java.lang.Long getCodTipoActuacion() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsCodTipoActuacion() {
                try {
                    return getCodTipoActuacion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getCodTipoEquipo() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsCodTipoEquipo() {
                try {
                    return getCodTipoEquipo()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesSubtipoEquipo() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[5 + initialSimpleDefinition], false);
            }

            public boolean existsDesSubtipoEquipo() {
                try {
                    return getDesSubtipoEquipo()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 6 is a Long returned as sent; no mapping of its values is done here.
             */
            public java.lang.Long getResultado() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[6 + initialSimpleDefinition], false);
            }

            public boolean existsResultado() {
                try {
                    return getResultado()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Converted to server time using the current thread's session user, like the other
             * DateTime getters.
             */
            public java.util.Date getFechaInspeccion() throws InvalidRequest{ 
                java.util.Date return_;
                return_ = (java.util.Date)readFieldValue(simpleDefinitions[7 + initialSimpleDefinition], false);
                
                return_ = CenBdiTimeZoneHelper.getInstance().convertToServerDate(return_, __GuardarDatos__.currentSession().getUser().getId());
                return return_;
            }

            public boolean existsFechaInspeccion() {
                try {
                    return getFechaInspeccion()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 8 is the last field, a Long flag returned as read.
             */
            public java.lang.Long getFlgGenOtCor() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[8 + initialSimpleDefinition], false);
            }

            public boolean existsFlgGenOtCor() {
                try {
                    return getFlgGenOtCor()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

    /**
     * Holds the repeatable DatosTarea records at complex offset 0.
     */
    public static class ListaDatosTareasDocs extends ExchangeStructure3 {

        private int initialComplexDefinition;

        protected ListaDatosTareasDocs(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = {
                new DatosTarea()
            };
            this.initialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ListaDatosTareasDocs() {
            this("ListaDatosTareasDocs", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Count of DatosTarea instances; existsDatosTarea reports true only when it is above zero.
         */
        public int getDatosTareaCount() throws InvalidRequest{
            return readFinalStructureForRead(0 + initialComplexDefinition).readInstanceCount();
        }

        public DatosTarea getDatosTarea(int index) throws InvalidRequest{ 
            return (DatosTarea) readFinalStructureForRead(0 + initialComplexDefinition).readInstance(index + 0);
        }

        public boolean existsDatosTarea() {
            try {
                return getDatosTareaCount() > 0 ;
            }
            catch(InvalidRequest ex) {
                return false;
            }
        }

        /**
         * One task state per document, task number and work order. It has no date fields, so
         * reading it does not depend on the session.
         */
        public static class DatosTarea extends ExchangeStructure3 {

            private int initialSimpleDefinition;

            protected DatosTarea(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // Slots: id_documento 0, num_tarea 1, id_ot 2, is_done 3, comentarios 4. Per the
                // descriptions, is_done true means the task was done and false means it was not.
                // comentarios is the only field built without a third argument.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_documento", "Id del documento", true),
                    new ExchangeVariable_Long("num_tarea", "Id de la tarea", true),
                    new ExchangeVariable_Long("id_ot", "Id de la ot", true),
                    new ExchangeVariable_Boolean("is_done", "true realizada, false no realizada", true),
                    new ExchangeVariable_String("comentarios", "Comentarios de la tarea")
                };
                this.initialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DatosTarea() {
                this("DatosTarea", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public java.lang.Long getIdDocumento() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[0 + initialSimpleDefinition], false);
            }

            public boolean existsIdDocumento() {
                try {
                    return getIdDocumento()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getNumTarea() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[1 + initialSimpleDefinition], false);
            }

            public boolean existsNumTarea() {
                try {
                    return getNumTarea()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdOt() throws InvalidRequest{ 
                return (java.lang.Long) readFieldValue(simpleDefinitions[2 + initialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * The only Boolean in the whole request. Because the wrapper can be null, existsIsDone
             * tells an absent value apart from an explicit false.
             */
            public java.lang.Boolean getIsDone() throws InvalidRequest{ 
                return (java.lang.Boolean) readFieldValue(simpleDefinitions[3 + initialSimpleDefinition], false);
            }

            public boolean existsIsDone() {
                try {
                    return getIsDone()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Slot 4 is the last field, a free-text String returned unchanged.
             */
            public java.lang.String getComentarios() throws InvalidRequest{ 
                return (java.lang.String) readFieldValue(simpleDefinitions[4 + initialSimpleDefinition], false);
            }

            public boolean existsComentarios() {
                try {
                    return getComentarios()!=null;
                }
                catch(InvalidRequest ex) {
                    return false;
                }
            }

        }

    }

}
