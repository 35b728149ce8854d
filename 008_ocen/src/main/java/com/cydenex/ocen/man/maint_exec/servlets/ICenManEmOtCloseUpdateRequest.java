/*
 * Declares the typed read side of an OT close-and-update request as nested exchange structures. A
 * top-level structure holds one Global block, and Global holds a repeatable list of IdOtClose
 * entries. Each entry carries ten scalar fields plus an optional docs_asociar block, which in turn
 * holds a repeatable list of documento entries with one id each. Each structure registers its
 * child definitions in its constructor and keeps the starting index returned by the append call,
 * and every getter reads the definition at that index plus a fixed offset. Getters throw
 * InvalidRequest when a read fails, and each exists method turns that exception into false.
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
 * Request structure for closing and updating OTs: a Global block holding
 * repeatable IdOtClose entries, each with optional associated documents.
 */
public interface ICenManEmOtCloseUpdateRequest extends Request, IValidable {
     Global getGlobal() throws InvalidRequest;
     boolean existsGlobal();

    /**
     * Top-level structure of the request, named CenMan_Em_Ot_Close_Update, whose only child
     * definition is a single Global block.
     */
    class __CenManEmOtCloseUpdate__ extends ExchangeStructure3 {

        /**
         * Index at which the Global definition was appended; getGlobal adds offset 0 to it.
         */
        private int nInitialComplexDefinition;
        /**
         * Because the field is static, one Session is shared by all instances of this class, and
         * writeSession replaces it for every instance at once, not only for the one it is called
         * on.
         */
        static Session SESSION = new Session() {
            @Override
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManEmOtCloseUpdate__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super (strName, bRepeatable, bMandatory);
            // The position of each structure in this array is the offset later added to
            // nInitialComplexDefinition, so Global sits at +0.
            ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
        }

        /**
         * Builds the definitions through the protected constructor first and only then attaches
         * the arranger; the protected constructor does not attach one itself.
         */
        public __CenManEmOtCloseUpdate__() {
            this("CenMan_Em_Ot_Close_Update", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Reads instance 0 of the Global definition; a failed read surfaces as InvalidRequest to
         * the caller.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Returns false both when the read throws InvalidRequest and when it yields null, so
         * callers cannot tell a malformed request from an absent block.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    }


    /**
     * Body of the request: a non-repeatable block whose only child is the list of IdOtClose
     * entries.
     */
    class Global extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected Global(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super (strName, bRepeatable, bMandatory);
            ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                new IdOtClose()
            };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of IdOtClose instances read from the definition at offset 0; pair it with
         * getIdOtClose to walk the entries, so a count of 3 gives indexes 0, 1 and 2.
         */
        public int getIdOtCloseCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public IdOtClose getIdOtClose(final int index) throws InvalidRequest {
            return (IdOtClose)(IdOtClose)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * True only when at least one entry is present; an InvalidRequest while counting is also
         * reported as false.
         */
        public boolean existsIdOtClose() {
            try {
                return getIdOtCloseCount() > 0;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * One OT to close, constructed repeatable and not mandatory, with ten scalar fields and an
         * optional nested docs_asociar block.
         */
        public static class IdOtClose extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected IdOtClose(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super (strName, bRepeatable, bMandatory);
                // The getters below use offsets that follow this order: id_ot is +0, optimist_lock
                // +1, the three flags +2 to +4, id_connection_node +5 and the four strings +6 to
                // +9. Inserting or reordering entries requires shifting every getter offset to
                // match.
                ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot", "Id de la OT",true),
                    new ExchangeVariable_Long("optimist_lock", "Optimist Lock",true),
                    new ExchangeVariable_Boolean("replanificar_costs","Flag para replanificar costes",true),
                    new ExchangeVariable_Boolean("call_sga","Flag para indicar si llamar a sga",true),
                    new ExchangeVariable_Boolean("call_iof","Flag para indicar si llamar a iof",true),
                    new ExchangeVariable_Long("id_connection_node", "Nodo de conexion del usuario",true),
                    new ExchangeVariable_String("cost_center", "Centro coste SAP/SEGAS"),
                    new ExchangeVariable_String("observaciones", "Comentarios"),
                    new ExchangeVariable_String("usuario_sap", "Usuario de sap"),
                    new ExchangeVariable_String("passwd_sap", "Password de sap")
                };
                // Simple and complex definitions are indexed separately, so DocsAsociar is at
                // complex offset 0 even though ten simple fields were appended first.
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
                ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                    new DocsAsociar()
                };
                nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);

            }

            public IdOtClose() {
                this("IdOtClose", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Reads the single docs_asociar instance for this entry; existsDocsAsociar folds a
             * failed or null read into false.
             */
            public DocsAsociar getDocsAsociar() throws InvalidRequest {
                return (DocsAsociar)(DocsAsociar)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public boolean existsDocsAsociar() {
                try {
                    return getDocsAsociar() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * The Long and String getters keep the boxed type, so their exists methods can test
             * for null; they pass false as the second readFieldValue argument, while the three
             * flag getters pass true.
             */
            public Long getIdOt() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Long getOptimistLock() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Unboxes the Boolean read into a primitive, so unlike the Long and String getters
             * there is no null for the caller to see.
             */
            public boolean getReplanificarCosts() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],true);
            }

            /**
             * Reports presence by whether the read completes without InvalidRequest rather than by
             * a null test, because the getter returns a primitive; the flag's value, true or
             * false, does not matter here. existsCallSga and existsCallIof follow the same
             * pattern.
             */
            public boolean existsReplanificarCosts() {
                try {
                    getReplanificarCosts();
                    return true;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public boolean getCallSga() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],true);
            }

            public boolean existsCallSga() {
                try {
                    getCallSga();
                    return true;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public boolean getCallIof() throws InvalidRequest {
                return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],true);
            }

            public boolean existsCallIof() {
                try {

                    getCallIof();
                    return true;
                } catch (InvalidRequest ex) {

                    return false;
                }
            }

            public Long getIdConnectionNode() throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
            }

            public boolean existsIdConnectionNode() {
                try {
                    return getIdConnectionNode() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * The four String fields sit at offsets +6 to +9 and are declared with only name and
             * description, without the trailing boolean argument the first six fields pass.
             */
            public String getCostCenter() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],false);
            }

