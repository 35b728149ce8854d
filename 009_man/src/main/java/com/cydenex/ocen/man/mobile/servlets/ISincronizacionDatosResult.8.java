package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Nested list and item structures for fault types, symptoms, effects, causes, corrective actions,
 * grouped characteristic values and equipment elements, with add, remove and setter methods.
 */
public interface ISincronizacionDatosResult extends Result, IValidable {


    /**
     * Definition of the structure ListaTipoFallo.
     */
    public static class ListaTipoFallo extends ExchangeStructure3 {
        /**
         * Base index of this list's child definition within the inherited array, set once in the
         * constructor.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends the child definition only; name and flags come from the caller.
         */
        protected ListaTipoFallo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Only one child definition is appended, so every add and remove in this class uses
            // offset +0 from the returned base.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaTipoFallo.Fallo()
            };
            // This local array shadows the inherited complexDefinitions field that addFallo and
            // removeFallo read. The base returned here is the only link between the two.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaTipoFallo() {
            // The list itself is neither repeatable nor mandatory; repetition is declared on the
            // Fallo item instead.
            this("ListaTipoFallo", false, false);
            // Only the public constructor installs the arranger. An instance built through the
            // protected constructor gets none here.
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Fallo to the list.
         *
         * @param myFallo Fallo to add
         *
         */
        public void addFallo(ListaTipoFallo.Fallo myFallo) throws InvalidResult {
            // Base +0 is the single Fallo definition appended in the constructor.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myFallo);
            // Runs after the instance is added and passes the definition at the same index that
            // was read for writing. A second child definition would need its own offset in both
            // lines.
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Same read, change and update sequence as addFallo, with removeInstance in place of
         * addInstance.
         */
        public void removeFallo(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Fallo.
         */
        public static class Fallo extends ExchangeStructure3 {
            /**
             * Base index of this item's fields within the inherited simpleDefinitions array, set
             * once in the constructor.
             */
            private int nInitialSimpleDefinition;

            protected Fallo(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The order here fixes the setter offsets: id_averia +0, codigo +1, descripcion
                // +2. All three are built with the extra true argument, unlike descripcion in
                // Sintoma, Efecto, Causa and AccionCor.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_averia", "", true),
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "", true)
                };
                // This local array shadows the inherited simpleDefinitions field of the same name.
                // The setters read that field, using the base returned here plus a fixed offset.
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Fallo() {
                // Built repeatable and not mandatory, so a ListaTipoFallo can carry several Fallo
                // entries.
                this("Fallo", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id Averia.
             */
            public void setIdAveria(Long myIdAveria) throws InvalidResult {
                // id_averia is declared as an ExchangeVariable_Long, so the value is passed as a
                // Long.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAveria);
                // Takes the same definition as the write above, so both steps address one slot.
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
            }

        }

    }


    /**
     * Definition of the structure ListaSintomas.
     */
    public static class ListaSintomas extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaSintomas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addSintoma and removeSintoma use base
            // +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaSintomas.Sintoma()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaSintomas() {
            this("ListaSintomas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Sintoma to the list.
         *
         * @param myLSintoma Sintoma to add
         *
         */
        public void addSintoma(ListaSintomas.Sintoma myLSintoma) throws InvalidResult {
            // Reads, adds, then updates the definition at the same index, as in addFallo.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myLSintoma);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeSintoma(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Sintoma.
         */
        public static class Sintoma extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Sintoma(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // codigo is +0 and descripcion +1. Only codigo is built with the extra true
                // argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Sintoma() {
                // Repeatable and not mandatory, like every item structure in this interface.
                this("Sintoma", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaEfectos.
     */
    public static class ListaEfectos extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaEfectos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addEfecto and removeEfecto use base +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaEfectos.Efecto()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaEfectos() {
            this("ListaEfectos", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an Efecto to the list.
         *
         * @param myEfecto Efecto to add
         *
         */
        public void addEfecto(ListaEfectos.Efecto myEfecto) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myEfecto);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeEfecto(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Efecto.
         */
        public static class Efecto extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Efecto(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // codigo is +0 and descripcion +1. Only codigo is built with the extra true
                // argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Efecto() {
                this("Efecto", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaCausas.
     */
    public static class ListaCausas extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaCausas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addCausa and removeCausa use base +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaCausas.Causa()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaCausas() {
            this("ListaCausas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Causa to the list.
         *
         * @param myCausa Causa to add
         *
         */
        public void addCausa(ListaCausas.Causa myCausa) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myCausa);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeCausa(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Causa.
         */
        public static class Causa extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Causa(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // codigo is +0 and descripcion +1. Only codigo is built with the extra true
                // argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Causa() {
                this("Causa", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaAccionesCor.
     */
    public static class ListaAccionesCor extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaAccionesCor(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addAccionCor and removeAccionCor use
            // base +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaAccionesCor.AccionCor()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaAccionesCor() {
            this("ListaAccionesCor", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an AccionCor to the list.
         *
         * @param myAccionCor AccionCor to add
         *
         */
        public void addAccionCor(ListaAccionesCor.AccionCor myAccionCor) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myAccionCor);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeAccionCor(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure AccionCor.
         */
        public static class AccionCor extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected AccionCor(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // codigo is +0 and descripcion +1. Only codigo is built with the extra true
                // argument.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public AccionCor() {
                this("AccionCor", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaValAgrupCt.
     */
    public static class ListaValAgrupCt extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaValAgrupCt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addAgrupacion and removeAgrupacion use
            // base +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaValAgrupCt.Agrupacion()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaValAgrupCt() {
            this("ListaValAgrupCt", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an Agrupacion to the list.
         *
         * @param myAgrupacion Agrupacion to add
         *
         */
        public void addAgrupacion(ListaValAgrupCt.Agrupacion myAgrupacion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myAgrupacion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeAgrupacion(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Agrupacion.
         */
        public static class Agrupacion extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Both fields are strings and both carry the extra true argument.
                // id_caracteristica is +0 and valor_caracteristica +1.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("id_caracteristica", "", true),
                    new ExchangeVariable_String("valor_caracteristica", "", true)
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Agrupacion() {
                this("Agrupacion", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id Caracteristica de agrupación.
             */
            public void setIdCaracteristica(String myIdCaracteristica) throws InvalidResult {
                // id_caracteristica is declared as a string variable, so the identifier is passed
                // as a String rather than a Long.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdCaracteristica);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Valor Caracteristica de la agrupación.
             */
            public void setValorCaracteristica(String myValorCaracteristica) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myValorCaracteristica);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaElemBdi.
     */
    public static class ListaElemBdi extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Same single-child layout as ListaTipoFallo; addElemBdi and removeElemBdi use base
            // +0.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaElemBdi.ElemBdi()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaElemBdi() {
            this("ListaElemBdi", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an ElemBdi to the list.
         *
         * @param myElemBdi ElemBdi to add
         *
         */
        public void addElemBdi(ListaElemBdi.ElemBdi myElemBdi) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myElemBdi);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void removeElemBdi(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure ElemBdi.
         */
        public static class ElemBdi extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected ElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Every setter below reaches its field as nInitialSimpleDefinition plus its
                // position in this array. The positions run from +0 for id_sec_elementos to +10
                // for id_agrup_carac_tec. Inserting, removing or reordering an entry moves every
                // later setter onto the wrong field, so offsets and array must change together.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_sec_elementos", "", true),
                    new ExchangeVariable_Long("id_sec_inventario", "", true),
                    new ExchangeVariable_Long("num_nivel", ""),
                    new ExchangeVariable_Long("cod_estado_activo", ""),
                    new ExchangeVariable_Long("cod_estado_borrado", ""),
                    new ExchangeVariable_Long("cod_estado_disponible", ""),
                    new ExchangeVariable_String("cod_tipo_elemento", ""),
                    new ExchangeVariable_String("cod_funcional", "", true),
                    new ExchangeVariable_String("nom_funcional", "", true),
                    new ExchangeVariable_String("item_f", "", true),
                    new ExchangeVariable_Long("id_agrup_carac_tec", "Valor de la caracteristica t\u00e9cnica de agrupaci\u00f3n asociada al equipo")
                };
                // The returned base is kept because the setters index the inherited
                // simpleDefinitions field, not this local array. If it returned 4, setCodFuncional
                // (+7) would write slot 11 and setIdAgrupCaracTec (+10) slot 14.
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public ElemBdi() {
                this("ElemBdi", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id interno de Elemento en bdi.
             */
            public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
                // id_sec_elementos and id_sec_inventario (+0, +1) are the Long fields built with
                // the extra true argument. num_nivel through cod_estado_disponible (+2 to +5) are
                // built without it.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdSecElementos);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Id interno de inventario en bdi.
             */
            public void setIdSecInventario(Long myIdSecInventario) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdSecInventario);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

            /**
             * Numero de nivel del equipo.
             */
            public void setNumNivel(Long myNumNivel) throws InvalidResult {
                // Offset +2 must stay in step with num_nivel's position in the constructor array.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myNumNivel);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
            }

            /**
             * Codigo estado activo.
             */
            public void setCodEstadoActivo(Long myCodEstadoActivo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myCodEstadoActivo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
            }

            /**
             * Codigo estado borrado.
             */
            public void setCodEstadoBorrado(Long myCodEstadoBorrado) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodEstadoBorrado);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
            }

            /**
             * Codigo estado disponible.
             */
            public void setCodEstadoDisponible(Long myCodEstadoDisponible) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5], myCodEstadoDisponible);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
            }

            /**
             * Codigo Tipo Elemento.
             */
            public void setCodTipoElemento(String myCodTipoElemento) throws InvalidResult {
                // cod_tipo_elemento (+6) is the one string field built without the extra true
                // argument.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6], myCodTipoElemento);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
            }

            /**
             * Codigo Funcional.
             */
            public void setCodFuncional(String myCodFuncional) throws InvalidResult {
                // cod_funcional, nom_funcional and item_f (+7 to +9) are the string fields built
                // with the extra true argument.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 7], myCodFuncional);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 7]);
            }

            /**
             * Nombre Funcional.
             */
            public void setNomFuncional(String myNomFuncional) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 8], myNomFuncional);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 8]);
            }

            /**
             * Item F.
             */
            public void setItemF(String myItemF) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 9], myItemF);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 9]);
            }

            /**
             * Valor de la caracteristica técnica de agrupación asociada al equipo.
             */
            public void setIdAgrupCaracTec(Long myIdAgrupCaracTec) throws InvalidResult {
                // Last entry at offset +10. It is the only field here declared with a non-empty
                // description, and it takes a Long to match its ExchangeVariable_Long.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 10], myIdAgrupCaracTec);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 10]);
            }

        }

    }


}
