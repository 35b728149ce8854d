/*
 * Models the incoming data of a personal-record insert request as nested exchange structures, each
 * with typed read accessors. The interface lists the accessors for three sections, and the nested
 * class __CenmanPersonalInsert__ declares matching methods. Each structure's protected constructor
 * registers its child definitions with the base class and keeps the returned index. Each getter
 * then reads a child at that index plus a fixed offset. The public no-arg constructors delegate
 * with an element name and two flags, then install a StructureArrangerNudeImpl2. Each exists
 * method turns a null result or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;

/**
 * Contract for reading the insert request: three sections, each with a getter that may throw
 * InvalidRequest and an exists method that returns a plain boolean instead.
 */
public interface ICenmanPersonalInsertRequest extends isf.servlets.Request, IValidable {
    public CenmanPersonal getCenmanPersonal() throws InvalidRequest;

    public boolean existsCenmanPersonal();

    public CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest;

    public boolean existsCenmanPersonalNodos();

    public CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest;

    public boolean existsCenmanPersSustitutos();

    /**
     * Top-level structure named "cenman_personalInsert". It holds the personal data, the node list
     * and the substitute list as three complex definitions in that order.
     */
    public static class __CenmanPersonalInsert__ extends isf.servlets.ExchangeStructure3 {
        /**
         * Base index returned by appendComplexDefinitions. The section getters add 0, 1 and 2 to
         * it, so it must be set before any getter runs.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session reference is shared by every instance of this class, and
         * writeSession on any instance changes what all of them read.
         */
        static isf.servlets.Session SESSION;

        static {
            // The anonymous subclass overrides initialValue to return a new plain Session, so the
            // stored object differs from the values it produces.
            SESSION = new isf.servlets.Session() {
                @Override
                protected isf.servlets.Session initialValue() {
                    return new isf.servlets.Session();
                }
            };
        }

