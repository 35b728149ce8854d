/*
 * Describes the input of an insert request as a tree of named exchange structures and typed
 * variables, and gives typed read access to every value in it. The root structure
 * cenman_EmOrdenTrabajoInsert holds one InsertGlobal, which holds the OrdenTrabajo header and ten
 * further children: OTTareas, OTElementos, OTParadas, OTAverias, OTEstados, OTIncidence,
 * OTagrupacion, OTasociacion, SolicitudesAsociadas and Email. Each constructor appends its child
 * definitions in a fixed array order and keeps the base index that the append call returns. Every
 * getter adds a fixed offset to that base, so array order and getter offsets must change together.
 * Each exists method wraps a getter and turns a null result or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request contract that also extends Request and IValidable, and exposes only the root
 * InsertGlobal. The nested __CenmanEmOrdenTrabajoInsert__ class has methods with the same two
 * signatures, and its exists method turns an InvalidRequest into false.
 */
public interface ICenmanEmOrdenTrabajoInsertRequest extends Request, IValidable {


    /**
     * Declared to throw the checked InvalidRequest, so every caller must catch or declare it;
     * existsInsertGlobal is declared without a throws clause.
     */
    public InsertGlobal getInsertGlobal() throws InvalidRequest;

    /**
     * Has no throws clause, so an implementation has to absorb InvalidRequest itself rather than
     * pass it to the caller.
     */
    public boolean existsInsertGlobal();

    /**
     * Root structure named cenman_EmOrdenTrabajoInsert, neither repeatable nor mandatory, whose
     * one complex child is InsertGlobal. It also keeps a Session field that is read and replaced
     * through the package-private readSession and writeSession.
     */
    class __CenmanEmOrdenTrabajoInsert__ extends ExchangeStructure3 {

        /**
         * Base index returned by appendComplexDefinitions in the protected constructor;
         * getInsertGlobal adds offset 0 to it, so it must be set before any getter runs.
         */
        private int nInitialComplexDefinition;

        /**
         * Held by each instance, so concurrent requests do not share it. The anonymous subclass
         * only overrides initialValue.
         */
        Session SESSION = new Session() {
            // Each call returns a new plain Session, not another instance of this anonymous
            // subclass.
            protected Session initialValue() {
                return new Session();
            }

        };

        /**
         * The order of the complex definition array fixes the offsets the getters use, so
         * InsertGlobal must stay at position 0. Only the public no-arg constructor writes an
         * arranger, so a subclass that calls this constructor directly gets none from here.
         */
        protected __CenmanEmOrdenTrabajoInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new InsertGlobal()
            };

