/*
 * Defines the request for updating quick-access panels. A root structure holds two lists:
 * QuickAccesList, which carries full panel records, and QuickAccesListDelete, which carries only
 * ids and lock values. Each list holds repeatable entries of its own nested Panel type; the first
 * Panel has five fields and the second has two. Constructors register child definitions and keep
 * the returned start index, and getters read at that index plus a fixed offset that matches the
 * order of the definition array. Exists methods turn a null or an InvalidRequest into false. The
 * session lives in one static field that each writeSession call overwrites.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenBdtUpdateQuickAccessRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public QuickAccesList getQuickAccesList()
            throws isf.servlets.InvalidRequest;

    public boolean existsQuickAccesList();

    public QuickAccesListDelete getQuickAccesListDelete()
            throws isf.servlets.InvalidRequest;

    public boolean existsQuickAccesListDelete();

    public static class __CenBdtUpdateQuickAccess__ extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;

        /**
         * Static, so one session is shared by all instances and all threads; writeSession replaces
         * it for everyone.
         */
        static isf.servlets.Session SESSION = new isf.servlets.Session() {
            protected isf.servlets.Session initialValue() {
                return new isf.servlets.Session();
            }
        };

        protected __CenBdtUpdateQuickAccess__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Order fixes the offsets: QuickAccesList at 0 and QuickAccesListDelete at 1.
            isf.servlets.ExchangeStructure[] complexExchVars = {
                new QuickAccesList(),
                new QuickAccesListDelete()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);
        }

        public __CenBdtUpdateQuickAccess__() {
            this("CenBdtUpdateQuickAccess", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(isf.servlets.Session session) {
            SESSION = session;
        }

        isf.servlets.Session readSession() {
            return SESSION;
        }



        /**
         * Reads instance 0 at offset 0; the list itself is declared non-repeatable.
         */
        public QuickAccesList getQuickAccesList() throws isf.servlets.InvalidRequest {
            return (QuickAccesList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsQuickAccesList() {
            try {
                return getQuickAccesList() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }



        /**
         * Reads offset 1; swapping the array entries above would hand each getter the other list
         * type and make the cast fail.
         */
        public QuickAccesListDelete getQuickAccesListDelete() throws isf.servlets.InvalidRequest {
            return (QuickAccesListDelete)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Either list may be absent; the result is then false, as it is when reading throws
         * InvalidRequest.
         */
        public boolean existsQuickAccesListDelete() {
            try {
                return getQuickAccesListDelete() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }


    }

    /**
     * Container for the full panel records; its single child definition is the repeatable Panel.
     */
    public static class QuickAccesList extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;


        protected QuickAccesList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            isf.servlets.ExchangeStructure[] complexExchVars = {
                    new Panel()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);

        }

        public QuickAccesList() {
            this("QuickAccesList", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        /**
         * Number of Panel instances; getPanel accepts indexes from 0 to this count minus one.
         */
        public int getPanelCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Panel getPanel(int i) throws isf.servlets.InvalidRequest {
            return (Panel)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }

        /**
         * Returns false for an empty list as well as for an InvalidRequest.
         */
        public boolean existsPanel() {
            try {
                return getPanelCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }


        /**
         * Full panel record with five fields at offsets 0 to 4, in the order of the array below.
         */
        public static class Panel extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;


            protected Panel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The description of idQuickAccess says -1 marks a new record; this class only
                // reads the value and does not check it.
                isf.servlets.ExchangeVariable[] simpleExchVars = {
                    new isf.servlets.ExchangeVariable_Long("idQuickAccess", "Identificador de la tabla, -1 si es un alta", true),
                    new isf.servlets.ExchangeVariable_Long("idEntry", "Identificador del panel", true),
                    new isf.servlets.ExchangeVariable_Long("userId", "Identificador del usuario", true),
                    new isf.servlets.ExchangeVariable_String("description", "Descripci\u00c3\u00b3n del panel"),
                    new isf.servlets.ExchangeVariable_Long("optimistLock", "Optimist lock del registro", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);
            }

            public Panel() {
                this("Panel", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }




            /**
             * Raw read at offset 0; the other getters follow the same pattern with offsets 1 to 4.
             */
            public Long getIdQuickAccess() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdQuickAccess() {
                try {
                    return getIdQuickAccess() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public Long getIdEntry() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdEntry() {
                try {
                    return getIdEntry() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public Long getUserId() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsUserId() {
                try {
                    return getUserId() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public String getDescription() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsDescription() {
                try {
                    return getDescription() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            /**
             * Offset 4, the last entry in the array.
             */
            public Long getOptimistLock() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }


        }

    }
    /**
     * Container for the delete entries; it has the same shape as QuickAccesList but its own
     * two-field Panel type.
     */
    public static class QuickAccesListDelete extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;


        protected QuickAccesListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            isf.servlets.ExchangeStructure[] complexExchVars = {
                    new Panel()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);

        }

        public QuickAccesListDelete() {
            this("QuickAccesListDelete", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        public int getPanelCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Returns the nested QuickAccesListDelete.Panel, not QuickAccesList.Panel; the two types
         * share only their base class.
         */
        public Panel getPanel(int i) throws isf.servlets.InvalidRequest {
            return (Panel)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }

        public boolean existsPanel() {
            try {
                return getPanelCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }


        /**
         * Delete entry with idQuickAccess at offset 0 and optimistLock at offset 1.
         */
        public static class Panel extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;


            protected Panel(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeVariable[] simpleExchVars = {
                    new isf.servlets.ExchangeVariable_Long("idQuickAccess", "Identificador de la tabla, -1 si es un alta", true),
                    new isf.servlets.ExchangeVariable_Long("optimistLock", "Optimist lock del registro", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);
            }

            public Panel() {
                this("Panel", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }




            public Long getIdQuickAccess() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdQuickAccess() {
                try {
                    return getIdQuickAccess() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            /**
             * Offset 1; it must stay aligned with the second array entry.
             */
            public Long getOptimistLock() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }


        }

    }

}
