/*
 * Builds the result of an escrituras web service as a tree of ExchangeStructure nodes: a root
 * holds one DatosEscrituras, which holds one General block of three string fields and one
 * Peticiones container of Peticion entries with four string fields each. Each constructor
 * registers its child definitions with the base class and keeps the returned index as the starting
 * offset for that node. Every setter adds a fixed position to that offset to reach its slot,
 * writes the value, then calls the matching update method on the same slot. Callers fill Peticion
 * and General objects first, attach them to their parents, and finally set DatosEscrituras on the
 * root.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract with a single method that hands over a filled DatosEscrituras; the nested
 * classes below give the shape that value must follow.
 */
public interface ICenBdiWsPIEscriturasResult extends Result, IValidable {

    public void setDatosEscrituras(DatosEscrituras instance) throws InvalidResult;

    /**
     * Root node of the result tree; its setter has the same signature as the interface method.
     */
    static class __CenBdiWsPIEscrituras__ extends ExchangeStructure {

        /**
         * Start index returned by appendComplexDefinitions for this node's children; setters reach
         * a child by adding that child's position in the registration array.
         */
        private int nInitialComplexDefinition;

        protected __CenBdiWsPIEscrituras__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags are passed to the base in the order name, mandatory, repeatable, which is
            // the reverse of this constructor's own parameter order; the public constructor passes
            // false for both, so here the swap has no effect.
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the complexDefinitions member the setter indexes, and its
            // element order fixes the offsets, so DatosEscrituras is at position 0.
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new DatosEscrituras()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiWsPIEscrituras__() {
            this("CenBdiWsPIEscrituras", false, false);
            // Only the no-argument constructor attaches an arranger, so a subclass that calls the
            // protected constructor gets none from it.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDatosEscrituras(DatosEscrituras DatosEscrituras) throws InvalidResult {
            // The write and the update both use nInitialComplexDefinition + 0; if one offset
            // changes without the other, they target different children.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DatosEscrituras);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    /**
     * Middle node with two complex children and no simple fields of its own.
     */
    static class DatosEscrituras extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected DatosEscrituras(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // General is registered first and Peticiones second, which is why setGeneral adds 0
            // and setPeticiones adds 1; swapping the array elements would send each setter to the
            // other's slot.
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.General(), new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DatosEscrituras() {
            this("DatosEscrituras", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGeneral(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.General General) throws InvalidResult {
            // Uses writeOnlyInstance on slot 0, whereas the Peticiones container uses addInstance
            // for its entries.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(General);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setPeticiones(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones Peticiones) throws InvalidResult {
            // Same write-then-update pair as setGeneral, but on position 1, the Peticiones
            // definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(Peticiones);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        /**
         * Leaf block whose values live in simple definitions, so it keeps an offset into
         * simpleDefinitions instead of complexDefinitions.
         */
        public static class General extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected General(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Offsets follow this array: CodServidor 0, CodFuncion 1, CodPeriodoInterfase 2;
                // the first two are built with an extra true argument that the third omits.
                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("CodServidor", "Codigo Servidor PI", true), new ExchangeVariable_String("CodFuncion", "Codigo Funcion PI", true), new ExchangeVariable_String("CodPeriodoInterfase", "Cod Periodo Interfase")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public General() {
                this("General", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setCodServidor(String CodServidor) throws InvalidResult {
                // Stores the value through writeFieldValueObj and then calls updateSimpleStructure
                // on the same definition; every setter in this class repeats that pair with its
                // own offset.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CodServidor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setCodFuncion(String CodFuncion) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], CodFuncion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setCodPeriodoInterfase(String CodPeriodoInterfase) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], CodPeriodoInterfase);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

        }

        /**
         * Container with one child definition, Peticion; entries are appended with addPeticion and
         * dropped by position with removePeticion instead of being set.
         */
        public static class Peticiones extends ExchangeStructure {

            private int nInitialComplexDefinition;

            protected Peticiones(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones.Peticion()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Peticiones() {
                this("Peticiones", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void addPeticion(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPIEscriturasResult.DatosEscrituras.Peticiones.Peticion Peticion) throws InvalidResult {
                // Both add and remove work on position 0, the only definition registered in this
                // container's constructor.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Peticion);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            public void removePeticion(int index) throws InvalidResult {
                // The index goes straight to removeInstance without a range check here, so
                // out-of-range values are handled only by removeInstance.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            /**
             * Single request line of the result, made only of string fields.
             */
            public static class Peticion extends ExchangeStructure {

                private int nInitialSimpleDefinition;

                protected Peticion(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets: CodMedida 0, Tag 1, Fecha 2, Valor 3; the descriptions state that
                    // Fecha is text in yyyy-mm-dd hh24:mm:ss form and that Valor may hold either
                    // text or a number with a dot separator.
                    ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("CodMedida", "Codigo medida", true), new ExchangeVariable_String("Tag", "tag medida", true), new ExchangeVariable_String("Fecha", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"), new ExchangeVariable_String("Valor", "Valor pasado como string, podra ser cadena o numerico con separador .")};
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Peticion() {
                    // Passes bRepeatable false and bMandatory true; because the protected
                    // constructor reverses them, the base receives ("Peticion", true, false).
                    this("Peticion", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                public void setCodMedida(String CodMedida) throws InvalidResult {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CodMedida);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                public void setTag(String Tag) throws InvalidResult {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Tag);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

                public void setFecha(String Fecha) throws InvalidResult {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Fecha);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                public void setValor(String Valor) throws InvalidResult {
                    // Valor is stored as a String, so a numeric value must already be formatted
                    // with a dot before it is passed in.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], Valor);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

            }

        }

    }

}