            // With a returned base of 0, getInsertGlobal reads definition 0 + 0 = 0; with a base
            // of 4 it reads definition 4.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        /**
         * Uses the fixed name cenman_EmOrdenTrabajoInsert with both flags false, then attaches a
         * StructureArrangerNudeImpl2 bound to this instance.
         */
        public __CenmanEmOrdenTrabajoInsert__() {
            this("cenman_EmOrdenTrabajoInsert", false, false);
            // Runs after this(...) returns, so the arranger is created only once the InsertGlobal
            // definition has been appended.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces this instance's session only.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        /**
         * Returns this instance's session.
         */
        Session readSession() {
            return SESSION;
        }

        /**
         * Reads the definition at base + 0 and takes instance 0. InsertGlobal is built
         * non-repeatable, so no other instance index is used. A failed cast raises
         * ClassCastException, which is unchecked and is not caught by existsInsertGlobal.
         */
        public InsertGlobal getInsertGlobal()
                throws InvalidRequest {
            return (InsertGlobal) ((InsertGlobal) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(0));
        }

        /**
         * Returns true only when getInsertGlobal gives a non-null value. An InvalidRequest is
         * swallowed and reported as false, so a caller cannot tell an absent InsertGlobal from one
         * whose read failed.
         */
        public boolean existsInsertGlobal() {
            try {
                return (getInsertGlobal() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

    }


    /**
     * Second level of the tree, named InsertGlobal: a non-repeatable container with eleven complex
     * children and no simple variables of its own. Each getter below reads one child at the
     * position that child holds in the constructor's array.
     */
    class InsertGlobal extends ExchangeStructure3 {

        /**
         * The array order is the contract: OrdenTrabajo at 0 through Email at 10, matching the
         * offsets 0 to 10 added in the getters. Adding a child anywhere but the end shifts every
         * later offset and makes the casts fail or return the wrong child.
         */
        protected InsertGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new OrdenTrabajo(),
                    new OTTareas(),
                    new OTElementos(),
                    new OTParadas(),
                    new OTAverias(),
                    new OTEstados(),
                    new OTIncidence(),
                    new OTagrupacion(),
                    new OTasociacion(),
                    new SolicitudesAsociadas(),
                    new Email()
            };

            // Keeps the base index. With a base of 2, for example, getOTEstados reads 2 + 5 = 7
            // and getEmail reads 2 + 10 = 12.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        /**
         * Public constructor used inside the root's definition array; name InsertGlobal, not
         * repeatable, not mandatory, followed by its own arranger.
         */
        public InsertGlobal() {
            this("InsertGlobal", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Declared after the constructors but without an initializer, so the value assigned in the
         * constructor body is the one the getters see.
         */
        private int nInitialComplexDefinition;

        /**
         * Offset 0, instance 0: the single OrdenTrabajo header, the first entry of the
         * constructor's array.
         */
        public OrdenTrabajo getOrdenTrabajo()
                throws InvalidRequest {
            return (OrdenTrabajo) ((OrdenTrabajo) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(0));
        }

        /**
         * False both when no header was read and when reading it raised InvalidRequest; other
         * exceptions still propagate.
         */
        public boolean existsOrdenTrabajo() {
            try {
                return (getOrdenTrabajo() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 1: the OTTareas container, read as its instance 0; the repeatable tarea entries
         * are reached through the returned object.
         */
        public OTTareas getOTTareas()
                throws InvalidRequest {
            return (OTTareas) ((OTTareas) this.readFinalStructureForRead((this.nInitialComplexDefinition + 1)).readInstance(0));
        }

        /**
         * A present but empty OTTareas still gives true here; existsTarea on the returned object
         * tells whether it holds any tarea entries.
         */
        public boolean existsOTTareas() {
            try {
                return (getOTTareas() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 2: the OTElementos container, again instance 0, whose repeatable elemento entries
         * are counted and indexed through it.
         */
        public OTElementos getOTElementos()
                throws InvalidRequest {
            return (OTElementos) ((OTElementos) this.readFinalStructureForRead((this.nInitialComplexDefinition + 2)).readInstance(0));
        }

        /**
         * Tests only the container; a caller that needs elements must go on to existsElemento or
         * getElementoCount.
         */
        public boolean existsOTElementos() {
            try {
                return (getOTElementos() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 3: the OTParadas container; its parada entries carry stop fields that Elemento
         * also carries, but at different offsets.
         */
        public OTParadas getOTParadas()
                throws InvalidRequest {
            return (OTParadas) ((OTParadas) this.readFinalStructureForRead((this.nInitialComplexDefinition + 3)).readInstance(0));
        }

        /**
         * False when the container is absent or the read raised InvalidRequest; it does not look
         * inside for parada entries.
         */
        public boolean existsOTParadas() {
            try {
                return (getOTParadas() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 4: the OTAverias container holding the repeatable averia list.
         */
        public OTAverias getOTAverias()
                throws InvalidRequest {
            return (OTAverias) ((OTAverias) this.readFinalStructureForRead((this.nInitialComplexDefinition + 4)).readInstance(0));
        }

        /**
         * Container check only; an OTAverias with zero averia entries still returns true.
         */
        public boolean existsOTAverias() {
            try {
                return (getOTAverias() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 5: the OTEstados container; the estado entries inside carry their own cod_estado,
         * separate from the header's cod_estado.
         */
        public OTEstados getOTEstados()
                throws InvalidRequest {
            return (OTEstados) ((OTEstados) this.readFinalStructureForRead((this.nInitialComplexDefinition + 5)).readInstance(0));
        }

        /**
         * Container check only; existsEstado on the result tells whether any estado entry exists.
         */
        public boolean existsOTEstados() {
            try {
                return (getOTEstados() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 6: OTIncidence, which with OrdenTrabajo is one of the two children of
         * InsertGlobal that holds simple variables directly instead of a repeatable list.
         */
        public OTIncidence getOTIncidence()
                throws InvalidRequest {
            return (OTIncidence) ((OTIncidence) this.readFinalStructureForRead((this.nInitialComplexDefinition + 6)).readInstance(0));
        }

        /**
         * True when the incidence block itself was read, whether or not any of its four variables
         * carries a value.
         */
        public boolean existsOTIncidence() {
            try {
                return (getOTIncidence() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 7: the OTagrupacion container with its repeatable agrupacion list.
         */
        public OTagrupacion getOTagrupacion()
                throws InvalidRequest {
            return (OTagrupacion) ((OTagrupacion) this.readFinalStructureForRead((this.nInitialComplexDefinition + 7)).readInstance(0));
        }

        /**
         * Container check only; existsAgrupacion on the result tests for entries.
         */
        public boolean existsOTagrupacion() {
            try {
                return (getOTagrupacion() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 8: the OTasociacion container with its repeatable asociacion list.
         */
        public OTasociacion getOTasociacion()
                throws InvalidRequest {
            return (OTasociacion) ((OTasociacion) this.readFinalStructureForRead((this.nInitialComplexDefinition + 8)).readInstance(0));
        }

        /**
         * Container check only; an empty OTasociacion still yields true.
         */
        public boolean existsOTasociacion() {
            try {
                return (getOTasociacion() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 9: the SolicitudesAsociadas container, whose entries are named ListaSolicitudes.
         */
        public SolicitudesAsociadas getSolicitudesAsociadas()
                throws InvalidRequest {
            return (SolicitudesAsociadas) ((SolicitudesAsociadas) this.readFinalStructureForRead((this.nInitialComplexDefinition + 9)).readInstance(0));
        }

        /**
         * Container check only; existsListaSolicitudes on the result tests for entries.
         */
        public boolean existsSolicitudesAsociadas() {
            try {
                return (getSolicitudesAsociadas() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Offset 10, the last position in the array; a new child appended after Email would take
         * offset 11.
         */
        public Email getEmail()
                throws InvalidRequest {
            return (Email) ((Email) this.readFinalStructureForRead((this.nInitialComplexDefinition + 10)).readInstance(0));
        }

        /**
         * True if the email container is present even when it holds no nodo entries; use
         * existsNodo on the result to check for entries.
         */
        public boolean existsEmail() {
            try {
                return (getEmail() != null);
            } catch (InvalidRequest x) {
            }
            return false;
        }

        /**
         * Header of the insert: 49 simple variables of Long, String and Boolean type, each read by
         * a getter whose offset equals its position in the definition array. Six entries are built
         * with an extra true argument: id_planta, des_trabajo, cod_estado, cod_solicitante,
         * cod_prioridad and id_tipo_tbjo.
         */
        public static class OrdenTrabajo extends ExchangeStructure3 {


            /**
             * Offsets 0 to 48 in the getters follow this list entry by entry. Reordering,
             * inserting or removing a definition without renumbering every later getter makes them
             * read the wrong field or fail the cast.
             */
            protected OrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // The fec_*_ts entries are declared as String, so no date parsing happens at this
                // level. flg_descargo, flg_notificacion and flg_gestionar_mobile are Long, while
                // the other flg_ entries here are Boolean.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("num_ot", "Numero de la OT principal. Solo viene si la OT a insertar es auxiliar. Viene el de la OT principal"),
                        new ExchangeVariable_Long("id_nodo_conexion", "Nodo_conexion"),
                        new ExchangeVariable_Long("id_nodo_gestion", "Nodo_gestion"),
                        new ExchangeVariable_Long("id_planta", "Planta", true),
                        new ExchangeVariable_String("des_trabajo", "Descripcion Trabajo", true),
                        new ExchangeVariable_String("des_trabajo_x", "Descripcion Trabajo Ext."),
                        new ExchangeVariable_String("cod_estado", "Codigo Estado", true),
                        new ExchangeVariable_Long("id_secuencial_elementos", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
                        new ExchangeVariable_Long("id_secuencial_inventario", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
                        new ExchangeVariable_Long("id_agrupacion", "Solo viene cuando hay una agrupacion y los 2 anteriores no"),
                        new ExchangeVariable_String("cod_motivo", "Motivo"),
                        new ExchangeVariable_String("cod_solicitante", "Solicitante", true),
                        new ExchangeVariable_Long("id_responsable", "Responsable"),
                        new ExchangeVariable_String("cod_prioridad", "Prioridad", true),
                        new ExchangeVariable_Long("id_solicitud", "Solicitud"),
                        new ExchangeVariable_Long("id_revision", "Codigo de revision"),
                        new ExchangeVariable_Long("id_padre_rev", "Padre de la revision"),
                        new ExchangeVariable_String("cod_servicio_solic", "Servicio Solicitante"),
                        new ExchangeVariable_String("cod_servicio_ejec", "Servicio Ejecutor"),
                        new ExchangeVariable_String("cod_equip_tbjo", "Equipo de Trabajo"),
                        new ExchangeVariable_String("cod_cond_op", "Codicion de operacion"),
                        new ExchangeVariable_Long("id_tipo_tbjo", "Tipo Trabajo", true),
                        new ExchangeVariable_Long("flg_descargo", "Indicador de descargo"),
                        new ExchangeVariable_String("fec_prev_inicio_ts", "Fecha/Hora inicio previsto"),
                        new ExchangeVariable_String("fec_prev_final_ts", "Fecha/Hora previsto final"),
                        new ExchangeVariable_String("fec_real_inicio_ts", "Fecha/Hora real inicio"),
                        new ExchangeVariable_String("fec_real_final_ts", "Fecha/Hora real final"),
                        new ExchangeVariable_Long("cod_contratista", "Codigo Contratista"),
                        new ExchangeVariable_Long("id_pedido", "Codigo Pedido"),
                        new ExchangeVariable_Long("id_cuadro", "Id Cuadro Precios"),
                        new ExchangeVariable_String("tipo_aislam", "Tipo de aislamiento"),
                        new ExchangeVariable_Long("id_reglamento", "Id reglamento"),
                        new ExchangeVariable_String("tipo_actuacion", "Tipo actuacion"),
                        new ExchangeVariable_Boolean("sched_proc", "Indica si el panel desde el que se llamó al insert es el de la agenda de actuaciones, en otro caso se deja a nulo"),
                        new ExchangeVariable_Boolean("flg_averia", "Inidcador de averia"),
                        new ExchangeVariable_Boolean("flg_relevante", "Indicador de relevancia"),
                        new ExchangeVariable_Long("id_proyecto", "Proyecto asociado a la ot"),
                        new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),
                        new ExchangeVariable_Boolean("flg_soldadura", "Indicador de una ot de soldadura"),
                        new ExchangeVariable_Boolean("flg_ot_correctora", "Indicador de una ot de correctivo creada en los datos reglamentarios de una OT"),
                        new ExchangeVariable_Long("id_ot_princ_correctiva", "Id de la ot principal desde la cual se generan las OT`s correctivas"),
                        new ExchangeVariable_String("cost_center", "Centro de coste"),
                        new ExchangeVariable_Long("id_accion_mto", "Id de la Accion de Mantenimiento"),
                        new ExchangeVariable_Long("id_iniciativa", "Id de la Iniciativa a asociar"),
                        new ExchangeVariable_Long("flg_notificacion", "Indica si se envía o no correo en el cambio de estado"),
                        new ExchangeVariable_String("cod_atribuible","Codigo atribuible"),
                        new ExchangeVariable_Boolean("gama_automat", "Indicador de gama automática"),
                        new ExchangeVariable_Long("id_usuario_mobile",""),
                        new ExchangeVariable_Long("flg_gestionar_mobile","")
                };

                // Base for all 49 getters. With a base of 0, getGamaAutomat reads
                // simpleDefinitions[46] and getFlgGestionarMobile reads simpleDefinitions[48].
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OrdenTrabajo, not
             * repeatable, not mandatory.
             */
            public OrdenTrabajo() {
                this("OrdenTrabajo", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Set once in the protected constructor; all simple getters of this class add their
             * offset to it.
             */
            private int nInitialSimpleDefinition;

            /**
             * Offset 0. Each getter passes the definition object from simpleDefinitions, together
             * with false, to readFieldValue, and casts the result to the type of that
             * ExchangeVariable, here Long.
             */
            public Long getNumOt()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
            }

            /**
             * Swallows InvalidRequest, so a missing num_ot and a num_ot that failed to read both
             * give false.
             */
            public boolean existsNumOt() {
                try {
                    return (getNumOt() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 1, Long. Changing the definition at position 1 to another ExchangeVariable
             * type without changing this cast raises ClassCastException.
             */
            public Long getIdNodoConexion()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
            }

            /**
             * Null test on getIdNodoConexion; an InvalidRequest gives false.
             */
            public boolean existsIdNodoConexion() {
                try {
                    return (getIdNodoConexion() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 2, Long, the entry right after id_nodo_conexion.
             */
            public Long getIdNodoGestion()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
            }

            public boolean existsIdNodoGestion() {
                try {
                    return (getIdNodoGestion() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 3, Long: id_planta, the first of the six definitions built with the extra
             * true argument.
             */
            public Long getIdPlanta()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
            }

            /**
             * Reports only whether a value was read; the extra argument on the definition is not
             * checked here.
             */
            public boolean existsIdPlanta() {
                try {
                    return (getIdPlanta() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 4, String: des_trabajo, which also carries the extra true argument.
             */
            public String getDesTrabajo()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
            }

            public boolean existsDesTrabajo() {
                try {
                    return (getDesTrabajo() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 5, String: des_trabajo_x, a separate field from des_trabajo at offset 4.
             */
            public String getDesTrabajoX()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false));
            }

            public boolean existsDesTrabajoX() {
                try {
                    return (getDesTrabajoX() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 6, String: the header's cod_estado, which carries the extra true argument;
             * Estado entries have their own cod_estado at their offset 0.
             */
            public String getCodEstado()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false));
            }

            public boolean existsCodEstado() {
                try {
                    return (getCodEstado() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 7, Long: id_secuencial_elementos.
             */
            public Long getIdSecuencialElementos()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false));
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return (getIdSecuencialElementos() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 8, Long: id_secuencial_inventario.
             */
            public Long getIdSecuencialInventario()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false));
            }

            public boolean existsIdSecuencialInventario() {
                try {
                    return (getIdSecuencialInventario() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 9, Long: id_agrupacion. The reads at offsets 7, 8 and 9 are independent, and
             * nothing in this class checks which of them are set together, so a caller must
             * combine the three exists methods itself.
             */
            public Long getIdAgrupacion()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 9)], false));
            }

            /**
             * With id_agrupacion present and the two fields above absent, this returns true while
             * existsIdSecuencialElementos and existsIdSecuencialInventario return false.
             */
            public boolean existsIdAgrupacion() {
                try {
                    return (getIdAgrupacion() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 10, String: cod_motivo.
             */
            public String getCodMotivo()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 10)], false));
            }

            public boolean existsCodMotivo() {
                try {
                    return (getCodMotivo() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 11, String: cod_solicitante, built with the extra true argument.
             */
            public String getCodSolicitante()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 11)], false));
            }

            public boolean existsCodSolicitante() {
                try {
                    return (getCodSolicitante() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 12, Long: id_responsable.
             */
            public Long getIdResponsable()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 12)], false));
            }

            public boolean existsIdResponsable() {
                try {
                    return (getIdResponsable() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 13, String: cod_prioridad, built with the extra true argument.
             */
            public String getCodPrioridad()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 13)], false));
            }

            public boolean existsCodPrioridad() {
                try {
                    return (getCodPrioridad() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 14, Long: id_solicitud; ListaSolicitudes entries carry their own id_solicitud
             * at their offset 1.
             */
            public Long getIdSolicitud()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 14)], false));
            }

            public boolean existsIdSolicitud() {
                try {
                    return (getIdSolicitud() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 15, Long: id_revision.
             */
            public Long getIdRevision()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 15)], false));
            }

            public boolean existsIdRevision() {
                try {
                    return (getIdRevision() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 16, Long: id_padre_rev.
             */
            public Long getIdPadreRev()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 16)], false));
            }

            public boolean existsIdPadreRev() {
                try {
                    return (getIdPadreRev() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 17, String: cod_servicio_solic.
             */
            public String getCodServicioSolic()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 17)], false));
            }

            public boolean existsCodServicioSolic() {
                try {
                    return (getCodServicioSolic() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 18, String: cod_servicio_ejec.
             */
            public String getCodServicioEjec()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 18)], false));
            }

            public boolean existsCodServicioEjec() {
                try {
                    return (getCodServicioEjec() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 19, String: cod_equip_tbjo.
             */
            public String getCodEquipTbjo()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 19)], false));
            }

            public boolean existsCodEquipTbjo() {
                try {
                    return (getCodEquipTbjo() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 20, String: cod_cond_op.
             */
            public String getCodCondOp()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 20)], false));
            }

            public boolean existsCodCondOp() {
                try {
                    return (getCodCondOp() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 21, Long: id_tipo_tbjo, the last of the six definitions built with the extra
             * true argument.
             */
            public Long getIdTipoTbjo()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 21)], false));
            }

            public boolean existsIdTipoTbjo() {
                try {
                    return (getIdTipoTbjo() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 22, read as Long rather than Boolean, so callers get a number and must
             * compare it themselves.
             */
            public Long getFlgDescargo()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 22)], false));
            }

            /**
             * True for any non-null number, including zero; it does not test the flag's value.
             */
            public boolean existsFlgDescargo() {
                try {
                    return (getFlgDescargo() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 23, String: the planned start timestamp, returned as raw text without
             * parsing.
             */
            public String getFecPrevInicioTs()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 23)], false));
            }

            public boolean existsFecPrevInicioTs() {
                try {
                    return (getFecPrevInicioTs() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 24, String: the planned end timestamp, also unparsed; nothing here checks
             * that it follows the start at offset 23.
             */
            public String getFecPrevFinalTs()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 24)], false));
            }

            public boolean existsFecPrevFinalTs() {
                try {
                    return (getFecPrevFinalTs() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 25, String: the actual start timestamp.
             */
            public String getFecRealInicioTs()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 25)], false));
            }

            public boolean existsFecRealInicioTs() {
                try {
                    return (getFecRealInicioTs() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 26, String: the actual end timestamp.
             */
            public String getFecRealFinalTs()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 26)], false));
            }

            public boolean existsFecRealFinalTs() {
                try {
                    return (getFecRealFinalTs() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 27, read as Long even though the other cod_ fields of this header are String.
             */
            public Long getCodContratista()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 27)], false));
            }

            public boolean existsCodContratista() {
                try {
                    return (getCodContratista() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 28, Long: id_pedido.
             */
            public Long getIdPedido()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 28)], false));
            }

            public boolean existsIdPedido() {
                try {
                    return (getIdPedido() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 29, Long: id_cuadro.
             */
            public Long getIdCuadro()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 29)], false));
            }

            public boolean existsIdCuadro() {
                try {
                    return (getIdCuadro() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 30, String: tipo_aislam.
             */
            public String getTipoAislam()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 30)], false));
            }

