/*
 * Declares a request whose data is a tree of exchange structures built on the isf.servlets
 * classes. A root named cenman_EmWOAndPartInsertDup holds one NodeGlobal. NodeGlobal holds one
 * InsertGlobal, which has six single-instance children, and a repeatable list of work_order_part
 * entries, each with eight child sections. Each constructor appends arrays of child structures or
 * typed variables to its base class and stores the index it gets back. Every getter reads at that
 * index plus a fixed offset, so the array order is what the getters rely on. DateTime getters
 * share one per-thread session slot held by the root class.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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
 * Extends Request and IValidable and adds only access to the single NodeGlobal node. Everything
 * below that node is reached through the getters of the nested classes. The nested classes are
 * static, so they can be built and used without any instance of a type that implements this
 * interface.
 */
public interface ICenmanEmWOAndPartInsertDupRequest extends Request, IValidable {

    /**
     * The root class's method of the same signature passes on, unchanged, any InvalidRequest
     * raised while reading the structure, so callers must handle that exception. Callers that only
     * need a yes-or-no answer can use existsNodeGlobal.
     */
    NodeGlobal getNodeGlobal() throws InvalidRequest;
    /**
     * Boolean form of getNodeGlobal. The root class's version answers false both when the read
     * yields null and when it throws InvalidRequest, so a false result does not say which of the
     * two happened.
     */
    boolean existsNodeGlobal();

    /**
     * Root exchange structure named cenman_EmWOAndPartInsertDup. It also holds the session, per
     * thread, used by all DateTime getters of the nested structures.
     */
    static public class __CenmanEmWOAndPartInsertDup__ extends ExchangeStructure3 {

