/*
 * Builds an outgoing result tree and fills it in. CenMamMeasuresConsumptionQuality holds one
 * Global, Global holds one ListaConsumos and one ListaCalidades, and each list holds any number of
 * repeatable entries, Consumo or Calidad, which share the same twelve simple fields. Each
 * constructor appends its child definitions to the ExchangeStructure3 base and stores the returned
 * offset; every setter, add or remove method works at that offset plus a fixed position and then
 * calls the matching update method on the same definition. Setters take already built child
 * objects, so a tree is assembled by creating children, filling them and passing them to the
 * parent's setter or add method. Only write methods are offered here.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Unlike the request interfaces, this one declares only a setter, which matches setGlobal on the
 * nested top structure.
 */
public interface ICenMamMeasuresConsumptionQualityResult extends Result, IValidable {
    void setGlobal(ICenMamMeasuresConsumptionQualityResult.Global myGlobal) throws InvalidResult;

    public static class __CenMamMeasuresConsumptionQuality__ extends ExchangeStructure3 {

        /**
         * Static, so one Session is shared by every instance of this class; writeSession below
         * assigns this same static field, so a session written through one instance is what
         * readSession returns on every other instance as well.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return (new Session());
            }
        };

        /**
         * Base offset of the single Global definition; setGlobal writes at offset + 0.
         */
        private int nInitialComplexDefinition;

        protected __CenMamMeasuresConsumptionQuality__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresConsumptionQualityResult.Global()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamMeasuresConsumptionQuality__() {
            this("CenMamMeasuresConsumptionQuality", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public void setGlobal(ICenMamMeasuresConsumptionQualityResult.Global myGlobal) throws InvalidResult {
            // writeOnlyInstance fits Global being built non-repeatable, so the top structure
            // carries one Global; updateComplexStructure then runs on the same definition index,
            // the pattern every complex setter in this file follows.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

    }

    public static class Global extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected Global (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // ListaConsumos sits at offset + 0 and ListaCalidades at offset + 1; setListaConsumos
            // and setListaCalidades depend on this order.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos(), new ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setListaConsumos(ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos myListaConsumos) throws InvalidResult {
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(myListaConsumos);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        public void setListaCalidades(ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades myListaCalidades) throws InvalidResult {
            // Position 1 is ListaCalidades, the second entry of the array in the constructor.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1).writeOnlyInstance(myListaCalidades);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
        }

        public static class ListaConsumos extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected ListaConsumos (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The list holds a single definition, Consumo, at offset + 0; the instances added
                // to it are what make up the list.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos.Consumo()};
                this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
            }

            public ListaConsumos() {
                // The list itself is built non-repeatable, so a Global carries one ListaConsumos
                // that in turn holds many entries.
                this("lista_consumos", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void addConsumo(ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos.Consumo myConsumo) throws InvalidResult {
                // addInstance appends one more Consumo instance, unlike the writeOnlyInstance
                // calls used for the single Global and the lists.
                this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myConsumo);
                this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public void removeConsumo(int index) throws InvalidResult {
                // The index is passed straight to removeInstance with no bounds check here, so it
                // must refer to an instance already added.
                this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
                this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public static class Consumo extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;

                protected Consumo (String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // Twelve fields whose array positions are the offsets the setters add: fecha
                    // 0, orden 1, cod_medida 2, id_medicion 3, des_medida 4, valor_medida 5, clase
                    // 6, id_validacion 7, consolidada 8, recalculo 9, optimistLock 10,
                    // observaciones 11. fecha is the only Date, valor_medida the only Double,
                    // des_medida and observaciones are strings, and the other eight are Long.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Date("fecha", "Fecha de la medida"), new ExchangeVariable_Long("orden", "Orden de la columna en el panel"), new ExchangeVariable_Long("cod_medida", "Codigo de la medida"), new ExchangeVariable_Long("id_medicion", "Identificador de la medicion"), new ExchangeVariable_String("des_medida", "Descripcion de la Medida"), new ExchangeVariable_Double("valor_medida", "Valor de la Medida"), new ExchangeVariable_Long("clase", "de BDI"), new ExchangeVariable_Long("id_validacion", "Codigo de validacion de la Medida"), new ExchangeVariable_Long("consolidada", "Indica si la medida esta consolidada"), new ExchangeVariable_Long("recalculo", "Indica si la medida esta en recalculo"), new ExchangeVariable_Long("optimistLock", "optimistLock"), new ExchangeVariable_String("observaciones", "Observaciones")};
                    this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                }

                public Consumo() {
                    // Consumo is built repeatable (true), while ListaConsumos and Global are not,
                    // and the list fills it through addInstance rather than writeOnlyInstance.
                    this("consumo", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public void setFecha(Date myFecha) throws InvalidResult {
                    // Every setter writes the value with writeFieldValueObj and then calls
                    // updateSimpleStructure with the same index; a new setter should keep both
                    // calls on one index.
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myFecha);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
                }

                public void setOrden(Long myOrden) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myOrden);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
                }

                public void setCodMedida(Long myCodMedida) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
                }

                public void setIdMedicion(Long myIdMedicion) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myIdMedicion);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
                }

                public void setDesMedida(String myDesMedida) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myDesMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
                }

                public void setValorMedida(Double myValorMedida) throws InvalidResult {
                    // Position 5 is the ExchangeVariable_Double, so this setter takes a Double
                    // where its neighbours take Long.
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myValorMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
                }

                public void setClase(Long myClase) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myClase);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
                }

