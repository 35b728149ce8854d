/*
 * Describes, as a nested exchange structure, the result of checking the equivalence codes of one
 * export type. A root node holds one Global, which carries the export id and any number of
 * Measurements rows. Each row holds a record id, a validity flag, a measure code and description,
 * a date, an equivalence code and a value. Callers fill each Measurements through its setters, add
 * it to Global with addMeasurements, then attach Global to the root with setGlobal. Each setter
 * writes its value and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * CAPI de la rutina encargada de obtener la validación de los códigos de equivalencia para la exportación, dado un identificador.
 */
public interface ICenBdiExportFileValidEquivalenceCodeResult extends Result, IValidable {
    /**
     * Attaches the single Global node to the result; the nested root class below implements it.
     */
    void setGlobal(Global global) throws InvalidResult;

    /**
     * Root node of the result; its only child definition is Global.
     */
    public static class __CenBdiExportFileValidEquivalenceCode__ extends ExchangeStructure3 {
        protected __CenBdiExportFileValidEquivalenceCode__(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            ExchangeStructure[] complexDefinitions = { new Global() };
            // The returned offset is the base for the child index used by setGlobal, so the child
            // array order must not change.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiExportFileValidEquivalenceCode__() {
            this("CenBdiExportFileValidEquivalenceCode", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Stores the session in a static field, so all instances share the last session written,
         * whichever thread wrote it.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Global sits at offset +0; writeOnlyInstance is used here because the root holds one
         * Global, while addMeasurements appends instances.
         */
        public void setGlobal(Global global) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Base position of this class's child definitions, set once by the constructor.
         */
        private int nInitialComplexDefinition;
    }

    public static class Global extends ExchangeStructure3 {
        protected Global(String name, boolean repeatable, boolean mandatory) {
            super(name, repeatable, mandatory);
            // The single simple field, the export type id, which setIdExport addresses at offset
            // +0.
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("id_export", "identificador del tipo de exportacion",
                    true) };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = { new Measurements() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Appends one more row to the Measurements child; call it once per row, and use
         * removeMeasurements with an index to drop one.
         */
        public void addMeasurements(Measurements measurements) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(measurements);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeMeasurements(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setIdExport(String idExport) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idExport);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * One row of the result; the public constructor passes true for repeatable so that Global
         * can hold many rows.
         */
        public static class Measurements extends ExchangeStructure3 {
            protected Measurements(String name, boolean repeatable, boolean mandatory) {
                super(name, repeatable, mandatory);
                // The setters below address these definitions by position, from +0 for id_reg to
                // +6 for valor, so inserting or reordering an entry shifts every setter. The first
                // five entries pass an extra true flag that cod_equiv and valor leave out.
                ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_reg", "Id del registro seleccionado", true),
                        new ExchangeVariable_Long("valid", "1 valido, caso contrario 0", true),
                        new ExchangeVariable_Long("cod_med", "codigo de la medida", true),
                        new ExchangeVariable_String("des_med", "descripcion de la medida", true),
                        new ExchangeVariable_String("date", "fecha de la medicion", true),
                        new ExchangeVariable_String("cod_equiv", "codigo de equivalencia"),
                        new ExchangeVariable_String("valor", "valor de la medicion") };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Measurements() {
                this("measurements", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setIdReg(Long idReg) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idReg);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            /**
             * According to the field description, 1 marks the record as valid and any other case
             * is sent as 0.
             */
            public void setValid(Long valid) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], valid);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setCodMed(Long codMed) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codMed);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setDesMed(String desMed) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desMed);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            /**
             * The date is written as a String rather than a date type, so its format is whatever
             * the caller passes.
             */
            public void setDate(String date) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], date);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setCodEquiv(String codEquiv) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], codEquiv);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setValor(String valor) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], valor);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            private int nInitialSimpleDefinition;
        }

        private int nInitialSimpleDefinition;

        private int nInitialComplexDefinition;
    }
}
