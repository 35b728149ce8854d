/*
 * Declares the input of the CenBdiComunNewModifySearches request and the exchange structures that
 * read it: a root structure holding one busqueda record and one datos_list, and the list holds
 * repeated datos entries. Each structure's protected constructor registers its field or child
 * definitions with the base class and keeps the start index that call returns. The typed getters
 * then read values back at that index plus a fixed offset. The exists methods turn an
 * InvalidRequest from a getter into false, so callers can probe optional parts before reading
 * them.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * 
 * Parametros de entrada de CenBdiComunNewModifySearches
 * 
 */
public interface ICenBdiComunNewModifySearchesRequest extends Request, IValidable {
    /**
     * Implementations expose the single busqueda record; the getter throws InvalidRequest when it
     * cannot be read, while existsBusqueda reports false in that case instead.
     */
    public Busqueda getBusqueda() throws InvalidRequest;
    public boolean existsBusqueda();
    /**
     * Same pattern for the datos_list container, whose individual entries are then read through
     * DatosList.getDatos.
     */
    public DatosList getDatosList() throws InvalidRequest;
    public boolean existsDatosList();
    public static class __CenBdiComunNewModifySearches__ extends ExchangeStructure3 {
        /**
         * Index at which this structure's child definitions begin in the base class's complex
         * list; the getters add offsets 0 and 1 to it.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session value is shared by every instance of this class, and writeSession
         * below replaces it for all of them, not just the receiver.
         */
        static Session SESSION = new Session() { @Override protected Session initialValue() { return new Session(); }  };
        protected __CenBdiComunNewModifySearches__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array order fixes the offsets used by the getters, Busqueda at +0 and DatosList at
            // +1, so reordering entries here means changing those offsets too.
            ExchangeStructure[] arrCmxDefinitions = 
            {
                new Busqueda(),
                new DatosList()
            };
            // Keeps the start index returned when the children are appended; for example, if it
            // returns 2, getBusqueda reads slot 2 and getDatosList reads slot 3.
            this.nInitialComplexDefinition = appendComplexDefinitions(arrCmxDefinitions);
        }
        public __CenBdiComunNewModifySearches__() {
            this("CenBdiComunNewModifySearches", false, false);
            // The arranger is attached only in this public constructor, after the definitions
            // exist, so instances built through the protected constructor get none from this
            // class.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        void writeSession(Session session) {
            this.SESSION = session;
        }
        Session readSession() {
            return this.SESSION;
        }
        public Busqueda getBusqueda() throws InvalidRequest {
            // Busqueda is built with bRepeatable false, so only its first instance, index 0, is
            // read.
            return ((Busqueda)
                readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0));
        }
        public boolean existsBusqueda() {
            try {
                // A null instance and a failed read both give false.
                return (getBusqueda() != null);
            } catch (InvalidRequest err) {
                return false;
            }
        }
        public DatosList getDatosList() throws InvalidRequest {
            return ((DatosList)
                readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0));
        }
        public boolean existsDatosList() {
            try {
                return (getDatosList() != null);
            } catch (InvalidRequest err) {
                return false;
            }
        }
    }
    /**
     * Estructura que describe el tipo Busqueda
     */
    public static class Busqueda extends ExchangeStructure3 {
        /**
         * Start of this record's seven field definitions; each getter adds its own position in the
         * array below.
         */
        private int nInitialSimpleDefinition;
        protected Busqueda(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Position in this array is the offset each getter uses: type 0, id_filtr_filtrado 1,
            // optimist_lock 2, cod_pantalla 3, des_filtrado 4, privado 5, user_asignada 6.
            ExchangeVariable[] arrSplDefinitions = 
            {
                new ExchangeVariable_String("type", "Tipo de operacion I insert, U update", true),
                new ExchangeVariable_Long("id_filtr_filtrado", "Id de CENBDT_FILTR_FILTRADOS, para Update"),
                new ExchangeVariable_Long("optimist_lock", "Optimist lock, para Update"),
                new ExchangeVariable_String("cod_pantalla", "Codigo de la pantalla", true),
                new ExchangeVariable_String("des_filtrado", "Nombre de la busqueda", true),
                new ExchangeVariable_Long("privado", "Indica si es una busqueda privada o publica. 1/0", true),
                new ExchangeVariable_Long("user_asignada", "Indica el usuario que la tiene asignada por defecto")
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(arrSplDefinitions);
        }
        public Busqueda() {
            this("busqueda", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Tipo: String
         * Tipo de operacion I insert, U update
         */
        public String getType() throws InvalidRequest {
            return ((String)
                readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false));
        }
        public boolean existsType() {
            try {
                return (getType() != null);
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: long
         * Id de CENBDT_FILTR_FILTRADOS, para Update
         */
        public long getIdFiltrFiltrado() throws InvalidRequest {
            // The result is cast to Long and then unboxed to the primitive return type; by its
            // description this id applies to updates.
            return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], true));
        }
        public boolean existsIdFiltrFiltrado() {
            try {
                // A primitive cannot be compared with null, so presence here means only that the
                // getter completed without InvalidRequest.
                getIdFiltrFiltrado();
                return true;
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: long
         * Optimist lock, para Update
         */
        public long getOptimistLock() throws InvalidRequest {
            // Optimistic lock value, described as used for updates; it is read at offset 2 with
            // the same primitive handling as the id.
            return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], true));
        }
        public boolean existsOptimistLock() {
            try {
                getOptimistLock();
                return true;
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: String
         * Codigo de la pantalla
         */
        public String getCodPantalla() throws InvalidRequest {
            return ((String)
                readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3], false));
        }
        public boolean existsCodPantalla() {
            try {
                return (getCodPantalla() != null);
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: String
         * Nombre de la busqueda
         */
        public String getDesFiltrado() throws InvalidRequest {
            return ((String)
                readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4], false));
        }
        public boolean existsDesFiltrado() {
            try {
                return (getDesFiltrado() != null);
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: long
         * Indica si es una busqueda privada o publica. 1/0
         */
        public long getPrivado() throws InvalidRequest {
            // Described as 1 for private and 0 for public; the code itself does not limit the
            // value to those two.
            return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5], true));
        }
        public boolean existsPrivado() {
            try {
                getPrivado();
                return true;
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * Tipo: long
         * Indica el usuario que la tiene asignada por defecto
         */
        public long getUserAsignada() throws InvalidRequest {
            // Read at offset 6, the last field of the record, with the same primitive unboxing as
            // the other long getters.
            return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6], true));
        }
        public boolean existsUserAsignada() {
            try {
                getUserAsignada();
                return true;
            } catch (InvalidRequest err) {
                return false;
            }
        }
    }
    public static class DatosList extends ExchangeStructure3 {
        /**
         * Start index of the single Datos child definition in the base class's complex list.
         */
        private int nInitialComplexDefinition;
        protected DatosList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] arrCmxDefinitions = 
            {
                new Datos()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(arrCmxDefinitions);
        }
        public DatosList() {
            this("datos_list", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        public int getDatosCount() throws InvalidRequest {
            // Number of datos entries received; this and getDatos go through the same child slot,
            // so valid indexes run from 0 to the count minus 1.
            return readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
        }
        public Datos getDatos(int nIndex) throws InvalidRequest {
            // Unlike getBusqueda, the caller supplies the instance index, because Datos is
            // repeatable.
            return ((Datos)
                readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(nIndex));
        }
        public boolean existsDatos() {
            try {
                // An empty list and a failed read both give false, so true means at least one
                // entry is present.
                return (getDatosCount()>0);
            } catch (InvalidRequest err) {
                return false;
            }
        }
        /**
         * One criterion entry: a criterion code, plus a text value and a numeric value for it,
         * read at offsets 0, 1 and 2.
         */
        public static class Datos extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] arrSplDefinitions = 
                {
                    new ExchangeVariable_String("cod_filtr_criterio", "codigo para obtener id de CENBDT_FILTR_CRITERIOS", true),
                    new ExchangeVariable_String("valor", "valor para CENBDT_FILTRADOS_CRIT_VALOR"),
                    new ExchangeVariable_Long("valor_num", "valor num para CENBDT_FILTRADOS_CRIT_VALOR")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(arrSplDefinitions);
            }
            public Datos() {
                // bRepeatable is true only here, which is what lets DatosList hold several entries
                // and index them.
                this("datos", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Tipo: String
             * codigo para obtener id de CENBDT_FILTR_CRITERIOS
             */
            public String getCodFiltrCriterio() throws InvalidRequest {
                return ((String)
                    readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false));
            }
            public boolean existsCodFiltrCriterio() {
                try {
                    return (getCodFiltrCriterio() != null);
                } catch (InvalidRequest err) {
                    return false;
                }
            }
            /**
             * Tipo: String
             * valor para CENBDT_FILTRADOS_CRIT_VALOR
             */
            public String getValor() throws InvalidRequest {
                return ((String)
                    readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false));
            }
            public boolean existsValor() {
                try {
                    return (getValor() != null);
                } catch (InvalidRequest err) {
                    return false;
                }
            }
            /**
             * Tipo: Long
             * valor num para CENBDT_FILTRADOS_CRIT_VALOR
             */
            public Long getValorNum() throws InvalidRequest {
                // Unlike the long getters on Busqueda, this returns a boxed Long and passes the
                // false flag, so existsValorNum can treat a null result as absent.
                return ((Long)
                    readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2], false));
            }
            public boolean existsValorNum() {
                try {
                    return (getValorNum() != null);
                } catch (InvalidRequest err) {
                    return false;
                }
            }
        }
    }
}
