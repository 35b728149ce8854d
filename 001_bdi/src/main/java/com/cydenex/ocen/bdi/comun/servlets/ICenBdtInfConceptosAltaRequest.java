/*
 * Defines the request for a concept-list creation call. A root structure holds one ListaConceptos,
 * which holds repeatable Concepto entries of nine simple fields each. Each constructor registers
 * its child definitions with appendComplexDefinitions or appendSimpleDefinitions and keeps the
 * returned start index. Each getter reads at that index plus a fixed offset, so the offsets must
 * match the order of the definition arrays. Each exists method turns a null or an InvalidRequest
 * from its getter into false. Concepto.getFecha converts its date using the user id from the
 * session that the root stores per thread, so writeSession must run on the reading thread before
 * it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenBdtInfConceptosAltaRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public ListaConceptos getListaConceptos()
            throws isf.servlets.InvalidRequest;

    public boolean existsListaConceptos();

    public static class __CenBdtInfConceptosAlta__ extends isf.servlets.ExchangeStructure3 {
        /**
         * Start index returned by appendComplexDefinitions; ListaConceptos sits at offset 0 from
         * it.
         */
        private int nInitialComplexDefinition;

        /**
         * One session per thread, shared by every instance of this class and read by
         * Concepto.getFecha; a thread that never called writeSession gets a fresh Session from
         * initialValue.
         */
        private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() {
            protected isf.servlets.Session initialValue() {
                return new isf.servlets.Session();
            }
        };

        protected __CenBdtInfConceptosAlta__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Child structure definitions in the order the getters index them; inserting one
            // before ListaConceptos would shift offset 0 and break the cast in getListaConceptos.
            isf.servlets.ExchangeStructure[] complexExchVars = {
                new ListaConceptos()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);
        }

        public __CenBdtInfConceptosAlta__() {
            // Passes false for both bRepeatable and bMandatory, then sets the arranger once the
            // protected constructor has registered the definitions.
            this("CenBdtInfConceptosAlta", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Stores the session for the calling thread only; other threads keep their own value.
         */
        void writeSession(isf.servlets.Session session) {
            THREAD_SESSION.set(session);
        }

        isf.servlets.Session readSession() {
            return THREAD_SESSION.get();
        }



        /**
         * Reads instance 0 of the ListaConceptos definition, the only instance since it is
         * declared with bRepeatable false.
         */
        public ListaConceptos getListaConceptos() throws isf.servlets.InvalidRequest {
            return (ListaConceptos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Returns false when the getter returns null or throws InvalidRequest, so callers can test
         * for the list without handling the exception.
         */
        public boolean existsListaConceptos() {
            try {
                return getListaConceptos() != null;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }


    }

    /**
     * List wrapper whose only child definition is the repeatable Concepto entry.
     */
    public static class ListaConceptos extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;


        protected ListaConceptos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            isf.servlets.ExchangeStructure[] complexExchVars = {
                    new Concepto()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexExchVars);

        }

        public ListaConceptos() {
            this("ListaConceptos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        /**
         * Number of Concepto instances read; valid indexes for getConcepto run from 0 to this
         * count minus one.
         */
        public int getConceptoCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Concepto getConcepto(int i) throws isf.servlets.InvalidRequest {
            return (Concepto)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
        }

        /**
         * Counts instead of null-checking because Concepto repeats; an empty list or an
         * InvalidRequest gives false.
         */
        public boolean existsConcepto() {
            try {
                return getConceptoCount() > 0;
            } catch (isf.servlets.InvalidRequest e) {
                return false;
            }
        }


        /**
         * One concept entry; its nine simple fields are read at offsets 0 to 8 from
         * nInitialSimpleDefinition, in the order of the array below.
         */
        public static class Concepto extends isf.servlets.ExchangeStructure3 {
            private int nInitialSimpleDefinition;


            protected Concepto(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Array order fixes each getter's offset: version is 0, fecha is 4 and id_entidad
                // is 8.
                isf.servlets.ExchangeVariable[] simpleExchVars = {
                    new isf.servlets.ExchangeVariable_Long("version", "Version del concepto", true),
                    new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist lock del concepto", true),
                    new isf.servlets.ExchangeVariable_String("observaciones", "Comentarios del concepto"),
                    new isf.servlets.ExchangeVariable_String("valor", "Valor del concepto"),
                    new isf.servlets.ExchangeVariable_DateTime("fecha", "Fecha del concepto"),
                    new isf.servlets.ExchangeVariable_Long("cod_informe", "Codigo del informe", true),
                    new isf.servlets.ExchangeVariable_String("des_concepto", "Descripcion del concepto", true),
                    new isf.servlets.ExchangeVariable_Long("id_concepto", "Identificador del concepto", true),
                    new isf.servlets.ExchangeVariable_String("id_entidad", "Identificador de entidad")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleExchVars);
            }

            public Concepto() {
                // Passes true for bRepeatable, which lets ListaConceptos hold several entries.
                this("Concepto", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }




            /**
             * Reads the raw value at offset 0 with no conversion; the getters for offsets 1 to 8
             * follow the same pattern, except getFecha.
             */
            public Long getVersion() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsVersion() {
                try {
                    return getVersion() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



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



            public String getObservaciones() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsObservaciones() {
                try {
                    return getObservaciones() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public String getValor() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsValor() {
                try {
                    return getValor() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            /**
             * Converts the raw date with CenBdiTimeZoneHelper, using the id of the user in this
             * thread's session from the root request class; the result depends on writeSession
             * having run on the current thread.
             */
            public java.util.Date getFecha() throws isf.servlets.InvalidRequest {
                return
                    com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenBdtInfConceptosAlta__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * Goes through the converted getter, so it also relies on the thread's session.
             */
            public boolean existsFecha() {
                try {
                    return getFecha() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }





            public Long getCodInforme() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public boolean existsCodInforme() {
                try {
                    return getCodInforme() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public String getDesConcepto() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public boolean existsDesConcepto() {
                try {
                    return getDesConcepto() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            public Long getIdConcepto() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public boolean existsIdConcepto() {
                try {
                    return getIdConcepto() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }



            /**
             * Last field at offset 8; a field appended to the array would take offset 9.
             */
            public String getIdEntidad() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public boolean existsIdEntidad() {
                try {
                    return getIdEntidad() != null;
                } catch (isf.servlets.InvalidRequest e) {
                    return false;
                }
            }


        }

    }

}
