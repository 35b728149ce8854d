/*
 * Defines the readable structure of a request made of DatosGenerales, which holds a list of Datos
 * entries, and Fechas, a single block with two dates. Each Datos entry pairs a Long id with a
 * string inspection type code. Constructors append their definition arrays and keep the start
 * index, and each getter reads at that index plus a fixed offset. Callers walk the list with
 * getDatosCount and getDatos, and read the dates once from getFechas.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManPlanInspecGetDescargosRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public DatosGenerales getDatosGenerales() throws isf.servlets.InvalidRequest;

    public Fechas getFechas() throws isf.servlets.InvalidRequest;

    /**
     * Root structure named CenManPlanInspecGetDescargos, with DatosGenerales at offset 0 and
     * Fechas at offset 1.
     */
    static public class __CenManPlanInspecGetDescargos__ extends isf.servlets.ExchangeStructure {
        protected __CenManPlanInspecGetDescargos__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new DatosGenerales(), new Fechas()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManPlanInspecGetDescargos__() {
            this("CenManPlanInspecGetDescargos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Both root getters read instance 0, because each top-level block appears once.
         */
        public DatosGenerales getDatosGenerales() throws isf.servlets.InvalidRequest {
            return (DatosGenerales)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Fechas getFechas() throws isf.servlets.InvalidRequest {
            return (Fechas)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }


        private int nInitialComplexDefinition;
    }

    /**
     * Unlike the DatosGenerales of the other request, this one holds a repeatable list of entries
     * rather than a single Long field.
     */
    static public class DatosGenerales extends isf.servlets.ExchangeStructure {
        protected DatosGenerales(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Datos()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DatosGenerales() {
            this("DatosGenerales", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public int getDatosCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Expects nIndex in the range 0 to getDatosCount() - 1. Both methods read the slot at base
         * + 0.
         */
        public Datos getDatos(final int nIndex) throws isf.servlets.InvalidRequest {
            return (Datos)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }


        private int nInitialComplexDefinition;

        static public class Datos extends isf.servlets.ExchangeStructure {
            protected Datos(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Both fields are built with a third argument of true, which the read-side
                // DatosGenerales in the other request also uses for its id.
                final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true), new isf.servlets.ExchangeVariable_String("cod_tipo_inspeccion", "", true)
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Datos() {
                this("datos", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Returns a boxed Long that can be null, so callers should check it before unboxing.
             */
            public Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getCodTipoInspeccion() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }


            private int nInitialSimpleDefinition;
        }
    }

    /**
     * A single block holding fecha_inicio at offset 0 and fecha_fin at offset 1. This code does
     * not check how the two dates are ordered.
     */
    static public class Fechas extends isf.servlets.ExchangeStructure {
        protected Fechas(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Date("fecha_inicio", "", true), new isf.servlets.ExchangeVariable_Date("fecha_fin", "", true)
            };
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Fechas() {
            this("Fechas", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Casts to java.util.Date to match the ExchangeVariable_Date at offset 0.
         */
        public java.util.Date getFechaInicio() throws isf.servlets.InvalidRequest {
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public java.util.Date getFechaFin() throws isf.servlets.InvalidRequest {
            return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }


        private int nInitialSimpleDefinition;
    }
}