                public void setIdValidacion(Long myIdValidacion) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myIdValidacion);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
                }

                public void setConsolidada(Long myConsolidada) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], myConsolidada);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
                }

                public void setRecalculo(Long myRecalculo) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], myRecalculo);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
                }

                public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
                    // Position 10 is optimistLock, the last Long field before the closing string.
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], myOptimistLock);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
                }

                public void setObservaciones(String myObservaciones) throws InvalidResult {
                    // observaciones is the last entry at position 11; a field appended to the
                    // array would take position 12 for its setter.
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], myObservaciones);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
                }

            }

        }

        public static class ListaCalidades extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected ListaCalidades (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Like ListaConsumos, a single repeatable child definition, here Calidad, at
                // offset + 0.
                ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades.Calidad()};
                this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
            }

            public ListaCalidades() {
                this("lista_calidades", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void addCalidad(ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades.Calidad myCalidad) throws InvalidResult {
                // Appends one more Calidad instance; removeCalidad below drops one by its index in
                // the same definition.
                this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myCalidad);
                this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public void removeCalidad(int index) throws InvalidResult {
                // As with removeConsumo, the index goes unchecked to removeInstance.
                this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(index);
                this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public static class Calidad extends ExchangeStructure3 {
                private int nInitialSimpleDefinition;

                protected Calidad (String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // Same twelve definitions in the same order as Consumo, so positions 0 to 11
                    // map to the same names; a change to the fields of one structure needs
                    // matching changes to that structure's array and setters, and the two stay
                    // alike only if both are edited.
                    ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_Date("fecha", "Fecha de la medida"), new ExchangeVariable_Long("orden", "Orden de la columna en el panel"), new ExchangeVariable_Long("cod_medida", "Codigo de la medida"), new ExchangeVariable_Long("id_medicion", "Identificador de la medicion"), new ExchangeVariable_String("des_medida", "Descripcion de la Medida"), new ExchangeVariable_Double("valor_medida", "Valor de la Medida"), new ExchangeVariable_Long("clase", "de BDI"), new ExchangeVariable_Long("id_validacion", "Codigo de validacion de la Medida"), new ExchangeVariable_Long("consolidada", "Indica si la medida esta consolidada"), new ExchangeVariable_Long("recalculo", "Indica si la medida esta en recalculo"), new ExchangeVariable_Long("optimistLock", "optimistLock"), new ExchangeVariable_String("observaciones", "Observaciones")};
                    this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
                }

                public Calidad() {
                    // Built repeatable, so ListaCalidades can hold several Calidad entries.
                    this("calidad", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public void setFecha(Date myFecha) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myFecha);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
                }

                public void setOrden(Long myOrden) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myOrden);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
                }

                public void setCodMedida(Long myCodMedida) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
                }

                public void setIdMedicion(Long myIdMedicion) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myIdMedicion);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
                }

                public void setDesMedida(String myDesMedida) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], myDesMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
                }

                public void setValorMedida(Double myValorMedida) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], myValorMedida);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
                }

                public void setClase(Long myClase) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], myClase);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
                }

                public void setIdValidacion(Long myIdValidacion) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], myIdValidacion);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
                }

                public void setConsolidada(Long myConsolidada) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], myConsolidada);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
                }

                public void setRecalculo(Long myRecalculo) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], myRecalculo);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
                }

                public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], myOptimistLock);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
                }

                public void setObservaciones(String myObservaciones) throws InvalidResult {
                    // Writes the final field, observaciones at position 11.
                    this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], myObservaciones);
                    this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
                }

            }

        }

    }

}
