package com.cydenex.ocen.bdi.ig.servlets;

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
 * Firma CenBdiIgUpdateManageSortCriteriaRequest
 *
 */
public interface ICenBdiIgUpdateManageSortCriteriaRequest extends Request, IValidable {

    /**
     * Sección principal que contiene dos subsecciones opcionales de inserción/actualización y borrado de criterios
     *
     * @return Global
     */
    public Global getGlobal() throws InvalidRequest;

    /**
     * Indica si existe "Global"
     *
     * @return boolean
     */
    public boolean existsGlobal();

    /**
     * Clase CenBdiIgUpdateManageSortCriteriaRequest
     *
     */
    public static class __CenBdiIgUpdateManageSortCriteria__ extends ExchangeStructure3 {

        /**
         * Held per instance, so each instance of this class has its own Session; writeSession
         * replaces it for this instance only. Its initialValue override returns a new Session on
         * each call.
         */
        Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Base slot for the child structures. Global is registered at offset 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Constructor de la clase
         *
         */
        protected __CenBdiIgUpdateManageSortCriteria__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Global is the only child. Its position here is the offset that getGlobal reads.
            ExchangeStructure[] complexDefinitions = {
                    //OBJETOS HIJOS
                    new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        /**
         * Constructor por defecto
         *
         */
        public __CenBdiIgUpdateManageSortCriteria__() {
            // The protected constructor finishes registering Global before the arranger is
            // attached. False is passed for both bRepeatable and bMandatory.
            this("CenBdiIgUpdateManageSortCriteria", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * This assigns the session of this instance only, so other instances keep their own.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Sección principal que contiene dos subsecciones opcionales de inserción/actualización y borrado de criterios
         *
         * @return Global
         */
        public Global getGlobal() throws InvalidRequest {
            // Only instance 0 is read, because Global is built with bRepeatable false.
            return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Indica si existe "Global"
         *
         * @return boolean
         */
        public boolean existsGlobal() {
            // An InvalidRequest is reported as false rather than rethrown, so callers cannot tell
            // a failed read from a missing section.
            try {
                return getGlobal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

    }

    /**
     * Clase Global
     *
     */
    public static class Global extends ExchangeStructure3 {

        /**
         * Base slot for the children. InsertUpdate is at offset 0 and Delete at offset 1.
         */
        private int nInitialComplexDefinition;

        /**
         * Constructor de la clase
         *
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // This order fixes the offsets used by getInsertUpdate (+0) and getDelete (+1). Both
            // default constructors pass false for bMandatory, so a request may carry either
            // section, both or neither.
            ExchangeStructure[] complexDefinitions = {
                    //OBJETOS HIJOS
                    new InsertUpdate(),
                    new Delete()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        /**
         * Constructor por defecto
         *
         */
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Subsección que indica los datos de criterios a insertar o actualizar
         *
         * @return InsertUpdate
         */
        public InsertUpdate getInsertUpdate() throws InvalidRequest {
            // Only instance 0 is read, because InsertUpdate is built with bRepeatable false.
            return (InsertUpdate) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Indica si existe "InsertUpdate"
         *
         * @return boolean
         */
        public boolean existsInsertUpdate() {
            // A failed read also yields false here, the same as an absent section.
            try {
                return getInsertUpdate() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Subsección que indica los datos de criterios a borrar
         *
         * @return Delete
         */
        public Delete getDelete() throws InvalidRequest {
            return (Delete) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Indica si existe "Delete"
         *
         * @return boolean
         */
        public boolean existsDelete() {
            try {
                return getDelete() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Clase InsertUpdate
         *
         */
        public static class InsertUpdate extends ExchangeStructure3 {

            /**
             * Base slot for the single repeatable child, InsertUpdate.SortCriteria, at offset 0.
             */
            private int nInitialComplexDefinition;

            /**
             * Constructor de la clase
             *
             */
            protected InsertUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // This is InsertUpdate.SortCriteria, the eight-field type, not the two-field
                // Delete.SortCriteria.
                ExchangeStructure[] complexDefinitions = {
                        //OBJETOS HIJOS
                        new SortCriteria()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }


            /**
             * Constructor por defecto
             *
             */
            public InsertUpdate() {
                this("InsertUpdate", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Cuenta el número de instancias del dato Sort Criteria
             *
             * @return int
             */
            public int getSortCriteriaCount() throws InvalidRequest {
                // Number of SortCriteria entries in this section. It can be 0 when the section
                // holds none.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Obtiene la instancia indicada por nIndex del dato Sort Criteria
             *
             * @return SortCriteria
             */
            public SortCriteria getSortCriteria(int nIndex) throws InvalidRequest {
                // The cast is to InsertUpdate.SortCriteria. Use with getSortCriteriaCount() to
                // walk every entry.
                return (SortCriteria) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * Indica si existe "SortCriteria"
             *
             * @return boolean
             */
            public boolean existsSortCriteria() {
                // An empty list counts as absent, as does a count read that throws.
                try {
                    return getSortCriteriaCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Clase SortCriteria
             *
             */
            public static class SortCriteria extends ExchangeStructure3 {

                /**
                 * Base slot for the eight fields, which sit at offsets 0 to 7. For example, with a
                 * base of n, format is read at n + 7.
                 */
                private int nInitialSimpleDefinition;

                /**
                 * Constructor de la clase
                 *
                 */
                protected SortCriteria(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // Each getter reads by position in this array, so new fields must be appended
                    // after format. id_parent_sort_criteria and format are the only entries built
                    // without the third argument.
                    ExchangeVariable[] simpleDefinitions = {
                            //ATRIBUTOS
                            new ExchangeVariable_Long("id_sort_criteria", "Negativo para insertar o id de CENBDT_SORT_CRITERIA", true)
                            , new ExchangeVariable_Long("id_manage_criteria", "id del management criteria de CENBDT_MANAGEMENT_CRITERIA", true)
                            , new ExchangeVariable_Long("id_sort_type", "id del tipo de criterio de CENBDT_SORT_TYPE", true)
                            , new ExchangeVariable_String("description", "Descripción del criterio", true)
                            , new ExchangeVariable_Long("id_parent_sort_criteria", "Id del id_sort_criteria del que cuelga este criterio")
                            , new ExchangeVariable_Long("sort_order", "Order dentro del tipo de criterio", true)
                            , new ExchangeVariable_Long("optimist_lock", "Control de registro corrupto", true)
                            , new ExchangeVariable_Long("format", "Referencia a la tabla CENBDT_INFORME_ESTILO")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }


                /**
                 * Constructor por defecto
                 *
                 */
                public SortCriteria() {
                    // True is passed for bRepeatable, which is why the parent counts these entries
                    // and reads them by index.
                    this("SortCriteria", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Negativo para insertar o id de CENBDT_SORT_CRITERIA
                 *
                 * @return Long
                 */
                public Long getIdSortCriteria() throws InvalidRequest {
                    // Offset 0 is id_sort_criteria. The other getters follow the array order, from
                    // 1 for id_manage_criteria to 7 for format.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Indica si existe "IdSortCriteria"
                 *
                 * @return boolean
                 */
                public boolean existsIdSortCriteria() {
                    try {
                        // Returns false both for a null value and for a read that throws
                        // InvalidRequest.
                        return getIdSortCriteria() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * id del management criteria de CENBDT_MANAGEMENT_CRITERIA
                 *
                 * @return Long
                 */
                public Long getIdManageCriteria() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Indica si existe "IdManageCriteria"
                 *
                 * @return boolean
                 */
                public boolean existsIdManageCriteria() {
                    try {
                        return getIdManageCriteria() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * id del tipo de criterio de CENBDT_SORT_TYPE
                 *
                 * @return Long
                 */
                public Long getIdSortType() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                /**
                 * Indica si existe "IdSortType"
                 *
                 * @return boolean
                 */
                public boolean existsIdSortType() {
                    try {
                        return getIdSortType() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Descripción del criterio
                 *
                 * @return String
                 */
                public String getDescription() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                /**
                 * Indica si existe "Description"
                 *
                 * @return boolean
                 */
                public boolean existsDescription() {
                    try {
                        return getDescription() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Id del id_sort_criteria del que cuelga este criterio
                 *
                 * @return Long
                 */
                public Long getIdParentSortCriteria() throws InvalidRequest {
                    // Offset 4, the parent criterion reference.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                /**
                 * Indica si existe "IdParentSortCriteria"
                 *
                 * @return boolean
                 */
                public boolean existsIdParentSortCriteria() {
                    try {
                        return getIdParentSortCriteria() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Order dentro del tipo de criterio
                 *
                 * @return Long
                 */
                public Long getSortOrder() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                /**
                 * Indica si existe "SortOrder"
                 *
                 * @return boolean
                 */
                public boolean existsSortOrder() {
                    try {
                        return getSortOrder() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Control de registro corrupto
                 *
                 * @return Long
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                /**
                 * Indica si existe "OptimistLock"
                 *
                 * @return boolean
                 */
                public boolean existsOptimistLock() {
                    try {
                        return getOptimistLock() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Referencia a la tabla CENBDT_INFORME_ESTILO
                 *
                 * @return Long
                 */
                public Long getFormat() throws InvalidRequest {
                    // Offset 7 is the last slot. Any field added after it must take offset 8 to
                    // keep the earlier getters aligned.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                /**
                 * Indica si existe "Format"
                 *
                 * @return boolean
                 */
                public boolean existsFormat() {
                    try {
                        return getFormat() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

            }

        }

        /**
         * Clase Delete
         *
         */
        public static class Delete extends ExchangeStructure3 {

            /**
             * Base slot for Delete's single repeatable child, Delete.SortCriteria, at offset 0.
             */
            private int nInitialComplexDefinition;

            /**
             * Constructor de la clase
             *
             */
            protected Delete(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // This resolves to Delete.SortCriteria, which has only id_sort_criteria and
                // optimist_lock.
                ExchangeStructure[] complexDefinitions = {
                        //OBJETOS HIJOS
                        new SortCriteria()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }


            /**
             * Constructor por defecto
             *
             */
            public Delete() {
                this("Delete", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Cuenta el número de instancias del dato Sort Criteria
             *
             * @return int
             */
            public int getSortCriteriaCount() throws InvalidRequest {
                // Number of criteria listed for deletion. It can be 0.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            /**
             * Obtiene la instancia indicada por nIndex del dato Sort Criteria
             *
             * @return SortCriteria
             */
            public SortCriteria getSortCriteria(int nIndex) throws InvalidRequest {
                // The cast is to Delete.SortCriteria, not the InsertUpdate type of the same simple
                // name.
                return (SortCriteria) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }

            /**
             * Indica si existe "SortCriteria"
             *
             * @return boolean
             */
            public boolean existsSortCriteria() {
                try {
                    // An empty deletion list counts as absent.
                    return getSortCriteriaCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Clase SortCriteria
             *
             */
            public static class SortCriteria extends ExchangeStructure3 {

                /**
                 * Base slot for two fields: id_sort_criteria at +0 and optimist_lock at +1. In
                 * InsertUpdate.SortCriteria, optimist_lock is at +6 instead.
                 */
                private int nInitialSimpleDefinition;

                /**
                 * Constructor de la clase
                 *
                 */
                protected SortCriteria(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    // The array order sets the offsets read below. Swapping these two entries
                    // would swap what the two getters return.
                    ExchangeVariable[] simpleDefinitions = {
                            //ATRIBUTOS
                            new ExchangeVariable_Long("id_sort_criteria", "id del criterio a eliminar de CENBDT_SORT_CRITERIA", true)
                            , new ExchangeVariable_Long("optimist_lock", "Control de registro corrupto", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }


                /**
                 * Constructor por defecto
                 *
                 */
                public SortCriteria() {
                    // True is passed for bRepeatable, so Delete holds a list of these read by
                    // index.
                    this("SortCriteria", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * id del criterio a eliminar de CENBDT_SORT_CRITERIA
                 *
                 * @return Long
                 */
                public Long getIdSortCriteria() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                /**
                 * Indica si existe "IdSortCriteria"
                 *
                 * @return boolean
                 */
                public boolean existsIdSortCriteria() {
                    try {
                        return getIdSortCriteria() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

                /**
                 * Control de registro corrupto
                 *
                 * @return Long
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    // Offset 1 in this type, unlike offset 6 in InsertUpdate.SortCriteria.
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                /**
                 * Indica si existe "OptimistLock"
                 *
                 * @return boolean
                 */
                public boolean existsOptimistLock() {
                    try {
                        return getOptimistLock() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }

            }

        }

    }

}
