/*
 * Defines the writable structure of a response made of two blocks, FechasUltInsp and DatosInge,
 * each holding a list of its own nested Datos entries. A caller builds Datos objects, fills them
 * through their setters, appends them with addDatos and attaches each block to the root with its
 * set method. Offsets into the definition arrays work as on the request side: each constructor
 * stores the start index from the append, and each mutator adds a fixed offset. Every mutator
 * writes through the framework first and then calls an update method on the same definition slot.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManInspecGrupoGetIngesResult extends isf.servlets.Result, isf.servlets.IValidable {

    public void setFechasUltInsp(FechasUltInsp fechasUltInsp) throws isf.servlets.InvalidResult;

    public void setDatosInge(DatosInge datosInge) throws isf.servlets.InvalidResult;

    /**
     * Root structure named CenManInspecGrupoGetInges. Its setters mirror the interface methods,
     * though the class does not implement the interface.
     */
    static public class __CenManInspecGrupoGetInges__ extends isf.servlets.ExchangeStructure {
        protected __CenManInspecGrupoGetInges__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // FechasUltInsp sits at offset 0 and DatosInge at offset 1. The setters below
            // hard-code those offsets, so the array order must stay as it is.
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new FechasUltInsp(), new DatosInge()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInspecGrupoGetInges__() {
            this("CenManInspecGrupoGetInges", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the block as the slot's only instance through writeOnlyInstance and then updates
         * the complexDefinitions entry at the same base + 0 index. The parameter is named like its
         * type, so inside this method FechasUltInsp refers to the argument.
         */
        public void setFechasUltInsp(final FechasUltInsp FechasUltInsp) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(FechasUltInsp);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Same pattern as setFechasUltInsp, applied to the slot at base + 1.
         */
        public void setDatosInge(final DatosInge DatosInge) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(DatosInge);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }


        private int nInitialComplexDefinition;
    }

    /**
     * Container for a list of FechasUltInsp.Datos entries. Each entry pairs an inspection type
     * code with a date.
     */
    static public class FechasUltInsp extends isf.servlets.ExchangeStructure {
        protected FechasUltInsp(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Datos()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public FechasUltInsp() {
            this("FechasUltInsp", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * Appends the entry with addInstance rather than writeOnlyInstance, so repeated calls
         * build up the list. It takes FechasUltInsp.Datos, a different type from DatosInge.Datos
         * even though both are named Datos.
         */
        public void addDatos(final Datos datos) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(datos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the entry at nIndex from the same slot and then runs the same update call as
         * addDatos. Later entries presumably shift down, so callers that remove several entries
         * should work from the highest index first.
         */
        public void removeDatos(final int nIndex) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        private int nInitialComplexDefinition;

        /**
         * A list entry whose fields sit at offset 0 (cod_tipo_inspeccion, a String) and offset 1
         * (fecha_ult_insp, a Date).
         */
        static public class Datos extends isf.servlets.ExchangeStructure {
            protected Datos(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_String("cod_tipo_inspeccion", ""), new isf.servlets.ExchangeVariable_Date("fecha_ult_insp", "")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Datos() {
                // The element name here is lowercase "datos", unlike the capitalised block names,
                // and it is what the framework is given for this entry.
                this("datos", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Each setter writes the value into the definition at base + offset and then updates
             * that same definition. For example, this setter uses offset 0 and setFechaUltInsp
             * uses offset 1.
             */
            public void setCodTipoInspeccion(final String cod_tipo_inspeccion) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_tipo_inspeccion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setFechaUltInsp(final java.util.Date fecha_ult_insp) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], fecha_ult_insp);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }


            private int nInitialSimpleDefinition;
        }
    }

    /**
     * Container for a list of DatosInge.Datos entries, filled through addDatos and removeDatos
     * exactly as FechasUltInsp is.
     */
    static public class DatosInge extends isf.servlets.ExchangeStructure {
        protected DatosInge(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Datos()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DatosInge() {
            this("DatosInge", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void addDatos(final Datos datos) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(datos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeDatos(final int nIndex) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        private int nInitialComplexDefinition;

        static public class Datos extends isf.servlets.ExchangeStructure {
            protected Datos(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Seven fields in fixed order, at offsets 0 to 6: codigo, descripcion,
                // cod_tipo_inspeccion, estado, fec_inicio, fec_fin and descargo_gen. The two Date
                // fields are at offsets 4 and 5.
                final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_String("codigo", ""), new isf.servlets.ExchangeVariable_String("descripcion", ""), new isf.servlets.ExchangeVariable_String("cod_tipo_inspeccion", ""), new isf.servlets.ExchangeVariable_String("estado", ""), new isf.servlets.ExchangeVariable_Date("fec_inicio", ""), new isf.servlets.ExchangeVariable_Date("fec_fin", ""), new isf.servlets.ExchangeVariable_String("descargo_gen", "")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Datos() {
                this("datos", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Each setter hard-codes its field's position in the array above. Inserting a field in
             * the middle means renumbering every setter after it, or values land in the wrong
             * field.
             */
            public void setCodigo(final String codigo) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codigo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setDescripcion(final String descripcion) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], descripcion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setCodTipoInspeccion(final String cod_tipo_inspeccion) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], cod_tipo_inspeccion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setEstado(final String estado) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], estado);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            /**
             * Offset 4 must stay a Date definition, because this setter passes a java.util.Date.
             */
            public void setFecInicio(final java.util.Date fec_inicio) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], fec_inicio);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setFecFin(final java.util.Date fec_fin) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], fec_fin);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            /**
             * The last field, at base + 6.
             */
            public void setDescargoGen(final String descargo_gen) throws isf.servlets.InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], descargo_gen);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }


            private int nInitialSimpleDefinition;
        }
    }
}