            public boolean existsCostCenter() {
                try {

                    return getCostCenter() != null;
                } catch (InvalidRequest ex) {

                    return false;
                }
            }

            public String getObservaciones() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
            }

            public boolean existsObservaciones() {
                try {

                    return getObservaciones() != null;
                } catch (InvalidRequest ex) {

                    return false;
                }
            }

            public String getUsuarioSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
            }

            public boolean existsUsuarioSap() {
                try {

                    return getUsuarioSap() != null;
                } catch (InvalidRequest ex) {

                    return false;
                }
            }

            /**
             * Same offset scheme as the other string fields: passwd_sap is the tenth entry in the
             * definition array, so it is read at +9.
             */
            public String getPasswdSap() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9],false);
            }

            public boolean existsPasswdSap() {
                try {

                    return getPasswdSap() != null;
                } catch (InvalidRequest ex) {

                    return false;
                }
            }

            /**
             * Optional block listing documents to associate with the enclosing OT; it is
             * constructed non-repeatable and holds only the repeatable documento list.
             */
            public static class DocsAsociar extends ExchangeStructure3 {

                private int nInitialComplexDefinition;

                protected DocsAsociar(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                    super (strName, bRepeatable, bMandatory);
                    ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                        new Documento()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
                }

                public DocsAsociar() {
                    this("docs_asociar", false, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Count of documento instances; together with getDocumento(index), an entry with
                 * two documents is read at indexes 0 and 1.
                 */
                public int getDocumentoCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public Documento getDocumento(final int index) throws InvalidRequest {
                    return (Documento)(Documento)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
                }

                /**
                 * False when the count is zero or when counting throws InvalidRequest.
                 */
                public boolean existsDocumento() {
                    try {
                        return getDocumentoCount() > 0;
                    } catch (InvalidRequest ex) {
                        return false;
                    }
                }

                /**
                 * One document reference, constructed repeatable, carrying a single id_docum Long
                 * at simple offset 0.
                 */
                public static class Documento extends ExchangeStructure3 {

                    private int nInitialSimpleDefinition;

                    protected Documento(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                        super (strName, bRepeatable, bMandatory);
                        // Unlike the Long fields of IdOtClose, id_docum is declared with only name
                        // and description, without the trailing boolean argument.
                        ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                            new ExchangeVariable_Long("id_docum", "Id documento a asociar")
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
                    }

                    public Documento() {
                        this("documento", true, false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public Long getIdDocum() throws InvalidRequest {
                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
                    }

                    public boolean existsIdDocum() {
                        try {
                            return getIdDocum() != null;
                        } catch (InvalidRequest ex) {
                            return false;
                        }
                    }
                }
            }
        }
    }

}
