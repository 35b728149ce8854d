/*
 * Builds the result of a lecturas web service as an ExchangeStructure tree: a root holds one
 * DatosLecturas, which holds a General block of three string fields and a Peticiones container
 * whose Peticion entries each carry six string fields. Constructors register their child
 * definitions and keep the start index that appendComplexDefinitions or appendSimpleDefinitions
 * returns. Each setter adds its member's position in the registration array to that index, writes
 * through the base class, and then calls the matching update method on the same definition. A
 * caller fills Peticion entries and a General block, adds them to Peticiones and DatosLecturas,
 * and sets DatosLecturas on the root last.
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
 * Result contract with a single method that accepts a filled DatosLecturas; the nested classes
 * define its layout.
 */
public interface ICenBdiWsPILecturasResult extends Result, IValidable {

    public void setDatosLecturas(DatosLecturas instance) throws InvalidResult;

    /**
     * Root node; its setter has the same signature as the interface method.
     */
    static class __CenBdiWsPILecturas__ extends ExchangeStructure {

        /**
         * First index of this node's complex children; the one child, DatosLecturas, sits at
         * offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenBdiWsPILecturas__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The base receives the flags as mandatory then repeatable, the reverse of this
            // constructor's parameter order; the no-argument constructor passes false for both, so
            // the order does not matter here.
            super(strName, bMandatory, bRepeatable);
            // The local array shadows the complexDefinitions member used by the setter; its order
            // is what fixes each child's offset.
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new DatosLecturas()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiWsPILecturas__() {
            this("CenBdiWsPILecturas", false, false);
            // The arranger is attached only in the public constructor, never in the protected one.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDatosLecturas(DatosLecturas DatosLecturas) throws InvalidResult {
            // Writes the instance into slot 0 and then updates the definition at that same index;
            // both calls must use the same offset.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DatosLecturas);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    static class DatosLecturas extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected DatosLecturas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // General is registered at position 0 and Peticiones at position 1, matching the +0
            // and +1 used by setGeneral and setPeticiones.
            ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.General(), new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.Peticiones()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DatosLecturas() {
            this("DatosLecturas", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGeneral(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.General General) throws InvalidResult {
            // Slot 0 takes the General block through writeOnlyInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(General);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setPeticiones(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.Peticiones Peticiones) throws InvalidResult {
            // Slot 1 takes the Peticiones container; the order of write then update matches the
            // other setters.
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(Peticiones);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        /**
         * Leaf block of string fields kept in simpleDefinitions, indexed from
         * nInitialSimpleDefinition.
         */
        public static class General extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected General(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Offsets: CodServidor 0, CodFuncion 1, CodPeriodoInterfase 2; only the first two
                // pass the extra true argument.
                ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("CodServidor", "Codigo Servidor PI", true), new ExchangeVariable_String("CodFuncion", "Codigo Funcion PI", true), new ExchangeVariable_String("CodPeriodoInterfase", "Cod Periodo Interfase")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public General() {
                this("General", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setCodServidor(String CodServidor) throws InvalidResult {
                // Each setter in this block writes through writeFieldValueObj and then calls
                // updateSimpleStructure on the same definition, with only the offset differing.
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
         * Holds the Peticion entries; it exposes add and remove by index rather than a setter.
         */
        public static class Peticiones extends ExchangeStructure {

            private int nInitialComplexDefinition;

            protected Peticiones(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure complexDefinitions[] = new ExchangeStructure[]{new com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.Peticiones.Peticion()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Peticiones() {
                this("Peticiones", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void addPeticion(com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiWsPILecturasResult.DatosLecturas.Peticiones.Peticion Peticion) throws InvalidResult {
                // Appends through addInstance on position 0, the Peticion definition, and then
                // updates that slot.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Peticion);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            public void removePeticion(int index) throws InvalidResult {
                // The index goes to removeInstance unchecked; any range handling is left to
                // removeInstance.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            /**
             * One reading request with measure identifiers, a period code, a date range and a
             * period count, all stored as strings.
             */
            public static class Peticion extends ExchangeStructure {

                private int nInitialSimpleDefinition;

                protected Peticion(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    // Offsets follow this array: CodMedida 0, Tag 1, CodPeriodo 2, FechaIni 3,
                    // FechaFin 4, NumPeriodos 5; inserting a field in the middle would shift every
                    // later setter's offset.
                    ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]{new ExchangeVariable_String("CodMedida", "Codigo medida", true), new ExchangeVariable_String("Tag", "tag medida", true), new ExchangeVariable_String("CodPeriodo", "cod periodo"), new ExchangeVariable_String("FechaIni", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"), new ExchangeVariable_String("FechaFin", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"), new ExchangeVariable_String("NumPeriodos", "Numero periodos")};
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Peticion() {
                    // The arguments are bRepeatable false and bMandatory true; the reversed super
                    // call hands the base ("Peticion", true, false).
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

                public void setCodPeriodo(String CodPeriodo) throws InvalidResult {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], CodPeriodo);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
                }

                public void setFechaIni(String FechaIni) throws InvalidResult {
                    // FechaIni sits at offset 3 because CodPeriodo occupies offset 2.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], FechaIni);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
                }

                public void setFechaFin(String FechaFin) throws InvalidResult {
                    // FechaFin is given the same date format in its description as FechaIni.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], FechaFin);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
                }

                public void setNumPeriodos(String NumPeriodos) throws InvalidResult {
                    // NumPeriodos is the last field at offset 5 and is held as a String, so a
                    // count is passed in as text.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], NumPeriodos);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
                }

            }

        }

    }

}
