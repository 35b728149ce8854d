/*
 * Defines the readable structure of a request made of two single blocks: DatosGenerales, which
 * carries one Long, and Tipos, which carries a list of Valor entries with one string code each.
 * Each nested class's constructor builds an array of child definitions, appends it to the
 * structure and keeps the start index that the append returns. Its getters add a fixed offset to
 * that index to reach a child. The no-argument constructors supply the element name and install
 * the arranger, and the parent structures instantiate them when they build their own definition
 * arrays.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManInspecGrupoGetIngesRequest extends isf.servlets.Request, isf.servlets.IValidable {
    public DatosGenerales getDatosGenerales() throws isf.servlets.InvalidRequest;

    public Tipos getTipos() throws isf.servlets.InvalidRequest;

    /**
     * Root structure named CenManInspecGrupoGetInges. Its getters mirror the interface methods,
     * but the class extends ExchangeStructure and does not implement the interface itself.
     */
    static public class __CenManInspecGrupoGetInges__ extends isf.servlets.ExchangeStructure {
        protected __CenManInspecGrupoGetInges__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Order in this local array fixes the offset each getter adds: DatosGenerales is at
            // offset 0 and Tipos at offset 1. Swapping the entries would send each getter to the
            // other block's slot and make its cast fail.
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new DatosGenerales(), new Tipos()
            };
            // Keeps the base index returned by the append, so the getters add their offsets to it
            // instead of assuming the children start at 0.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManInspecGrupoGetInges__() {
            this("CenManInspecGrupoGetInges", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        /**
         * A single block, so the getter always reads instance 0 of the slot at base + 0 and takes
         * no index.
         */
        public DatosGenerales getDatosGenerales() throws isf.servlets.InvalidRequest {
            return (DatosGenerales)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Tipos getTipos() throws isf.servlets.InvalidRequest {
            return (Tipos)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }


        private int nInitialComplexDefinition;
    }

    /**
     * One Long field, id_secuencial_elementos, read as a boxed Long that can be null.
     */
    static public class DatosGenerales extends isf.servlets.ExchangeStructure {
        protected DatosGenerales(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                new isf.servlets.ExchangeVariable_Long("id_secuencial_elementos", "", true)
            };
            // The getter indexes the simpleDefinitions field visible to the class with this base
            // plus its offset. It does not use the local array above, which goes out of scope when
            // the constructor ends.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public DatosGenerales() {
            this("DatosGenerales", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public Long getIdSecuencialElementos() throws isf.servlets.InvalidRequest {
            // The cast to Long matches the ExchangeVariable_Long defined at offset 0. Changing
            // that definition's type without changing this cast breaks the getter.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }


        private int nInitialSimpleDefinition;
    }

    /**
     * Holds the repeatable Valor list. Callers read its size with getValorCount and then fetch the
     * entries by position.
     */
    static public class Tipos extends isf.servlets.ExchangeStructure {
        protected Tipos(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            final isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[] {
                new Valor()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Tipos() {
            this("Tipos", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public int getValorCount() throws isf.servlets.InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * Expects nIndex from 0 to getValorCount() - 1. Both methods read the same slot, base + 0.
         */
        public Valor getValor(final int nIndex) throws isf.servlets.InvalidRequest {
            return (Valor)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }


        private int nInitialComplexDefinition;

        /**
         * List entry with one string field, cod_tipo_inspeccion, at offset 0 of its own
         * definitions.
         */
        static public class Valor extends isf.servlets.ExchangeStructure {
            protected Valor(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                final isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_String("cod_tipo_inspeccion", "")
                };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Valor() {
                this("Valor", false, true);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            /**
             * Casts the stored value to String to match the ExchangeVariable_String at offset 0.
             */
            public String getCodTipoInspeccion() throws isf.servlets.InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }


            private int nInitialSimpleDefinition;
        }
    }
}