        protected __CenmanPersonalInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the offsets used below: CenmanPersonal at +0,
            // CenmanPersonalNodos at +1, CenmanPersSustitutos at +2. Reordering it without
            // changing the getters makes each cast fail or return the wrong section.
            isf.servlets.ExchangeStructure[] complexDefinitions = {
                    new CenmanPersonal(),
                    new CenmanPersonalNodos(),
                    new CenmanPersSustitutos()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Both flags are passed as false. The arranger is installed only after the delegated
         * constructor has appended the three definitions.
         */
        public __CenmanPersonalInsert__() {
            this("cenman_personalInsert", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the shared static field rather than a per-instance value, so later readSession
         * calls on any instance return this session.
         */
        void writeSession(isf.servlets.Session session) {
            SESSION = session;
        }

        isf.servlets.Session readSession() {
            return SESSION;
        }


        /**
         * Reads instance 0 of the definition at base + 0. For example, with a base index of 4 this
         * reads definition 4, and the cast assumes it is the CenmanPersonal registered first.
         */
        public CenmanPersonal getCenmanPersonal() throws InvalidRequest {
            return (CenmanPersonal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Collapses two cases into false: the section read back as null, or reading it threw
         * InvalidRequest. Callers that need the reason must call the getter themselves.
         */
        public boolean existsCenmanPersonal() {
            try {
                return getCenmanPersonal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Offset 1 matches CenmanPersonalNodos, the second entry of the definition array. Only
         * instance 0 is read, so this section is treated as single.
         */
        public CenmanPersonalNodos getCenmanPersonalNodos() throws InvalidRequest {
            return (CenmanPersonalNodos) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public boolean existsCenmanPersonalNodos() {
            try {
                return getCenmanPersonalNodos() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Offset 2 matches the third array entry. Like the other two sections, it is read as one
         * instance.
         */
        public CenmanPersSustitutos getCenmanPersSustitutos() throws InvalidRequest {
            return (CenmanPersSustitutos) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public boolean existsCenmanPersSustitutos() {
            try {
                return getCenmanPersSustitutos() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }

    /**
     * Flat structure "cenman_personal" of 22 simple fields: twelve codes, text and numbers, then
     * ten Boolean flags. Each field is read by its position in the definition array.
     */
    public static class CenmanPersonal extends isf.servlets.ExchangeStructure3 {
        /**
         * Index of the first simple definition appended by this structure. Every getter adds its
         * field's array position, from 0 to 21.
         */
        private int nInitialSimpleDefinition;

        protected CenmanPersonal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Array position is the offset each getter uses. For example, "dni" sits at position
            // 8, and getDni reads simpleDefinitions[base + 8]. Inserting a field in the middle
            // shifts every later position, so the matching getters would need new offsets. Six
            // String variables, from cod_personal to cod_servicio but not the contratista and
            // equipment fields, pass a third argument of true.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {
                    new isf.servlets.ExchangeVariable_String("cod_personal", "COD_PERSONAL", true),
                    new isf.servlets.ExchangeVariable_String("nombre", "NOMBRE", true),
                    new isf.servlets.ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA"),
                    new isf.servlets.ExchangeVariable_String("cod_equip_tbjo", "COD_EQUIP_TBJO"),
                    new isf.servlets.ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),
                    new isf.servlets.ExchangeVariable_String("cod_estado", "COD_ESTADO", true),
                    new isf.servlets.ExchangeVariable_String("cod_amb_pers", "COD_AMB_PERS", true),
                    new isf.servlets.ExchangeVariable_String("cod_servicio", "COD_SERV_EJEC", true),
                    new isf.servlets.ExchangeVariable_String("dni", "DNI"),
                    new isf.servlets.ExchangeVariable_String("observaciones", "OBSERVACIONES"),
                    new isf.servlets.ExchangeVariable_Long("id_tipo_tbjo", "ID_TIPO_TBJO"),
                    new isf.servlets.ExchangeVariable_String("zona", "ZONA"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_soldador", "FLAG SOLDADOR"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_administrador", "FLAG ADMINISTRADOR"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_pda", "FLAG PDA"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_gest_doc_25k", "Flag gesti\u00f3n 25k"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_mod_ot", "Flag gesti\u00f3n modificar ot"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_supervisor", "Flag supervisor"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_jefe_taller", "Flag jefe de taller"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_jefe_trab_resp", "Flag jefe trabajo responsable"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_empresa_ext", "Flag empresa externa"),
                    new isf.servlets.ExchangeVariable_Boolean("flg_supervisor_pci", "Flag supervisor pci")
            };
            // Records where this structure's fields start in the inherited simpleDefinitions
            // array. This is needed because the getters index that shared array, not the local
            // one.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenmanPersonal() {
            // Single, non-mandatory structure: both flags are false.
            this("cenman_personal", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        public String getCodPersonal() throws InvalidRequest {
            // The String cast must match the ExchangeVariable_String registered at position 0. A
            // different variable type there would throw ClassCastException, which the exists
            // method does not catch.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Returns false when the value is null or the read throws InvalidRequest. Any non-null
         * string, even an empty one, counts as present.
         */
        public boolean existsCodPersonal() {
            try {
                return getCodPersonal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getNombre() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public boolean existsNombre() {
            try {
                return getNombre() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 2 is an ExchangeVariable_Long, so the value comes back as a boxed Long and may
         * be null.
         */
        public Long getCodContratista() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public boolean existsCodContratista() {
            try {
                return getCodContratista() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getCodEquipTbjo() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public boolean existsCodEquipTbjo() {
            try {
                return getCodEquipTbjo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getCodCategoria() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public boolean existsCodCategoria() {
            try {
                return getCodCategoria() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getCodEstado() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public boolean existsCodEstado() {
            try {
                return getCodEstado() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getCodAmbPers() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }

        public boolean existsCodAmbPers() {
            try {
                return getCodAmbPers() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 7 is declared as "cod_servicio" with the second label "COD_SERV_EJEC". The
         * method follows the first name, so searching by the second label will not find this
         * getter.
         */
        public String getCodServicio() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
        }

        public boolean existsCodServicio() {
            try {
                return getCodServicio() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getDni() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
        }

        public boolean existsDni() {
            try {
                return getDni() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getObservaciones() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
        }

        public boolean existsObservaciones() {
            try {
                return getObservaciones() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 10 is the second Long in the array, after cod_contratista at 2.
         */
        public Long getIdTipoTbjo() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
        }

        public boolean existsIdTipoTbjo() {
            try {
                return getIdTipoTbjo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public String getZona() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
        }

        public boolean existsZona() {
            try {
                return getZona() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flags come back as boxed Boolean. A flag sent as false still makes existsFlgSoldador
         * return true, since only null or an InvalidRequest gives false.
         */
        public Boolean getFlgSoldador() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
        }

        public boolean existsFlgSoldador() {
            try {
                return getFlgSoldador() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgAdministrador() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
        }

        public boolean existsFlgAdministrador() {
            try {
                return getFlgAdministrador() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgPda() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
        }

        public boolean existsFlgPda() {
            try {
                return getFlgPda() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 15 is declared "flg_gest_doc_25k", and the method name drops the underscores.
         */
        public Boolean getFlgGestDoc25k() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
        }

        public boolean existsFlgGestDoc25k() {
            try {
                return getFlgGestDoc25k() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgModOt() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
        }

        public boolean existsFlgModOt() {
            try {
                return getFlgModOt() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgSupervisor() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
        }

        public boolean existsFlgSupervisor() {
            try {
                return getFlgSupervisor() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgJefeTaller() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
        }

        public boolean existsFlgJefeTaller() {
            try {
                return getFlgJefeTaller() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgJefeTrabResp() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
        }

        public boolean existsFlgJefeTrabResp() {
            try {
                return getFlgJefeTrabResp() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        public Boolean getFlgEmpresaExt() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
        }

        public boolean existsFlgEmpresaExt() {
            try {
                return getFlgEmpresaExt() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 21 is the last entry of the 22-element array. A getter for a new field appended
         * at the end would use offset 22.
         */
        public Boolean getFlgSupervisorPci() throws InvalidRequest {
            return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
        }

        public boolean existsFlgSupervisorPci() {
            try {
                return getFlgSupervisorPci() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }

    /**
     * Wrapper "cenman_personal_nodos" around one complex definition, Nodo. That definition is read
     * as a list of instances instead of as a single one.
     */
    public static class CenmanPersonalNodos extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected CenmanPersonalNodos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = {
                    new Nodo()
            };
            // Nodo is the only complex definition here, so every accessor uses offset 0 from this
            // base index.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public CenmanPersonalNodos() {
            this("cenman_personal_nodos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Returns the number of Nodo instances read, taken from readInstanceCount on the
         * definition at base + 0.
         */
        public int getNodoCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Reads the n-th Nodo instance. Pair it with getNodoCount to walk the list, for example n
         * = 0, 1, 2 when the count is 3.
         */
        public Nodo getNodo(int n) throws InvalidRequest {
            return (Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Tests the count rather than null, so an empty list gives false. A failing read also
         * gives false.
         */
        public boolean existsNodo() {
            try {
                return getNodoCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * One list entry carrying a single Long, id_secuencial_elementos.
         */
        public static class Nodo extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The single Long variable passes a third argument of true, like the six marked
                // String fields of CenmanPersonal.
                isf.servlets.ExchangeVariable[] simpleDefinitions = {
                        new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Nodo() {
                // Unlike the sections above, this passes true for both flags: the element "nodo"
                // is declared repeatable and mandatory.
                this("nodo", true, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }


            /**
             * Offset 0 is the only simple field of Nodo.
             */
            public Long getIdSecuencialElementos() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return getIdSecuencialElementos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }
        }
    }

    /**
     * Wrapper "cenman_pers_sustitutos" around one repeatable PersSustituto definition, read as a
     * list in the same way as CenmanPersonalNodos.
     */
    public static class CenmanPersSustitutos extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected CenmanPersSustitutos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = {
                    new PersSustituto()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public CenmanPersSustitutos() {
            this("cenman_pers_sustitutos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of PersSustituto entries, from the definition at base + 0.
         */
        public int getPersSustitutoCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Returns the n-th PersSustituto. Use it together with getPersSustitutoCount.
         */
        public PersSustituto getPersSustituto(int n) throws InvalidRequest {
            return (PersSustituto) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Gives true only when at least one substitute entry was read. A count of 0 or an
         * InvalidRequest gives false.
         */
        public boolean existsPersSustituto() {
            try {
                return getPersSustitutoCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * One substitute pair: id_personal at offset 0 and id_personal_sust at offset 1, both
         * Long.
         */
        public static class PersSustituto extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected PersSustituto(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeVariable[] simpleDefinitions = {
                        new isf.servlets.ExchangeVariable_Long("id_personal", ""),
                        new isf.servlets.ExchangeVariable_Long("id_personal_sust", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public PersSustituto() {
                // Repeatable but not mandatory (true, false), so zero entries is a valid list.
                // This differs from Nodo, which passes true for both.
                this("pers_sustituto", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }


            /**
             * Reads offset 0, the first Long of the pair, as a possibly null Long.
             */
            public Long getIdPersonal() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdPersonal() {
                try {
                    return getIdPersonal() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Reads offset 1, the second Long. Swapping the two entries in the definition array
             * would swap what these two getters return.
             */
            public Long getIdPersonalSust() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdPersonalSust() {
                try {
                    return getIdPersonalSust() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }
        }
    }
}
