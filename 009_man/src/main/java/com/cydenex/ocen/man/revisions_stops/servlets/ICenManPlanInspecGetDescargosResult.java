/*
 * Defines the writable structure of a response with one block, DatosDescargo, which holds a list
 * of Datos entries of seven fields each. A caller fills each Datos through its setters, appends it
 * with addDatos and attaches the block with setDatosDescargo. Every mutator writes at a base index
 * plus a fixed offset and then calls the matching update method on the same slot. The field order
 * in Datos's definition array fixes those offsets.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManPlanInspecGetDescargosResult extends isf.servlets.Result, isf.servlets.IValidable {

    public void setDatosDescargo(DatosDescargo datosDescargo) throws isf.servlets.InvalidResult;

    /**
     * Root structure named CenManPlanInspecGetDescargos, with its single child block at offset 0.
     */
    static public class __CenManPlanInspecGetDescargos__ extends isf.servlets.ExchangeStructure {
        protected __CenManPlanInspecGetDescargos__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new DatosDescargo()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManPlanInspecGetDescargos__() {
            this("CenManPlanInspecGetDescargos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Stores the block as the slot's only instance and then updates complexDefinitions at the
         * same base + 0 index.
         */
        public void setDatosDescargo(final DatosDescargo DatosDescargo) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DatosDescargo);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        private int nInitialComplexDefinition;
    }

    /**
     * Holds the repeatable Datos list for this response.
     */
    static public class DatosDescargo extends isf.servlets.ExchangeStructure {
        protected DatosDescargo(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Datos()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DatosDescargo() {
            this("DatosDescargo", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * addInstance appends, so calling this once per record builds the list in call order.
         */
        public void addDatos(final Datos datos) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(datos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes by position from the same slot, then refreshes it just as addDatos does.
         */
        public void removeDatos(final int nIndex) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        private int nInitialComplexDefinition;

        static public class Datos extends isf.servlets.ExchangeStructure {
            protected Datos(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Offsets 0 to 6 map to id_secuencial_elementos, cod_tipo_inspeccion, tipo,
                // codigo, estado, fecha_inicio and fecha_fin. Only the id is built with the extra
                // true argument.
                final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true), new isf.servlets.ExchangeVariable_String("cod_tipo_inspeccion", ""), new isf.servlets.ExchangeVariable_String("tipo", "I o D"), new isf.servlets.ExchangeVariable_String("codigo", ""), new isf.servlets.ExchangeVariable_String("estado", ""), new isf.servlets.ExchangeVariable_Date("fecha_inicio", ""), new isf.servlets.ExchangeVariable_Date("fecha_fin", "")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Datos() {
                this("datos", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Writes the boxed Long at base + 0. The parameter type must stay Long to match the
             * ExchangeVariable_Long defined there.
             */
            public void setIdSecuencialElementos(final Long id_secuencial_elementos) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_secuencial_elementos);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setCodTipoInspeccion(final String cod_tipo_inspeccion) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_tipo_inspeccion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            /**
             * Writes whatever String it receives. The text given in the definition for this field
             * is not checked by this setter.
             */
            public void setTipo(final String tipo) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], tipo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setCodigo(final String codigo) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codigo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setEstado(final String estado) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], estado);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            /**
             * The two date setters use offsets 5 and 6. They are the only Date definitions in the
             * array.
             */
            public void setFechaInicio(final java.util.Date fecha_inicio) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], fecha_inicio);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setFechaFin(final java.util.Date fecha_fin) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], fecha_fin);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }


            private int nInitialSimpleDefinition;
        }
    }
}