        /**
         * Position in the base class's list of complex definitions where this level's NodeGlobal
         * definition was appended. It is set once in the constructor from the return value of
         * appendComplexDefinitions. It then serves as the base for every structure read here, with
         * offset 0 for NodeGlobal, the only child.
         */
        private int nInitialComplexDefinition;
        /**
         * Shared by every instance of every structure in this file, one per thread. Each DateTime
         * getter below reads the user id from the session written on its own thread when it is
         * called. A session with a user must therefore be in place before any of those getters
         * runs.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        /**
         * The three arguments go straight to ExchangeStructure3 as the structure's name and its
         * repeatable and mandatory flags. The public constructor passes the fixed name
         * cenman_EmWOAndPartInsertDup and false for both flags.
         */
        protected __CenmanEmWOAndPartInsertDup__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Creating the NodeGlobal definition runs NodeGlobal's no-arg constructor, which
            // creates InsertGlobal and WorkOrderPart, and so on down to the list elements.
            // Building one root therefore builds a complete, separate tree of definitions for that
            // root instance.
            ExchangeStructure []complexDefinitions = new ExchangeStructure[]
            {
                new NodeGlobal()
            };
            // The returned index is stored before any getter can run, and getNodeGlobal adds 0 to
            // it. If another child were appended to this array, it would take offset 1. The
            // existing offset stays correct only while NodeGlobal remains the first entry.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * No-arg entry point for building an empty request tree. It delegates naming and child
         * creation to the protected constructor, then attaches the arranger.
         */
        public __CenmanEmWOAndPartInsertDup__() {
            this("cenman_EmWOAndPartInsertDup", false, false);
            // Installs the arranger after this(...) has returned, so the arranger is created for a
            // structure whose definitions are already appended. Only the no-arg constructors in
            // this file install an arranger. A subclass that calls a protected constructor
            // directly gets none from these classes and must install its own.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Stores the session for the calling thread. Later DateTime reads on that thread convert
         * with the user of this session.
         */
        void writeSession(Session session) {
            // Overwrites whatever an earlier call on this thread stored. Nothing in this file
            // clears the slot, so the value stays in place until the next call on the same thread.
            THREAD_SESSION.set(session);
        }

        /**
         * Returns the session written on the calling thread.
         */
        Session readSession() {
            // Yields null on a thread where writeSession has not been called, because the
            // ThreadLocal is created without an initial value. The DateTime getters read
            // THREAD_SESSION directly instead of calling this method, which gives the same value.
            return THREAD_SESSION.get();
        }

        public NodeGlobal getNodeGlobal() throws InvalidRequest {
            // Reads instance 0 of the structure at the stored index and casts it to NodeGlobal.
            // The cast depends on the definition at offset 0 being the NodeGlobal created in the
            // constructor. Any InvalidRequest from either read call reaches the caller.
            return (NodeGlobal )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        public boolean existsNodeGlobal() {
            // True only when getNodeGlobal returns a non-null node without throwing. An
            // InvalidRequest is swallowed here, so use getNodeGlobal when the cause of a failed
            // read matters.
            try {
                return getNodeGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }

    /**
     * Middle level of the tree, named NodeGlobal, neither repeatable nor mandatory. It groups one
     * InsertGlobal block with a repeatable list of WorkOrderPart entries. Its getters only locate
     * those children; the field values live in the leaf structures below.
     */
    static public class NodeGlobal extends ExchangeStructure3
    {
        /**
         * Base index of this node's two appended complex definitions. Offset 0 is InsertGlobal and
         * offset 1 is WorkOrderPart, matching their order in the constructor's array.
         */
        private int nInitialComplexDefinition;

        protected NodeGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the getter offsets. For example, with a returned base
            // of 4, getInsertGlobal reads definition 4 and the WorkOrderPart getters read
            // definition 5. Swapping the two entries would make each group of getters read the
            // other's definition.
            ExchangeStructure []complexDefinitions = new ExchangeStructure[]
            {
                new InsertGlobal(),  new WorkOrderPart()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public NodeGlobal() {
            // Passes the name NodeGlobal and false for the repeatable and mandatory arguments.
            // That is why the root reads it only as instance 0.
            this("NodeGlobal" , false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public InsertGlobal getInsertGlobal() throws InvalidRequest {
            // Single-instance read. It passes instance 0 to the InsertGlobal definition, which is
            // built with false for repeatable. The result is cast to InsertGlobal, matching the
            // first entry of the constructor's array.
            return (InsertGlobal )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * False both when the read returns null and when it throws InvalidRequest.
         */
        public boolean existsInsertGlobal() {
            try {
                return getInsertGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Number of work_order_part entries read for this node, taken from the definition at
         * offset 1. Valid indexes for getWorkOrderPart run from 0 to this count minus 1; with a
         * count of 3, those are 0, 1 and 2.
         */
        public int getWorkOrderPartCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
        }

        /**
         * Returns the entry at position nInstance, read from the same definition as
         * getWorkOrderPartCount. This method does no range check of its own, so bounds handling is
         * left to readInstance.
         */
        public WorkOrderPart getWorkOrderPart(int nInstance) throws InvalidRequest {
            return (WorkOrderPart )(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nInstance));
        }

        /**
         * Unlike the single-child exists methods, this one tests the count. It is true for one or
         * more entries and false for zero entries or when counting throws InvalidRequest.
         */
        public boolean existsWorkOrderPart() {
            try {
                return getWorkOrderPartCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Insert header named InsertGlobal, with six single-instance children in this order:
         * OrdenTrabajo, the OTTareas, OTElementos, OTAverias and OTEstados wrappers, and
         * OTIncidence. It has no simple fields of its own, so it keeps only a complex-definition
         * base.
         */
        static public class InsertGlobal extends ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected InsertGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Offsets follow this order: OrdenTrabajo 0, OTTareas 1, OTElementos 2, OTAverias
                // 3, OTEstados 4, OTIncidence 5. The getters below hard-code these numbers.
                // Inserting a child anywhere but at the end shifts every later getter onto the
                // wrong definition.
                ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                {
                    new OrdenTrabajo(),  new OTTareas(),  new OTElementos(),  new OTAverias(),  new OTEstados(),  new OTIncidence()
                };

                // appendComplexDefinitions returns the base position for this batch. With a base
                // of 0, the six children occupy positions 0 to 5, and getOTIncidence reads
                // position 0 + 5.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public InsertGlobal() {
                // Passes false for repeatable and mandatory, so each child getter below reads only
                // instance 0.
                this("InsertGlobal" , false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Reads instance 0 at offset 0 and casts it to OrdenTrabajo, the first entry of the
             * constructor's array.
             */
            public OrdenTrabajo getOrdenTrabajo() throws InvalidRequest {
                return (OrdenTrabajo )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
            }

            /**
             * Reports false both for a null OrdenTrabajo and for an InvalidRequest during the
             * read. Callers that need the reason should call getOrdenTrabajo directly.
             */
            public boolean existsOrdenTrabajo() {
                try {
                    return getOrdenTrabajo() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Returns the wrapper at offset 1, not the task entries themselves. The repeatable
             * tarea entries are read through the wrapper's getTareaCount and getTarea.
             */
            public OTTareas getOTTareas() throws InvalidRequest {
                return (OTTareas )(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
            }

            public boolean existsOTTareas() {
                try {
                    return getOTTareas() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Offset 2. The repeatable elemento entries sit one level further down, inside the
             * returned OTElementos, and are reached by index.
             */
            public OTElementos getOTElementos() throws InvalidRequest {
                return (OTElementos )(readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
            }

            public boolean existsOTElementos() {
                try {
                    return getOTElementos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Offset 3. The averia entries are read through the returned wrapper's count and index
             * getters, not from here.
             */
            public OTAverias getOTAverias() throws InvalidRequest {
                return (OTAverias )(readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
            }

            public boolean existsOTAverias() {
                try {
                    return getOTAverias() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Offset 4. The estado entries are read through the returned wrapper's count and index
             * getters.
             */
            public OTEstados getOTEstados() throws InvalidRequest {
                return (OTEstados )(readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
            }

            public boolean existsOTEstados() {
                try {
                    return getOTEstados() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Offset 5, the last child. Unlike the children at offsets 1 to 4, OTIncidence holds
             * its simple fields directly rather than through a repeatable list.
             */
            public OTIncidence getOTIncidence() throws InvalidRequest {
                return (OTIncidence )(readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
            }

            public boolean existsOTIncidence() {
                try {
                    return getOTIncidence() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Leaf structure holding the main order's simple fields. Each getter reads one
             * variable from simpleDefinitions at the stored base plus a fixed offset. It then
             * casts the value to the Java type matching the ExchangeVariable class at that
             * position, and each exists method reports whether that read is non-null.
             */
            static public class OrdenTrabajo extends ExchangeStructure3
            {
                /**
                 * Base index returned when this structure's 38 variables were appended. The
                 * getters use offsets 0 through 37 from it.
                 */
                private int nInitialSimpleDefinition;

                protected OrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // Offsets are the positions in this array: id_ot_original is 0 and cost_center
                    // is 37. Each getter's cast must match the variable class here; for example,
                    // getIdPlanta expects the ExchangeVariable_Long at offset 3, and the date
                    // getters expect the ExchangeVariable_DateTime entries at offsets 23 to 26.
                    // Six entries pass a third argument of true: id_planta, des_trabajo,
                    // cod_estado, cod_solicitante, cod_prioridad and id_tipo_tbjo.
                    ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                    {
                        new ExchangeVariable_Long("id_ot_original", "Id de la ot principal"),  new ExchangeVariable_Long("id_nodo_conexion", "Nodo_conexion"),  new ExchangeVariable_Long("id_nodo_gestion", "Nodo_gestion"),  new ExchangeVariable_Long("id_planta", "Planta", true),  new ExchangeVariable_String("des_trabajo", "Descripcion Trabajo", true),  new ExchangeVariable_String("des_trabajo_x", "Descripcion Trabajo Ext."),  new ExchangeVariable_String("cod_estado", "Codigo Estado", true),  new ExchangeVariable_Long("id_secuencial_elementos", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),  new ExchangeVariable_Long("id_secuencial_inventario", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),  new ExchangeVariable_Long("id_agrupacion", "Solo viene cuando hay una agrupacion y los 2 anteriores no"),  new ExchangeVariable_String("cod_motivo", "Motivo"),  new ExchangeVariable_String("cod_solicitante", "Solicitante", true),  new ExchangeVariable_Long("id_responsable", "Responsable"),  new ExchangeVariable_String("cod_prioridad", "Prioridad", true),  new ExchangeVariable_Long("id_solicitud", "Solicitud"),  new ExchangeVariable_Long("id_revision", "Codigo de revision"),  new ExchangeVariable_Long("id_padre_rev", "Padre de la revision"),  new ExchangeVariable_String("cod_servicio_solic", "Servicio Solicitante"),  new ExchangeVariable_String("cod_servicio_ejec", "Servicio Ejecutor"),  new ExchangeVariable_String("cod_equip_tbjo", "Equipo de Trabajo"),  new ExchangeVariable_String("cod_cond_op", "Codicion de operacion"),  new ExchangeVariable_Long("id_tipo_tbjo", "Tipo Trabajo", true),  new ExchangeVariable_Long("flg_descargo", "Indicador de descargo"),  new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha/Hora inicio previsto"),  new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha/Hora previsto final"),  new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha/Hora real inicio"),  new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha/Hora real final"),  new ExchangeVariable_Long("cod_contratista", "Codigo Contratista"),  new ExchangeVariable_Long("id_pedido", "Codigo Pedido"),  new ExchangeVariable_String("tipo_aislam", "Tipo de aislamiento"),  new ExchangeVariable_Long("id_reglamento", "Id reglamento"),  new ExchangeVariable_String("tipo_actuacion", "Tipo actuacion"),  new ExchangeVariable_Boolean("sched_proc", "Indica si el panel desde el que se llamó al insert es el de la agenda de actuaciones, en otro caso se deja a nulo"),  new ExchangeVariable_Boolean("flg_averia", "Indicador de averia"),  new ExchangeVariable_Boolean("flg_relevante", "Indicador de relevancia"),  new ExchangeVariable_Long("id_proyecto", "Proyecto asociado a la ot"),  new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),  new ExchangeVariable_String("cost_center", "Centro de coste")
                    };

                    // Stores the base before any getter can use it. Inserting a variable in the
                    // middle of the array moves every later field up by one, and each getter
                    // offset from that point on must shift with it.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public OrdenTrabajo() {
                    // Passes the name OrdenTrabajo and false for repeatable and mandatory, so
                    // InsertGlobal holds a single instance of it at offset 0.
                    this("OrdenTrabajo" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public java.lang.Long getIdOtOriginal() throws InvalidRequest {
                    // The cast to Long depends on offset 0 being the ExchangeVariable_Long named
                    // id_ot_original. The second argument to readFieldValue is false here, as it
                    // is in every getter of this file.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                }

                /**
                 * True only for a non-null value. A field that reads as null and a read that
                 * throws InvalidRequest both give false.
                 */
                public boolean existsIdOtOriginal() {
                    try {
                        return getIdOtOriginal() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdNodoConexion() throws InvalidRequest {
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                }

                public boolean existsIdNodoConexion() {
                    try {
                        return getIdNodoConexion() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdNodoGestion() throws InvalidRequest {
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                }

                public boolean existsIdNodoGestion() {
                    try {
                        return getIdNodoGestion() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdPlanta() throws InvalidRequest {
                    // Offset 3. id_planta is one of the six variables built with the extra true
                    // argument, but this getter reads it with the same call as every other field.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                }

                public boolean existsIdPlanta() {
                    try {
                        return getIdPlanta() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getDesTrabajo() throws InvalidRequest {
                    // Offset 4, a String, one of the entries built with the extra true argument.
                    // des_trabajo_x at offset 5 is a separate variable with its own getter.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                }

                public boolean existsDesTrabajo() {
                    try {
                        return getDesTrabajo() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getDesTrabajoX() throws InvalidRequest {
                    // Offset 5, read separately from des_trabajo at offset 4. No getter here
                    // combines the two.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                }

                public boolean existsDesTrabajoX() {
                    try {
                        return getDesTrabajoX() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodEstado() throws InvalidRequest {
                    // Offset 6, cod_estado, read as a String. The Estado entries under OTEstados
                    // have their own cod_estado at their offset 0, and neither getter reads the
                    // other.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
                }

                public boolean existsCodEstado() {
                    try {
                        return getCodEstado() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
                    // Offsets 7 to 9 are described in their definitions as alternatives, depending
                    // on whether the order targets one element or a grouping. These getters read
                    // each field independently and do not check which combination was sent. A
                    // caller that needs that rule has to test existsIdSecuencialElementos,
                    // existsIdSecuencialInventario and existsIdAgrupacion itself.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return getIdSecuencialElementos() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
                }

                public boolean existsIdSecuencialInventario() {
                    try {
                        return getIdSecuencialInventario() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdAgrupacion() throws InvalidRequest {
                    // Offset 9, id_agrupacion. Its definition pairs it with the absence of offsets
                    // 7 and 8, but nothing here compares them.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
                }

                public boolean existsIdAgrupacion() {
                    try {
                        return getIdAgrupacion() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodMotivo() throws InvalidRequest {
                    // Offset 10, a String. Estado has its own cod_motivo at its offset 3, read
                    // independently of this one.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
                }

                public boolean existsCodMotivo() {
                    try {
                        return getCodMotivo() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodSolicitante() throws InvalidRequest {
                    // Offset 11, one of the entries with the extra true argument. It is a String,
                    // while the neighbouring id_responsable at offset 12 is a Long.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
                }

                public boolean existsCodSolicitante() {
                    try {
                        return getCodSolicitante() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdResponsable() throws InvalidRequest {
                    // Offset 12, read as a Long. The Estado entries carry their cod_responsable as
                    // a String instead.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
                }

                public boolean existsIdResponsable() {
                    try {
                        return getIdResponsable() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodPrioridad() throws InvalidRequest {
                    // Offset 13, the last of the String entries built with the extra true
                    // argument.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
                }

                public boolean existsCodPrioridad() {
                    try {
                        return getCodPrioridad() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdSolicitud() throws InvalidRequest {
                    // Offset 14, a Long. It is read only; this class does not look up the record
                    // it refers to.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
                }

                public boolean existsIdSolicitud() {
                    try {
                        return getIdSolicitud() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdRevision() throws InvalidRequest {
                    // Offsets 15 and 16 are two separate Long variables, id_revision and
                    // id_padre_rev. Each has its own getter, and nothing checks one against the
                    // other.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
                }

                public boolean existsIdRevision() {
                    try {
                        return getIdRevision() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdPadreRev() throws InvalidRequest {
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
                }

                public boolean existsIdPadreRev() {
                    try {
                        return getIdPadreRev() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodServicioSolic() throws InvalidRequest {
                    // Offsets 17 and 18 hold the requesting and executing service codes as two
                    // independent Strings with separate exists checks.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false));
                }

                public boolean existsCodServicioSolic() {
                    try {
                        return getCodServicioSolic() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodServicioEjec() throws InvalidRequest {
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false));
                }

                public boolean existsCodServicioEjec() {
                    try {
                        return getCodServicioEjec() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodEquipTbjo() throws InvalidRequest {
                    // Offsets 19 and 20 are Strings with no extra true argument.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false));
                }

                public boolean existsCodEquipTbjo() {
                    try {
                        return getCodEquipTbjo() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCodCondOp() throws InvalidRequest {
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false));
                }

                public boolean existsCodCondOp() {
                    try {
                        return getCodCondOp() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdTipoTbjo() throws InvalidRequest {
                    // Offset 21, a Long and the last of the six entries built with the extra true
                    // argument.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false));
                }

                public boolean existsIdTipoTbjo() {
                    try {
                        return getIdTipoTbjo() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getFlgDescargo() throws InvalidRequest {
                    // Offset 22 is an ExchangeVariable_Long, so this flag comes back as a Long,
                    // unlike flg_averia, flg_relevante and flg_instrucc_segur, which are read as
                    // Booleans.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false));
                }

                public boolean existsFlgDescargo() {
                    try {
                        return getFlgDescargo() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Offset 23, the first of the four DateTime fields at offsets 23 to 26, all
                 * converted through the same helper call.
                 */
                public java.util.Date getFecPrevInicioTs() throws InvalidRequest {
                    // Converts the raw DateTime with the time-zone helper for the user of the
                    // session this thread wrote last. The result depends on that session when the
                    // getter is called, not when the request was read. If getUser() returns null,
                    // the call throws NullPointerException, and existsFecPrevInicioTs does not
                    // catch it.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                }

                public boolean existsFecPrevInicioTs() {
                    try {
                        return getFecPrevInicioTs() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.util.Date getFecPrevFinalTs() throws InvalidRequest {
                    // Offset 24. It uses the same helper and session user as offset 23, so both
                    // ends of the planned range go through one conversion.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                }

                /**
                 * Calls the converting getter, so this check depends on the thread's session as
                 * well as on whether a value was read.
                 */
                public boolean existsFecPrevFinalTs() {
                    try {
                        return getFecPrevFinalTs() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.util.Date getFecRealInicioTs() throws InvalidRequest {
                    // Offset 25, converted like offsets 23 and 24.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                }

                /**
                 * Goes through the converting getter, so the same session dependency applies as
                 * for the other DateTime exists checks.
                 */
                public boolean existsFecRealInicioTs() {
                    try {
                        return getFecRealInicioTs() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.util.Date getFecRealFinalTs() throws InvalidRequest {
                    // Offset 26, the last DateTime field of this structure. Offset 27 and later
                    // return to plain casts.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                }

                public boolean existsFecRealFinalTs() {
                    try {
                        return getFecRealFinalTs() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getCodContratista() throws InvalidRequest {
                    // Offset 27 is declared as ExchangeVariable_Long, so this code comes back as a
                    // Long. It is the only cod_ field in this structure that is not a String.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false));
                }

                public boolean existsCodContratista() {
                    try {
                        return getCodContratista() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdPedido() throws InvalidRequest {
                    // Offset 28, a Long, read and cast like the other Long fields.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false));
                }

                public boolean existsIdPedido() {
                    try {
                        return getIdPedido() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getTipoAislam() throws InvalidRequest {
                    // Offset 29, a String. Its allowed values are not checked here.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false));
                }

                public boolean existsTipoAislam() {
                    try {
                        return getTipoAislam() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdReglamento() throws InvalidRequest {
                    // Offset 30, a Long.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false));
                }

                public boolean existsIdReglamento() {
                    try {
                        return getIdReglamento() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getTipoActuacion() throws InvalidRequest {
                    // Offset 31, a String, read without any check against a list of values.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false));
                }

                public boolean existsTipoActuacion() {
                    try {
                        return getTipoActuacion() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Boolean getSchedProc() throws InvalidRequest {
                    // Offset 32, a Boolean. Its definition says it stays null unless the insert
                    // came from one particular panel, so null is an expected value here and
                    // existsSchedProc returns false for it.
                    return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false));
                }

                public boolean existsSchedProc() {
                    try {
                        return getSchedProc() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Boolean getFlgAveria() throws InvalidRequest {
                    // Offset 33, a Boolean. The three-state result (true, false or null) passes to
                    // the caller unchanged.
                    return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false));
                }

                public boolean existsFlgAveria() {
                    try {
                        return getFlgAveria() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Boolean getFlgRelevante() throws InvalidRequest {
                    // Offset 34, a Boolean read like offset 33.
                    return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false));
                }

                public boolean existsFlgRelevante() {
                    try {
                        return getFlgRelevante() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Long getIdProyecto() throws InvalidRequest {
                    // Offset 35, a Long.
                    return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false));
                }

                public boolean existsIdProyecto() {
                    try {
                        return getIdProyecto() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.Boolean getFlgInstruccSegur() throws InvalidRequest {
                    // Offset 36, a Boolean.
                    return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false));
                }

                public boolean existsFlgInstruccSegur() {
                    try {
                        return getFlgInstruccSegur() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getCostCenter() throws InvalidRequest {
                    // Offset 37, the last entry of the array. A new variable appended after
                    // cost_center would take offset 38 without shifting any existing getter.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false));
                }

                public boolean existsCostCenter() {
                    try {
                        return getCostCenter() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }
            }

            /**
             * Wrapper named OTTareas and not repeatable, whose only child is the repeatable tarea
             * list. It has no simple fields, so its count and index getters both use offset 0 from
             * the complex base.
             */
            static public class OTTareas extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected OTTareas(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new Tarea()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public OTTareas() {
                    this("OTTareas" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Number of tarea entries read. Valid indexes for getTarea run from 0 to this
                 * value minus 1.
                 */
                public int getTareaCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Passes nInstance straight to readInstance without a range check of its own and
                 * casts the result to Tarea.
                 */
                public Tarea getTarea(int nInstance) throws InvalidRequest {
                    return (Tarea )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                /**
                 * True for one or more tarea entries. Zero entries, or an InvalidRequest while
                 * counting, give false.
                 */
                public boolean existsTarea() {
                    try {
                        return getTareaCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One repeatable tarea entry with eight simple fields at offsets 0 to 7. There are
                 * three Strings, then four DateTimes at offsets 3 to 6, converted the same way as
                 * OrdenTrabajo's, then a Long flag at offset 7.
                 */
                static public class Tarea extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        // des_tarea at offset 1 is the only entry here with the extra true
                        // argument. The DateTime names repeat those of OrdenTrabajo, but they are
                        // separate definitions read from this entry.
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("num_tarea", "Codigo Tarea"),  new ExchangeVariable_String("des_tarea", "Nombre tarea", true),  new ExchangeVariable_String("des_tarea_x", "Descripción tarea"),  new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha de inicio prevista"),  new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha final prevista"),  new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha inicio real"),  new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha final real"),  new ExchangeVariable_Long("flg_preferente", "Indicativo de preferente")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public Tarea() {
                        // The lowercase name tarea and true for repeatable let OTTareas hold any
                        // number of these entries, each read by index through getTarea.
                        this("tarea" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getNumTarea() throws InvalidRequest {
                        // Offset 0, a String.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsNumTarea() {
                        try {
                            return getNumTarea() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getDesTarea() throws InvalidRequest {
                        // Offset 1, a String.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsDesTarea() {
                        try {
                            return getDesTarea() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getDesTareaX() throws InvalidRequest {
                        // Offset 2, a String.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsDesTareaX() {
                        try {
                            return getDesTareaX() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecPrevInicioTs() throws InvalidRequest {
                        // Same conversion as the order-level date getters, but the value comes
                        // from offset 3 of this tarea entry. Every entry read on the same thread
                        // is converted with the same session user.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecPrevInicioTs() {
                        try {
                            return getFecPrevInicioTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecPrevFinalTs() throws InvalidRequest {
                        // Offset 4, converted like offset 3.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecPrevFinalTs() {
                        try {
                            return getFecPrevFinalTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecRealInicioTs() throws InvalidRequest {
                        // Offset 5, converted like offset 3.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecRealInicioTs() {
                        try {
                            return getFecRealInicioTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecRealFinalTs() throws InvalidRequest {
                        // Offset 6, the last DateTime of the entry.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecRealFinalTs() {
                        try {
                            return getFecRealFinalTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getFlgPreferente() throws InvalidRequest {
                        // Offset 7 is an ExchangeVariable_Long, so this flag is returned as a
                        // Long, not a Boolean.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                    }

                    public boolean existsFlgPreferente() {
                        try {
                            return getFlgPreferente() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Wrapper named OTElementos, not repeatable. It holds only the repeatable elemento
             * list, at offset 0 from its complex base.
             */
            static public class OTElementos extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected OTElementos(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new Elemento()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public OTElementos() {
                    this("OTElementos" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Count of elemento entries read. getElemento accepts indexes from 0 to this value
                 * minus 1.
                 */
                public int getElementoCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Casts the entry at nInstance to Elemento and leaves the range check to
                 * readInstance.
                 */
                public Elemento getElemento(int nInstance) throws InvalidRequest {
                    return (Elemento )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsElemento() {
                    try {
                        return getElementoCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One repeatable elemento entry with eight fields: Longs at offsets 0, 1, 3 and 4,
                 * a String at 2, a Boolean at 5, and DateTimes at 6 and 7, which are converted
                 * with the session user.
                 */
                static public class Elemento extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        // The descriptions of the first three entries say they carry values only
                        // for an order on a grouping. None of the eight entries passes the extra
                        // true argument.
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_Long("id_secuencial_elementos", "Solo contiene valor si es una OT sobre una agrupacion"),  new ExchangeVariable_Long("id_secuencial_inventario", "Solo contiene valor si es una OT sobre una agrupacion"),  new ExchangeVariable_String("des_informe", "Solo contiene valor si es una OT sobre una agrupacion"),  new ExchangeVariable_Long("id_parada", "id_parada"),  new ExchangeVariable_Long("optimist_lock_parada", "optimist_lock parada"),  new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),  new ExchangeVariable_DateTime("fec_parada_inicio_ts", "Fecha de parada de inicio"),  new ExchangeVariable_DateTime("fec_parada_fin_ts", "Fecha de parada de fin")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public Elemento() {
                        this("elemento" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
                        // Offset 0 is id_secuencial_elementos and offset 1 is
                        // id_secuencial_inventario, the same order as in OrdenTrabajo but starting
                        // at 0.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsIdSecuencialElementos() {
                        try {
                            return getIdSecuencialElementos() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsIdSecuencialInventario() {
                        try {
                            return getIdSecuencialInventario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getDesInforme() throws InvalidRequest {
                        // Offset 2, a String.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsDesInforme() {
                        try {
                            return getDesInforme() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdParada() throws InvalidRequest {
                        // Offset 3, a Long read independently of the flag at offset 5 and the
                        // dates at offsets 6 and 7.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsIdParada() {
                        try {
                            return getIdParada() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getOptimistLockParada() throws InvalidRequest {
                        // Offset 4, a Long read next to id_parada at offset 3. This class only
                        // passes the value through and does not compare it with anything.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsOptimistLockParada() {
                        try {
                            return getOptimistLockParada() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Boolean getFlgParada() throws InvalidRequest {
                        // Offset 5, a Boolean. Its value is not checked against the dates at
                        // offsets 6 and 7.
                        return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }

                    public boolean existsFlgParada() {
                        try {
                            return getFlgParada() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecParadaInicioTs() throws InvalidRequest {
                        // Offset 6, converted through the time-zone helper with the thread's
                        // session user.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecParadaInicioTs() {
                        try {
                            return getFecParadaInicioTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecParadaFinTs() throws InvalidRequest {
                        // Offset 7, converted like offset 6. The two dates are converted
                        // separately, and their order is not checked here.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecParadaFinTs() {
                        try {
                            return getFecParadaFinTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Wrapper named OTAverias, not repeatable. Its only child is the repeatable averia
             * list at offset 0.
             */
            static public class OTAverias extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected OTAverias(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new Averia()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public OTAverias() {
                    this("OTAverias" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Count of averia entries read, used as the exclusive upper bound for getAveria.
                 */
                public int getAveriaCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public Averia getAveria(int nInstance) throws InvalidRequest {
                    return (Averia )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsAveria() {
                    try {
                        return getAveriaCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One repeatable averia entry with nine fields: Longs at offsets 0, 1 and 3, a
                 * String at 2, a DateTime at 4, and Strings at 5 to 8.
                 */
                static public class Averia extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected Averia(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        // No entry here passes the extra true argument. The offset order is the
                        // order of this array and must match the getters below.
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_Long("id_secuencial_elementos", "Codigo Fisico"),  new ExchangeVariable_Long("id_secuencial_inventario", "Codigo Funcional"),  new ExchangeVariable_String("parte_objeto", "parte objeto de la averia"),  new ExchangeVariable_Long("id_averia", "Id_averia"),  new ExchangeVariable_DateTime("fec_averia_ts", "Fecha de la averia"),  new ExchangeVariable_String("cod_sintoma", "Sintoma"),  new ExchangeVariable_String("cod_efecto", "Efecto"),  new ExchangeVariable_String("cod_causa", "Causa"),  new ExchangeVariable_String("cod_ac_correc", "Accion")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public Averia() {
                        this("averia" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
                        // Offset 0 is id_secuencial_elementos and offset 1 is
                        // id_secuencial_inventario, each read independently.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsIdSecuencialElementos() {
                        try {
                            return getIdSecuencialElementos() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsIdSecuencialInventario() {
                        try {
                            return getIdSecuencialInventario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getParteObjeto() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsParteObjeto() {
                        try {
                            return getParteObjeto() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdAveria() throws InvalidRequest {
                        // Offset 3, a Long, placed after the String at offset 2.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsIdAveria() {
                        try {
                            return getIdAveria() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecAveriaTs() throws InvalidRequest {
                        // Offset 4, the only DateTime of this entry, so it is the only averia
                        // getter that needs the thread's session.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecAveriaTs() {
                        try {
                            return getFecAveriaTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodSintoma() throws InvalidRequest {
                        // Offsets 5 to 8 are four Strings read raw, with no check against code
                        // lists.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }

                    public boolean existsCodSintoma() {
                        try {
                            return getCodSintoma() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodEfecto() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
                    }

                    public boolean existsCodEfecto() {
                        try {
                            return getCodEfecto() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodCausa() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                    }

                    public boolean existsCodCausa() {
                        try {
                            return getCodCausa() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodAcCorrec() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
                    }

                    public boolean existsCodAcCorrec() {
                        try {
                            return getCodAcCorrec() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Wrapper named OTEstados, not repeatable. It holds only the repeatable estado list at
             * offset 0.
             */
            static public class OTEstados extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected OTEstados(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new Estado()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public OTEstados() {
                    this("OTEstados" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Count of estado entries read, used as the exclusive upper bound for getEstado.
                 */
                public int getEstadoCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public Estado getEstado(int nInstance) throws InvalidRequest {
                    return (Estado )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsEstado() {
                    try {
                        return getEstadoCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One repeatable estado entry with four fields: Strings at offsets 0, 1 and 3 and
                 * a DateTime at offset 2.
                 */
                static public class Estado extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("cod_estado", "Estado"),  new ExchangeVariable_String("cod_responsable", "Usuario del Sistema"),  new ExchangeVariable_DateTime("fec_estado_ts", "Fecha de generación"),  new ExchangeVariable_String("cod_motivo", "Motivo")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public Estado() {
                        this("estado" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getCodEstado() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsCodEstado() {
                        try {
                            return getCodEstado() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodResponsable() throws InvalidRequest {
                        // Offset 1, a String, whereas OrdenTrabajo's responsible id is a Long. The
                        // two are separate fields.
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsCodResponsable() {
                        try {
                            return getCodResponsable() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.util.Date getFecEstadoTs() throws InvalidRequest {
                        // Offset 2, converted through the time-zone helper with the thread's
                        // session user like the other DateTime getters.
                        return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false)), __CenmanEmWOAndPartInsertDup__.THREAD_SESSION.get().getUser().getId());
                    }

                    public boolean existsFecEstadoTs() {
                        try {
                            return getFecEstadoTs() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodMotivo() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsCodMotivo() {
                        try {
                            return getCodMotivo() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Named OTIncidence and not repeatable. Unlike its four siblings, it holds three
             * String fields directly at offsets 0 to 2 rather than a list.
             */
            static public class OTIncidence extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected OTIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                    {
                        new ExchangeVariable_String("incidence_number", "Incidence number/code"),  new ExchangeVariable_String("incidence_description", "Description of the incidence."),  new ExchangeVariable_String("flg_ims_active", "Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive.")
                    };

                    // Base for offsets 0 to 2. None of the three entries passes the extra true
                    // argument.
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public OTIncidence() {
                    this("OTIncidence" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public java.lang.String getIncidenceNumber() throws InvalidRequest {
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                }

                public boolean existsIncidenceNumber() {
                    try {
                        return getIncidenceNumber() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getIncidenceDescription() throws InvalidRequest {
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                }

                public boolean existsIncidenceDescription() {
                    try {
                        return getIncidenceDescription() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                public java.lang.String getFlgImsActive() throws InvalidRequest {
                    // Returned as the raw String. The definition describes the presence of any
                    // value as active, and this getter leaves that reading to the caller.
                    return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                }

                public boolean existsFlgImsActive() {
                    try {
                        return getFlgImsActive() != null;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }
            }
        }

        /**
         * One repeatable work_order_part entry that mixes 18 simple fields with 8 child sections.
         * It therefore keeps two base indexes, one for each kind of definition.
         */
        static public class WorkOrderPart extends ExchangeStructure3
        {
            /**
             * Base for the simple-field offsets 0 to 17.
             */
            private int nInitialSimpleDefinition;
            /**
             * Base for the section offsets 0 to 7, counted separately from the simple-field
             * offsets.
             */
            private int nInitialComplexDefinition;

            protected WorkOrderPart(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Offsets run in array order, from id_ot at 0 to Boo_sparePart at 17. Four entries
                // pass the extra true argument: the two id_secuencial fields at 2 and 3 and the
                // two Boolean flags at 9 and 10. avance at offset 4 is a Double, and fec_ejecucion
                // at offset 5 is a plain Date.
                ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                {
                    new ExchangeVariable_Long("id_ot", ""),  new ExchangeVariable_String("des_parte", "DES_PARTE"),  new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),  new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),  new ExchangeVariable_Double("avance", "AVANCE"),  new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION"),  new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS"),  new ExchangeVariable_String("des_avance", "DES_AVANCE"),  new ExchangeVariable_String("des_resumen", "DES_RESUMEN"),  new ExchangeVariable_Boolean("flg_regularizacion", "FLG_REGULARIZACION", true),  new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state", true),  new ExchangeVariable_String("Boo_Own_Per", "It indicates if the section own_personnel were modified"),  new ExchangeVariable_String("Boo_Ext_Per", "It indicates if the section external_personnel were modified"),  new ExchangeVariable_String("Boo_Ext_Per_Ta", "It indicates if the section cash_settlement were modified"),  new ExchangeVariable_String("Boo_Material", "It indicates if the section material were modified"),  new ExchangeVariable_String("Boo_Work_Units", "It indicates if the section work_units were modified"),  new ExchangeVariable_String("Boo_Others", "It indicates if the section others were modified"),  new ExchangeVariable_String("Boo_sparePart", "It indicates if the section others were modified")
                };

                // Simple and complex definitions are appended by separate calls and tracked by
                // separate bases, so simple-field offsets and section offsets count independently.
                // For example, getMaterial uses section offset 3, while getIdSecuencialElementos
                // uses simple offset 3.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                // Section offsets follow this order: OwnPersonnel 0, ExternalPersonnel 1,
                // CashSettlement 2, Material 3, WorkUnits 4, Others 5, Tasks 6, SparePart 7.
                ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                {
                    new OwnPersonnel(),  new ExternalPersonnel(),  new CashSettlement(),  new Material(),  new WorkUnits(),  new Others(),  new Tasks(),  new SparePart()
                };

                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public WorkOrderPart() {
                // The name work_order_part and true for repeatable let NodeGlobal hold several
                // entries, which callers reach through getWorkOrderPartCount and getWorkOrderPart.
                this("work_order_part" , true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public OwnPersonnel getOwnPersonnel() throws InvalidRequest {
                // Reads instance 0 of the section at offset 0. The section itself is not
                // repeatable, while its inner list is.
                return (OwnPersonnel )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
            }

            public boolean existsOwnPersonnel() {
                try {
                    return getOwnPersonnel() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public ExternalPersonnel getExternalPersonnel() throws InvalidRequest {
                // Section offset 1.
                return (ExternalPersonnel )(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
            }

            public boolean existsExternalPersonnel() {
                try {
                    return getExternalPersonnel() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public CashSettlement getCashSettlement() throws InvalidRequest {
                // Section offset 2.
                return (CashSettlement )(readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
            }

            public boolean existsCashSettlement() {
                try {
                    return getCashSettlement() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Material getMaterial() throws InvalidRequest {
                // Section offset 3.
                return (Material )(readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
            }

            public boolean existsMaterial() {
                try {
                    return getMaterial() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public WorkUnits getWorkUnits() throws InvalidRequest {
                // Section offset 4.
                return (WorkUnits )(readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
            }

            public boolean existsWorkUnits() {
                try {
                    return getWorkUnits() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Others getOthers() throws InvalidRequest {
                // Section offset 5.
                return (Others )(readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
            }

            public boolean existsOthers() {
                try {
                    return getOthers() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Tasks getTasks() throws InvalidRequest {
                // Section offset 6.
                return (Tasks )(readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0));
            }

            public boolean existsTasks() {
                try {
                    return getTasks() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public SparePart getSparePart() throws InvalidRequest {
                // Section offset 7, the only section built with false for the mandatory argument.
                return (SparePart )(readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0));
            }

            public boolean existsSparePart() {
                try {
                    return getSparePart() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdOt() throws InvalidRequest {
                // Offset 0, a Long. Its definition has an empty description.
                return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesParte() throws InvalidRequest {
                // Offset 1, a String.
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
            }

            public boolean existsDesParte() {
                try {
                    return getDesParte() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdSecuencialInventario() throws InvalidRequest {
                // Offset 2 is id_secuencial_inventario and offset 3 is id_secuencial_elementos.
                // That is the reverse of their order in OrdenTrabajo, where they sit at 8 and 7,
                // so the offsets here follow this structure's own array.
                return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
            }

            public boolean existsIdSecuencialInventario() {
                try {
                    return getIdSecuencialInventario() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Long getIdSecuencialElementos() throws InvalidRequest {
                return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
            }

            public boolean existsIdSecuencialElementos() {
                try {
                    return getIdSecuencialElementos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Double getAvance() throws InvalidRequest {
                // Offset 4, read as a Double. The per-task avance values are separate fields under
                // Tasks.
                return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
            }

            public boolean existsAvance() {
                try {
                    return getAvance() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFecEjecucion() throws InvalidRequest {
                // Offset 5 is an ExchangeVariable_Date, not a DateTime. This getter returns the
                // read value without the time-zone conversion, so it does not use the thread's
                // session.
                return (java.util.Date)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
            }

            public boolean existsFecEjecucion() {
                try {
                    return getFecEjecucion() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesTrabajos() throws InvalidRequest {
                // Offsets 6 to 8 are three independent Strings.
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
            }

            public boolean existsDesTrabajos() {
                try {
                    return getDesTrabajos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesAvance() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
            }

            public boolean existsDesAvance() {
                try {
                    return getDesAvance() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getDesResumen() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
            }

            public boolean existsDesResumen() {
                try {
                    return getDesResumen() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Boolean getFlgRegularizacion() throws InvalidRequest {
                // Offset 9, a Boolean with the extra true argument.
                return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
            }

            public boolean existsFlgRegularizacion() {
                try {
                    return getFlgRegularizacion() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest {
                // Offset 10, a Boolean with the extra true argument, read like offset 9.
                return (java.lang.Boolean )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
            }

            public boolean existsFlgChangeToStateToRealizateOt() {
                try {
                    return getFlgChangeToStateToRealizateOt() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooOwnPer() throws InvalidRequest {
                // Offsets 11 to 17 are Strings, one named after each section. The getters do not
                // link them to the sections; for example, getBooMaterial at offset 14 and
                // getMaterial at section offset 3 are read independently.
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
            }

            public boolean existsBooOwnPer() {
                try {
                    return getBooOwnPer() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooExtPer() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
            }

            public boolean existsBooExtPer() {
                try {
                    return getBooExtPer() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooExtPerTa() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
            }

            public boolean existsBooExtPerTa() {
                try {
                    return getBooExtPerTa() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooMaterial() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
            }

            public boolean existsBooMaterial() {
                try {
                    return getBooMaterial() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooWorkUnits() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
            }

            public boolean existsBooWorkUnits() {
                try {
                    return getBooWorkUnits() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooOthers() throws InvalidRequest {
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false));
            }

            public boolean existsBooOthers() {
                try {
                    return getBooOthers() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.lang.String getBooSparePart() throws InvalidRequest {
                // Offset 17, the last simple field.
                return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false));
            }

            public boolean existsBooSparePart() {
                try {
                    return getBooSparePart() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Section wrapper holding only the repeatable own_personnel_list at offset 0.
             */
            static public class OwnPersonnel extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected OwnPersonnel(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new OwnPersonnelList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public OwnPersonnel() {
                    // Passes true for the mandatory argument and false for repeatable.
                    // ExternalPersonnel, CashSettlement, Material, WorkUnits, Others and Tasks
                    // pass the same pair, while SparePart passes false for both.
                    this("own_personnel" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getOwnPersonnelListCount() throws InvalidRequest {
                    // Count of own_personnel_list rows read, used as the exclusive upper bound for
                    // getOwnPersonnelList.
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public OwnPersonnelList getOwnPersonnelList(int nInstance) throws InvalidRequest {
                    return (OwnPersonnelList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsOwnPersonnelList() {
                    try {
                        return getOwnPersonnelListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with six fields: Strings at offsets 0 and 1 (both with the extra true
                 * argument), Longs at 2 and 3, a Double at 4 and a String at 5.
                 */
                static public class OwnPersonnelList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected OwnPersonnelList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),  new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true),  new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),  new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),  new ExchangeVariable_Double("num_horas", "NUM_HORAS"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public OwnPersonnelList() {
                        this("own_personnel_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getCodCategoria() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsCodCategoria() {
                        try {
                            return getCodCategoria() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getTipoHora() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsTipoHora() {
                        try {
                            return getTipoHora() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdPersonal() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsIdPersonal() {
                        try {
                            return getIdPersonal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getNumPersonas() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsNumPersonas() {
                        try {
                            return getNumPersonas() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getNumHoras() throws InvalidRequest {
                        // Offset 4, read as a Double.
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsNumHoras() {
                        try {
                            return getNumHoras() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable external_personnel_list at offset 0.
             */
            static public class ExternalPersonnel extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected ExternalPersonnel(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new ExternalPersonnelList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public ExternalPersonnel() {
                    this("external_personnel" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getExternalPersonnelListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public ExternalPersonnelList getExternalPersonnelList(int nInstance) throws InvalidRequest {
                    return (ExternalPersonnelList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsExternalPersonnelList() {
                    try {
                        return getExternalPersonnelListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * Same six definitions as OwnPersonnelList in name, type, order and extra
                 * argument. It is a separate class, so a change to one list leaves the other
                 * unchanged.
                 */
                static public class ExternalPersonnelList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected ExternalPersonnelList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true),  new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true),  new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),  new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),  new ExchangeVariable_Double("num_horas", "NUM_HORAS"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public ExternalPersonnelList() {
                        this("external_personnel_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getCodCategoria() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsCodCategoria() {
                        try {
                            return getCodCategoria() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getTipoHora() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsTipoHora() {
                        try {
                            return getTipoHora() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getIdPersonal() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsIdPersonal() {
                        try {
                            return getIdPersonal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getNumPersonas() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsNumPersonas() {
                        try {
                            return getNumPersonas() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getNumHoras() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsNumHoras() {
                        try {
                            return getNumHoras() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable cash_settlement_list at offset 0.
             */
            static public class CashSettlement extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected CashSettlement(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new CashSettlementList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public CashSettlement() {
                    this("cash_settlement" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getCashSettlementListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public CashSettlementList getCashSettlementList(int nInstance) throws InvalidRequest {
                    return (CashSettlementList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsCashSettlementList() {
                    try {
                        return getCashSettlementListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with four fields: a Double at offset 0 with the extra true argument, a
                 * Long at 1, a Double at 2 and a String at 3.
                 */
                static public class CashSettlementList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected CashSettlementList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_Double("num_horas", "NUM_HORAS", true),  new ExchangeVariable_Long("num_hombres", "NUM_HOMBRES"),  new ExchangeVariable_Double("imp_total", "IMP_TOTAL"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public CashSettlementList() {
                        this("cash_settlement_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.Double getNumHoras() throws InvalidRequest {
                        // Offset 0, num_horas, is a Double here as in the personnel lists, but it
                        // comes first in this row rather than at offset 4.
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsNumHoras() {
                        try {
                            return getNumHoras() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getNumHombres() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsNumHombres() {
                        try {
                            return getNumHombres() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getImpTotal() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsImpTotal() {
                        try {
                            return getImpTotal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable material_list at offset 0.
             */
            static public class Material extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected Material(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new MaterialList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public Material() {
                    this("material" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getMaterialListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public MaterialList getMaterialList(int nInstance) throws InvalidRequest {
                    return (MaterialList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsMaterialList() {
                    try {
                        return getMaterialListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with five fields: Strings at offsets 0 and 1, Doubles at 2 and 3, and a
                 * String at 4. None of them passes the extra true argument.
                 */
                static public class MaterialList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected MaterialList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("des_material", "DES_MATERIAL"),  new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),  new ExchangeVariable_Double("can_real", "CAN_REAL"),  new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public MaterialList() {
                        this("material_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getDesMaterial() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsDesMaterial() {
                        try {
                            return getDesMaterial() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getCodAmbito() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsCodAmbito() {
                        try {
                            return getCodAmbito() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getCanReal() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsCanReal() {
                        try {
                            return getCanReal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getImpUnitario() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsImpUnitario() {
                        try {
                            return getImpUnitario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable work_units_list at offset 0.
             */
            static public class WorkUnits extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected WorkUnits(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new WorkUnitsList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public WorkUnits() {
                    this("work_units" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getWorkUnitsListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public WorkUnitsList getWorkUnitsList(int nInstance) throws InvalidRequest {
                    return (WorkUnitsList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsWorkUnitsList() {
                    try {
                        return getWorkUnitsListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with six fields: a String at offset 0 and Doubles at offsets 1 and 2,
                 * all three with the extra true argument, then a Long at 3, a Double at 4 and a
                 * String at 5.
                 */
                static public class WorkUnitsList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected WorkUnitsList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true),  new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO", true),  new ExchangeVariable_Double("num_uuoo", "NUM_UUOO", true),  new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),  new ExchangeVariable_Double("num_horas", "NUM_HORAS"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public WorkUnitsList() {
                        this("work_units_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getCodUnidadObra() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsCodUnidadObra() {
                        try {
                            return getCodUnidadObra() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getImpUnitario() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsImpUnitario() {
                        try {
                            return getImpUnitario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getNumUuoo() throws InvalidRequest {
                        // Offset 2, read as a Double.
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsNumUuoo() {
                        try {
                            return getNumUuoo() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Long getNumPersonas() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsNumPersonas() {
                        try {
                            return getNumPersonas() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getNumHoras() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsNumHoras() {
                        try {
                            return getNumHoras() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable others_list at offset 0.
             */
            static public class Others extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected Others(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new OthersList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public Others() {
                    this("others" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getOthersListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public OthersList getOthersList(int nInstance) throws InvalidRequest {
                    return (OthersList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsOthersList() {
                    try {
                        return getOthersListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with five fields: Strings at offsets 0 and 1 (both with the extra true
                 * argument), Doubles at 2 and 3, and a String at 4.
                 */
                static public class OthersList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected OthersList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_String("cod_ambito", "COD_AMBITO", true),  new ExchangeVariable_String("tipo_otros", "TIPO_OTROS", true),  new ExchangeVariable_Double("can_real", "CAN_REAL"),  new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public OthersList() {
                        this("others_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.String getCodAmbito() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsCodAmbito() {
                        try {
                            return getCodAmbito() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getTipoOtros() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsTipoOtros() {
                        try {
                            return getTipoOtros() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getCanReal() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsCanReal() {
                        try {
                            return getCanReal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getImpUnitario() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsImpUnitario() {
                        try {
                            return getImpUnitario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable tasks_list at offset 0.
             */
            static public class Tasks extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected Tasks(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new TasksList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public Tasks() {
                    this("tasks" , false, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getTasksListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public TasksList getTasksList(int nInstance) throws InvalidRequest {
                    return (TasksList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsTasksList() {
                    try {
                        return getTasksListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with two fields: a Long at offset 0 with the extra true argument and an
                 * empty description, and a Double at offset 1.
                 */
                static public class TasksList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected TasksList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_Long("id_tarea", "", true),  new ExchangeVariable_Double("avance", "AVANCE")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public TasksList() {
                        this("tasks_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.Long getIdTarea() throws InvalidRequest {
                        // Offset 0, a Long. It is not compared here with any tarea entry under
                        // InsertGlobal.
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsIdTarea() {
                        try {
                            return getIdTarea() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getAvance() throws InvalidRequest {
                        // Offset 1, a Double. It is separate from the entry-level avance at offset
                        // 4 of WorkOrderPart.
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsAvance() {
                        try {
                            return getAvance() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }

            /**
             * Section wrapper holding only the repeatable sparePart_list at offset 0.
             */
            static public class SparePart extends ExchangeStructure3
            {
                private int nInitialComplexDefinition;

                protected SparePart(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeStructure []complexDefinitions = new ExchangeStructure[]
                    {
                        new SparePartList()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public SparePart() {
                    // Passes the name sparePart and false for both the repeatable and mandatory
                    // arguments, unlike the other seven sections, which pass true for mandatory.
                    this("sparePart" , false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public int getSparePartListCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public SparePartList getSparePartList(int nInstance) throws InvalidRequest {
                    return (SparePartList )(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance));
                }

                public boolean existsSparePartList() {
                    try {
                        return getSparePartListCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One row with four fields: a Long at offset 0, Doubles at 1 and 2, and a String
                 * at 3. None of them passes the extra true argument.
                 */
                static public class SparePartList extends ExchangeStructure3
                {
                    private int nInitialSimpleDefinition;

                    protected SparePartList(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        ExchangeVariable []simpleDefinitions = new ExchangeVariable[]
                        {
                            new ExchangeVariable_Long("id_rpto", "Id_rpto"),  new ExchangeVariable_Double("can_real", "CAN_REAL"),  new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),  new ExchangeVariable_String("observaciones", "OBSERVACIONES")
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public SparePartList() {
                        this("sparePart_list" , true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public java.lang.Long getIdRpto() throws InvalidRequest {
                        return (java.lang.Long )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }

                    public boolean existsIdRpto() {
                        try {
                            return getIdRpto() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getCanReal() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }

                    public boolean existsCanReal() {
                        try {
                            return getCanReal() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.Double getImpUnitario() throws InvalidRequest {
                        return (java.lang.Double )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }

                    public boolean existsImpUnitario() {
                        try {
                            return getImpUnitario() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                    public java.lang.String getObservaciones() throws InvalidRequest {
                        return (java.lang.String )(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }

                    public boolean existsObservaciones() {
                        try {
                            return getObservaciones() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }
        }
    }
}