            public boolean existsTipoAislam() {
                try {
                    return (getTipoAislam() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 31, Long: id_reglamento.
             */
            public Long getIdReglamento()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 31)], false));
            }

            public boolean existsIdReglamento() {
                try {
                    return (getIdReglamento() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 32, String: tipo_actuacion.
             */
            public String getTipoActuacion()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 32)], false));
            }

            public boolean existsTipoActuacion() {
                try {
                    return (getTipoActuacion() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 33, Boolean: sched_proc, the first Boolean entry of this header.
             */
            public Boolean getSchedProc()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 33)], false));
            }

            /**
             * Reports only whether a value was read: a value of Boolean.FALSE still returns true,
             * and only null or InvalidRequest gives false.
             */
            public boolean existsSchedProc() {
                try {
                    return (getSchedProc() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 34, Boolean: flg_averia.
             */
            public Boolean getFlgAveria()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 34)], false));
            }

            /**
             * Presence test, not a truth test; a false flg_averia still yields true here.
             */
            public boolean existsFlgAveria() {
                try {
                    return (getFlgAveria() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 35, Boolean: flg_relevante.
             */
            public Boolean getFlgRelevante()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 35)], false));
            }

            public boolean existsFlgRelevante() {
                try {
                    return (getFlgRelevante() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 36, Long: id_proyecto.
             */
            public Long getIdProyecto()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 36)], false));
            }

            public boolean existsIdProyecto() {
                try {
                    return (getIdProyecto() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 37, Boolean: flg_instrucc_segur.
             */
            public Boolean getFlgInstruccSegur()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 37)], false));
            }

            public boolean existsFlgInstruccSegur() {
                try {
                    return (getFlgInstruccSegur() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 38, Boolean: flg_soldadura.
             */
            public Boolean getFlgSoldadura()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 38)], false));
            }

            public boolean existsFlgSoldadura() {
                try {
                    return (getFlgSoldadura() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 39, Boolean: flg_ot_correctora.
             */
            public Boolean getFlgOtCorrectora()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 39)], false));
            }

            public boolean existsFlgOtCorrectora() {
                try {
                    return (getFlgOtCorrectora() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 40, Long: id_ot_princ_correctiva. It is read independently of the Boolean at
             * offset 39; no rule here ties the two together.
             */
            public Long getIdOtPrincCorrectiva()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 40)], false));
            }

            public boolean existsIdOtPrincCorrectiva() {
                try {
                    return (getIdOtPrincCorrectiva() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 41, String: cost_center.
             */
            public String getCostCenter()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 41)], false));
            }

            public boolean existsCostCenter() {
                try {
                    return (getCostCenter() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 42, Long: id_accion_mto.
             */
            public Long getIdAccionMto()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 42)], false));
            }

            public boolean existsIdAccionMto() {
                try {
                    return (getIdAccionMto() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 43, Long: id_iniciativa.
             */
            public Long getIdIniciativa()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 43)], false));
            }

            public boolean existsIdIniciativa() {
                try {
                    return (getIdIniciativa() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 44, read as Long; as with offset 22, a caller has to interpret the number.
             */
            public Long getFlgNotificacion()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 44)], false));
            }

            /**
             * True for any non-null number, so a value of 0 still counts as present.
             */
            public boolean existsFlgNotificacion() {
                try {
                    return (getFlgNotificacion() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 45, String: cod_atribuible.
             */
            public String getCodAtribuible()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 45)], false));
            }

            public boolean existsCodAtribuible() {
                try {
                    return (getCodAtribuible() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 46, Boolean: gama_automat.
             */
            public Boolean getGamaAutomat()
                    throws InvalidRequest {
                return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 46)], false));
            }

            public boolean existsGamaAutomat() {
                try {
                    return (getGamaAutomat() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 47, Long: id_usuario_mobile, one of the two entries defined with an empty
             * description.
             */
            public Long getIdUsuarioMobile()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 47)], false));
            }

            public boolean existsIdUsuarioMobile() {
                try {
                    return (getIdUsuarioMobile() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 48, Long, the last entry; a new variable appended to the array would take
             * offset 49.
             */
            public Long getFlgGestionarMobile()
                    throws InvalidRequest {
                return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 48)], false));
            }

            public boolean existsFlgGestionarMobile() {
                try {
                    return (getFlgGestionarMobile() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

        }

        /**
         * Non-repeatable container named OTTareas holding a repeatable tarea list; callers use
         * getTareaCount and getTarea(i) instead of a single getter.
         */
        public static class OTTareas extends ExchangeStructure3 {

            /**
             * Registers the one Tarea definition, so the count and index getters both use offset
             * 0.
             */
            protected OTTareas(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Tarea()
                };

                // Base index for the single tarea definition, stored for the count and index
                // getters.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTTareas, not
             * repeatable, not mandatory.
             */
            public OTTareas() {
                this("OTTareas", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of tarea instances found at definition base + 0. With three entries it
             * returns 3, and the valid indexes for getTarea are 0, 1 and 2.
             */
            public int getTareaCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * Does no bounds check of its own; i goes straight to readInstance, and the definition
             * is looked up again on every call.
             */
            public Tarea getTarea(int i)
                    throws InvalidRequest {
                return (Tarea) ((Tarea) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only when the count is above zero; an InvalidRequest while counting gives
             * false.
             */
            public boolean existsTarea() {
                try {
                    return (getTareaCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * One repeatable entry named tarea, in lower case unlike its class, with eight simple
             * variables; only des_tarea is built with the extra true argument.
             */
            public static class Tarea extends ExchangeStructure3 {

                protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 7 in the getters follow this list in order. The four timestamps
                    // are String, and flg_preferente is the only Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_String("num_tarea", "Codigo Tarea"),
                            new ExchangeVariable_String("des_tarea", "Nombre tarea", true),
                            new ExchangeVariable_String("des_tarea_x", "Descripción tarea"),
                            new ExchangeVariable_String("fec_prev_inicio_ts", "Fecha de inicio prevista"),
                            new ExchangeVariable_String("fec_prev_final_ts", "Fecha final prevista"),
                            new ExchangeVariable_String("fec_real_inicio_ts", "Fecha inicio real"),
                            new ExchangeVariable_String("fec_real_final_ts", "Fecha final real"),
                            new ExchangeVariable_Long("flg_preferente", "Indicativo de preferente")
                    };

                    // Base for the eight getters of each tarea instance; each instance keeps its
                    // own copy of this field.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, the only structure flag set here, matching the
                 * count-and-index access in OTTareas.
                 */
                public Tarea() {
                    this("tarea", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, String: num_tarea, a code held as text, not as a number.
                 */
                public String getNumTarea()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                /**
                 * Null test on getNumTarea; an InvalidRequest also gives false.
                 */
                public boolean existsNumTarea() {
                    try {
                        return (getNumTarea() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, String: des_tarea, the entry built with the extra true argument.
                 */
                public String getDesTarea()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsDesTarea() {
                    try {
                        return (getDesTarea() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, String: des_tarea_x, separate from des_tarea at offset 1.
                 */
                public String getDesTareaX()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsDesTareaX() {
                    try {
                        return (getDesTareaX() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3, String: planned start of this tarea, independent of the header's
                 * planned start at offset 23.
                 */
                public String getFecPrevInicioTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                public boolean existsFecPrevInicioTs() {
                    try {
                        return (getFecPrevInicioTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 4, String: planned end of this tarea.
                 */
                public String getFecPrevFinalTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
                }

                public boolean existsFecPrevFinalTs() {
                    try {
                        return (getFecPrevFinalTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 5, String: actual start of this tarea.
                 */
                public String getFecRealInicioTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false));
                }

                public boolean existsFecRealInicioTs() {
                    try {
                        return (getFecRealInicioTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 6, String: actual end of this tarea.
                 */
                public String getFecRealFinalTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false));
                }

                public boolean existsFecRealFinalTs() {
                    try {
                        return (getFecRealFinalTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 7, the last entry, read as Long rather than Boolean.
                 */
                public Long getFlgPreferente()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false));
                }

                /**
                 * True for any non-null number, including 0.
                 */
                public boolean existsFlgPreferente() {
                    try {
                        return (getFlgPreferente() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container named OTElementos holding a repeatable elemento list, accessed
         * by count and index like OTTareas.
         */
        public static class OTElementos extends ExchangeStructure3 {

            /**
             * Registers the one Elemento definition, so count and index both use offset 0.
             */
            protected OTElementos(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Elemento()
                };

                // Base index for the single elemento definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTElementos, not
             * repeatable, not mandatory.
             */
            public OTElementos() {
                this("OTElementos", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of elemento instances at base + 0; a count of 2 makes 0 and 1 the valid
             * indexes.
             */
            public int getElementoCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance on a fresh definition
             * lookup.
             */
            public Elemento getElemento(int i)
                    throws InvalidRequest {
                return (Elemento) ((Elemento) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsElemento() {
                try {
                    return (getElementoCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named elemento with eight simple variables, the last five of which
             * also appear in Parada under other offsets.
             */
            public static class Elemento extends ExchangeStructure3 {

                protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 7 follow this list. optimist_lock_parada is Long, flg_parada is
                    // Boolean, and the two stop timestamps are String.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_secuencial_elementos", "Solo contiene valor si es una OT sobre una agrupacion"),
                            new ExchangeVariable_Long("id_secuencial_inventario", "Solo contiene valor si es una OT sobre una agrupacion"),
                            new ExchangeVariable_String("des_informe", "Solo contiene valor si es una OT sobre una agrupacion"),
                            new ExchangeVariable_Long("id_parada", "id_parada"),
                            new ExchangeVariable_Long("optimist_lock_parada", "optimist_lock parada"),
                            new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),
                            new ExchangeVariable_String("fec_parada_inicio_ts", "Fecha de parada de inicio"),
                            new ExchangeVariable_String("fec_parada_fin_ts", "Fecha de parada de fin")
                    };

                    // Base for the eight getters of each elemento instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in OTElementos.
                 */
                public Elemento() {
                    this("elemento", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_secuencial_elementos.
                 */
                public Long getIdSecuencialElementos()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                /**
                 * Null test on getIdSecuencialElementos; an InvalidRequest also gives false.
                 */
                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: id_secuencial_inventario.
                 */
                public Long getIdSecuencialInventario()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdSecuencialInventario() {
                    try {
                        return (getIdSecuencialInventario() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, String: des_informe.
                 */
                public String getDesInforme()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsDesInforme() {
                    try {
                        return (getDesInforme() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3 here, while the same id_parada sits at offset 1 in Parada; copying a
                 * getter between the two classes without changing the offset reads the wrong
                 * field.
                 */
                public Long getIdParada()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                public boolean existsIdParada() {
                    try {
                        return (getIdParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 4, Long: optimist_lock_parada, returned as read; this class does no
                 * comparison with it.
                 */
                public Long getOptimistLockParada()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
                }

                public boolean existsOptimistLockParada() {
                    try {
                        return (getOptimistLockParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 5, Boolean: flg_parada.
                 */
                public Boolean getFlgParada()
                        throws InvalidRequest {
                    return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false));
                }

                /**
                 * Presence test only; a false flg_parada still returns true.
                 */
                public boolean existsFlgParada() {
                    try {
                        return (getFlgParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 6, String: stop start timestamp, unparsed.
                 */
                public String getFecParadaInicioTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false));
                }

                public boolean existsFecParadaInicioTs() {
                    try {
                        return (getFecParadaInicioTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 7, String: stop end timestamp, the last entry of Elemento.
                 */
                public String getFecParadaFinTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false));
                }

                public boolean existsFecParadaFinTs() {
                    try {
                        return (getFecParadaFinTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container named OTParadas holding a repeatable parada list, accessed by
         * count and index.
         */
        public static class OTParadas extends ExchangeStructure3 {

            /**
             * Registers the one Parada definition, so count and index both use offset 0.
             */
            protected OTParadas(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Parada()
                };

                // Base index for the single parada definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTParadas, not
             * repeatable, not mandatory.
             */
            public OTParadas() {
                this("OTParadas", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of parada instances at base + 0; zero means existsParada returns false.
             */
            public int getParadaCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance.
             */
            public Parada getParada(int i)
                    throws InvalidRequest {
                return (Parada) ((Parada) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsParada() {
                try {
                    return (getParadaCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named parada with six simple variables: id_secuencial_elementos
             * followed by the same five stop fields that Elemento holds at its offsets 3 to 7.
             */
            public static class Parada extends ExchangeStructure3 {

                protected Parada(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 5 follow this list; each stop field sits two positions lower
                    // than in Elemento, for example flg_parada at 3 here and 5 there.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_secuencial_elementos", "Solo contiene valor si es una OT sobre una agrupacion"),
                            new ExchangeVariable_Long("id_parada", "id_parada"),
                            new ExchangeVariable_Long("optimist_lock_parada", "optimist_lock parada"),
                            new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),
                            new ExchangeVariable_String("fec_parada_inicio_ts", "Fecha de parada de inicio"),
                            new ExchangeVariable_String("fec_parada_fin_ts", "Fecha de parada de fin")
                    };

                    // Base for the six getters of each parada instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in OTParadas.
                 */
                public Parada() {
                    this("parada", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_secuencial_elementos.
                 */
                public Long getIdSecuencialElementos()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: id_parada.
                 */
                public Long getIdParada()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdParada() {
                    try {
                        return (getIdParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, Long: optimist_lock_parada.
                 */
                public Long getOptimistLockParada()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsOptimistLockParada() {
                    try {
                        return (getOptimistLockParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3, Boolean: flg_parada.
                 */
                public Boolean getFlgParada()
                        throws InvalidRequest {
                    return ((Boolean) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                /**
                 * Presence test only; Boolean.FALSE still gives true.
                 */
                public boolean existsFlgParada() {
                    try {
                        return (getFlgParada() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 4, String: stop start timestamp.
                 */
                public String getFecParadaInicioTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
                }

                public boolean existsFecParadaInicioTs() {
                    try {
                        return (getFecParadaInicioTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 5, String: stop end timestamp, the last entry of Parada.
                 */
                public String getFecParadaFinTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false));
                }

                public boolean existsFecParadaFinTs() {
                    try {
                        return (getFecParadaFinTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container named OTAverias holding a repeatable averia list, accessed by
         * count and index.
         */
        public static class OTAverias extends ExchangeStructure3 {

            /**
             * Registers the one Averia definition, so count and index both use offset 0.
             */
            protected OTAverias(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Averia()
                };

                // Base index for the single averia definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTAverias, not
             * repeatable, not mandatory.
             */
            public OTAverias() {
                this("OTAverias", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of averia instances at base + 0.
             */
            public int getAveriaCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; with a count of 4, indexes 0 to 3 are the ones within range.
             */
            public Averia getAveria(int i)
                    throws InvalidRequest {
                return (Averia) ((Averia) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsAveria() {
                try {
                    return (getAveriaCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named averia with nine simple variables; only id_averia is built
             * with the extra true argument.
             */
            public static class Averia extends ExchangeStructure3 {

                protected Averia(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 8 follow this list; id_averia at 3 and fec_averia_ts at 4 are
                    // the only Long and timestamp among the codes that follow.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_secuencial_elementos", "Codigo Fisico"),
                            new ExchangeVariable_Long("id_secuencial_inventario", "Codigo Funcional"),
                            new ExchangeVariable_String("parte_objeto", "parte objeto de la averia"),
                            new ExchangeVariable_Long("id_averia", "Id_averia", true),
                            new ExchangeVariable_String("fec_averia_ts", "Fecha de la averia"),
                            new ExchangeVariable_String("cod_sintoma", "Sintoma"),
                            new ExchangeVariable_String("cod_efecto", "Efecto"),
                            new ExchangeVariable_String("cod_causa", "Causa"),
                            new ExchangeVariable_String("cod_ac_correc", "Accion")
                    };

                    // Base for the nine getters of each averia instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in OTAverias.
                 */
                public Averia() {
                    this("averia", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_secuencial_elementos.
                 */
                public Long getIdSecuencialElementos()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: id_secuencial_inventario.
                 */
                public Long getIdSecuencialInventario()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdSecuencialInventario() {
                    try {
                        return (getIdSecuencialInventario() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, String: parte_objeto.
                 */
                public String getParteObjeto()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsParteObjeto() {
                    try {
                        return (getParteObjeto() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3, Long: id_averia, the entry with the extra true argument.
                 */
                public Long getIdAveria()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                /**
                 * Reports only whether a value was read; it does not enforce the extra argument on
                 * the definition.
                 */
                public boolean existsIdAveria() {
                    try {
                        return (getIdAveria() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 4, String: fault timestamp, unparsed.
                 */
                public String getFecAveriaTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
                }

                public boolean existsFecAveriaTs() {
                    try {
                        return (getFecAveriaTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 5, String: cod_sintoma.
                 */
                public String getCodSintoma()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], false));
                }

                public boolean existsCodSintoma() {
                    try {
                        return (getCodSintoma() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 6, String: cod_efecto.
                 */
                public String getCodEfecto()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false));
                }

                public boolean existsCodEfecto() {
                    try {
                        return (getCodEfecto() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 7, String: cod_causa.
                 */
                public String getCodCausa()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 7)], false));
                }

                public boolean existsCodCausa() {
                    try {
                        return (getCodCausa() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 8, String: cod_ac_correc, the last entry of Averia.
                 */
                public String getCodAcCorrec()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 8)], false));
                }

                public boolean existsCodAcCorrec() {
                    try {
                        return (getCodAcCorrec() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container named OTEstados holding a repeatable estado list, accessed by
         * count and index.
         */
        public static class OTEstados extends ExchangeStructure3 {

            /**
             * Registers the one Estado definition, so count and index both use offset 0.
             */
            protected OTEstados(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Estado()
                };

                // Base index for the single estado definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTEstados, not
             * repeatable, not mandatory.
             */
            public OTEstados() {
                this("OTEstados", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of estado instances at base + 0.
             */
            public int getEstadoCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance, and the order of
             * instances is whatever readInstance returns.
             */
            public Estado getEstado(int i)
                    throws InvalidRequest {
                return (Estado) ((Estado) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsEstado() {
                try {
                    return (getEstadoCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named estado with four String variables, none built with the extra
             * true argument.
             */
            public static class Estado extends ExchangeStructure3 {

                protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 3 follow this list; cod_responsable is a String here, while the
                    // header's id_responsable is a Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_String("cod_estado", "Estado"),
                            new ExchangeVariable_String("cod_responsable", "Usuario del Sistema"),
                            new ExchangeVariable_String("fec_estado_ts", "Fecha de generación"),
                            new ExchangeVariable_String("cod_motivo", "Motivo")
                    };

                    // Base for the four getters of each estado instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in OTEstados.
                 */
                public Estado() {
                    this("estado", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, String: this entry's cod_estado, read independently of the header's
                 * cod_estado at offset 6.
                 */
                public String getCodEstado()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsCodEstado() {
                    try {
                        return (getCodEstado() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, String: cod_responsable.
                 */
                public String getCodResponsable()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsCodResponsable() {
                    try {
                        return (getCodResponsable() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, String: timestamp of this estado, unparsed.
                 */
                public String getFecEstadoTs()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsFecEstadoTs() {
                    try {
                        return (getFecEstadoTs() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3, String: cod_motivo of this estado, separate from the header's
                 * cod_motivo at offset 10.
                 */
                public String getCodMotivo()
                        throws InvalidRequest {
                    return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                public boolean existsCodMotivo() {
                    try {
                        return (getCodMotivo() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }


        /**
         * Non-repeatable block named OTIncidence holding four String variables directly, with no
         * nested list.
         */
        public static class OTIncidence extends ExchangeStructure3 {


            protected OTIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets 0 to 3 follow this list; all four entries are String.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("incidence_number", "Incidence number/code"),
                        new ExchangeVariable_String("incidence_description", "Description of the incidence."),
                        new ExchangeVariable_String("flg_ims_active", "Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive."),
                        new ExchangeVariable_String("incidence_type", "Incidence type")

                };

                // Base for the four getters of the incidence block.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTIncidence, not
             * repeatable, not mandatory.
             */
            public OTIncidence() {
                this("OTIncidence", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialSimpleDefinition;

            /**
             * Offset 0, String: incidence_number, held as text.
             */
            public String getIncidenceNumber()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
            }

            public boolean existsIncidenceNumber() {
                try {
                    return (getIncidenceNumber() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 1, String: incidence_description.
             */
            public String getIncidenceDescription()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
            }

            public boolean existsIncidenceDescription() {
                try {
                    return (getIncidenceDescription() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 2, String: flg_ims_active, a flag held as text rather than Boolean or Long.
             */
            public String getFlgImsActive()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
            }

            /**
             * True for any non-null value the getter returns; it does not look at the text, so a
             * caller that treats some values as inactive must test the string itself.
             */
            public boolean existsFlgImsActive() {
                try {
                    return (getFlgImsActive() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Offset 3, String: incidence_type, the last entry.
             */
            public String getIncidenceType()
                    throws InvalidRequest {
                return ((String) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
            }

            public boolean existsIncidenceType() {
                try {
                    return (getIncidenceType() != null);
                } catch (InvalidRequest x) {
                }
                return false;
            }
        }


        /**
         * Non-repeatable container named OTagrupacion holding a repeatable agrupacion list,
         * accessed by count and index.
         */
        public static class OTagrupacion extends ExchangeStructure3 {

            /**
             * Registers the one Agrupacion definition, so count and index both use offset 0.
             */
            protected OTagrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Agrupacion()
                };

                // Base index for the single agrupacion definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTagrupacion, not
             * repeatable, not mandatory.
             */
            public OTagrupacion() {
                this("OTagrupacion", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of agrupacion instances at base + 0.
             */
            public int getAgrupacionCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance.
             */
            public Agrupacion getAgrupacion(int i)
                    throws InvalidRequest {
                return (Agrupacion) ((Agrupacion) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsAgrupacion() {
                try {
                    return (getAgrupacionCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named agrupacion with five Long variables; num_orden and
             * optimist_lock have empty descriptions.
             */
            public static class Agrupacion extends ExchangeStructure3 {

                protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 4 follow this list; all five entries are Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_secuencial_elementos", "id secuencial elementos"),
                            new ExchangeVariable_Long("id_secuencial_inventario", "id secuencial inventario"),
                            new ExchangeVariable_Long("id_elemento", "id elemento"),
                            new ExchangeVariable_Long("num_orden", ""),
                            new ExchangeVariable_Long("optimist_lock", "")
                    };

                    // Base for the five getters of each agrupacion instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in
                 * OTagrupacion.
                 */
                public Agrupacion() {
                    this("agrupacion", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_secuencial_elementos.
                 */
                public Long getIdSecuencialElementos()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: id_secuencial_inventario.
                 */
                public Long getIdSecuencialInventario()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdSecuencialInventario() {
                    try {
                        return (getIdSecuencialInventario() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, Long: id_elemento.
                 */
                public Long getIdElemento()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsIdElemento() {
                    try {
                        return (getIdElemento() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 3, Long: num_orden. It is only read here, and no sorting of the
                 * agrupacion instances by it happens in this class.
                 */
                public Long getNumOrden()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], false));
                }

                public boolean existsNumOrden() {
                    try {
                        return (getNumOrden() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 4, Long: optimist_lock, returned as read.
                 */
                public Long getOptimistLock()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false));
                }

                public boolean existsOptimistLock() {
                    try {
                        return (getOptimistLock() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container named OTasociacion holding a repeatable asociacion list,
         * accessed by count and index.
         */
        public static class OTasociacion extends ExchangeStructure3 {

            /**
             * Registers the one Asociacion definition, so count and index both use offset 0.
             */
            protected OTasociacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Asociacion()
                };

                // Base index for the single asociacion definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name OTasociacion, not
             * repeatable, not mandatory.
             */
            public OTasociacion() {
                this("OTasociacion", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of asociacion instances at base + 0.
             */
            public int getAsociacionCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance.
             */
            public Asociacion getAsociacion(int i)
                    throws InvalidRequest {
                return (Asociacion) ((Asociacion) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsAsociacion() {
                try {
                    return (getAsociacionCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named asociacion with two Long variables.
             */
            public static class Asociacion extends ExchangeStructure3 {

                protected Asociacion(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offset 0 is id_ml_val_equip_act and offset 1 is optimist_lock; both are
                    // Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_ml_val_equip_act", "ID_ML_VAL_EQUIP_ACT"),
                            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
                    };

                    // Base for the two getters of each asociacion instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in
                 * OTasociacion.
                 */
                public Asociacion() {
                    this("asociacion", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_ml_val_equip_act.
                 */
                public Long getIdMlValEquipAct()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsIdMlValEquipAct() {
                    try {
                        return (getIdMlValEquipAct() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: optimist_lock, the same name as in Agrupacion but at offset 1
                 * instead of 4.
                 */
                public Long getOptimistLock()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsOptimistLock() {
                    try {
                        return (getOptimistLock() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }


        /**
         * Non-repeatable container named SolicitudesAsociadas holding a repeatable list whose
         * entries are named ListaSolicitudes.
         */
        public static class SolicitudesAsociadas extends ExchangeStructure3 {

            /**
             * Registers the one ListaSolicitudes definition, so count and index both use offset 0.
             */
            protected SolicitudesAsociadas(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new ListaSolicitudes()
                };

                // Base index for the single ListaSolicitudes definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name
             * SolicitudesAsociadas, not repeatable, not mandatory.
             */
            public SolicitudesAsociadas() {
                this("SolicitudesAsociadas", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of ListaSolicitudes instances at base + 0.
             */
            public int getListaSolicitudesCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance.
             */
            public ListaSolicitudes getListaSolicitudes(int i)
                    throws InvalidRequest {
                return (ListaSolicitudes) ((ListaSolicitudes) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero; an InvalidRequest while counting gives false.
             */
            public boolean existsListaSolicitudes() {
                try {
                    return (getListaSolicitudesCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry whose structure name ListaSolicitudes is capitalised, unlike the
             * lower-case names of the other repeatable entries. It holds three Long variables, all
             * with empty descriptions.
             */
            public static class ListaSolicitudes extends ExchangeStructure3 {

                protected ListaSolicitudes(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Offsets 0 to 2 follow this list: id_sol_incidencia, id_solicitud, id_ot.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_sol_incidencia", ""),
                            new ExchangeVariable_Long("id_solicitud", ""),
                            new ExchangeVariable_Long("id_ot", "")
                    };

                    // Base for the three getters of each ListaSolicitudes instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in
                 * SolicitudesAsociadas.
                 */
                public ListaSolicitudes() {
                    this("ListaSolicitudes", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_sol_incidencia.
                 */
                public Long getIdSolIncidencia()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                public boolean existsIdSolIncidencia() {
                    try {
                        return (getIdSolIncidencia() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: this entry's id_solicitud, read independently of the header's
                 * id_solicitud at offset 14.
                 */
                public Long getIdSolicitud()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdSolicitud() {
                    try {
                        return (getIdSolicitud() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 2, Long: id_ot, the last entry.
                 */
                public Long getIdOt()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], false));
                }

                public boolean existsIdOt() {
                    try {
                        return (getIdOt() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

            }

        }

        /**
         * Non-repeatable container with the lower-case structure name email, holding a repeatable
         * nodo list accessed by count and index.
         */
        public static class Email extends ExchangeStructure3 {

            /**
             * Registers the one Nodo definition, so count and index both use offset 0.
             */
            protected Email(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                        new Nodo()                        
                };

                // Base index for the single nodo definition.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

            }

            /**
             * Public constructor that the InsertGlobal array instantiates; name email, not
             * repeatable, not mandatory.
             */
            public Email() {
                this("email", false, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;

            /**
             * Number of nodo instances at base + 0.
             */
            public int getNodoCount()
                    throws InvalidRequest {
                return this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstanceCount();
            }

            /**
             * No bounds check here; i is passed straight to readInstance.
             */
            public Nodo getNodo(int i)
                    throws InvalidRequest {
                return (Nodo) ((Nodo) this.readFinalStructureForRead((this.nInitialComplexDefinition + 0)).readInstance(i));
            }

            /**
             * True only for a count above zero, so an email block with no nodo gives false here
             * while existsEmail on InsertGlobal gives true.
             */
            public boolean existsNodo() {
                try {
                    return (getNodoCount() > 0);
                } catch (InvalidRequest x) {
                }
                return false;
            }

            /**
             * Repeatable entry named nodo with two Long variables.
             */
            public static class Nodo extends ExchangeStructure3 {

                protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // The trailing comma after the second entry is allowed by Java and adds no
                    // element, so the array holds two definitions at offsets 0 and 1.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                            new ExchangeVariable_Long("id_correo_electronico", "Id Correo electrónico"),
                            new ExchangeVariable_Long("id_correo_grupo", "Id Correo Grupo"),
                    };

                    // Base for the two getters of each nodo instance.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                }

                /**
                 * Passes true for bRepeatable, matching the count-and-index access in Email.
                 */
                public Nodo() {
                    this("nodo", true, false);
                    this.writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                /**
                 * Offset 0, Long: id_correo_electronico.
                 */
                public Long getIdCorreoElectronico()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false));
                }

                /**
                 * Null test on getIdCorreoElectronico. A nodo may carry this id, the id at offset
                 * 1, or both; nothing here checks which.
                 */
                public boolean existsIdCorreoElectronico() {
                    try {
                        return (getIdCorreoElectronico() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }

                /**
                 * Offset 1, Long: id_correo_grupo, the last entry of Nodo.
                 */
                public Long getIdCorreoGrupo()
                        throws InvalidRequest {
                    return ((Long) readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], false));
                }

                public boolean existsIdCorreoGrupo() {
                    try {
                        return (getIdCorreoGrupo() != null);
                    } catch (InvalidRequest x) {
                    }
                    return false;
                }
            }

        }
    }
}
