/*
 * Defines the result tree for office directive data: a root structure holds ListOfficeDirective
 * entries, and each entry carries a Long identifier and one nested OfficeDirectiveInfo with nine
 * amount, state, date and text fields. Each structure's constructor appends its field and child
 * definitions to the inherited simpleDefinitions and complexDefinitions tables and keeps the
 * offset each append returns. The setters and add/remove methods then index those tables by that
 * offset plus a fixed position. Data moves outward: an OfficeDirectiveInfo is filled by its
 * setters and passed to setOfficeDirectiveInfo, and the ListOfficeDirective is then passed to
 * addListOfficeDirective on the root.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Declares add and remove operations with the same signatures as those on the root structure
 * __CenEmiOfficeDirectiveData__ below.
 */
public interface ICenEmiOfficeDirectiveDataResult extends Result, IValidable {

    public static class __CenEmiOfficeDirectiveData__ extends ExchangeStructure {

        /**
         * Offset returned by appendComplexDefinitions; the single ListOfficeDirective child
         * definition sits at this offset plus zero.
         */
        private int nInitialComplexDefinition;

        protected __CenEmiOfficeDirectiveData__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The arguments reach super in the order name, mandatory, repeatable, which differs
            // from this constructor's own parameter order (name, repeatable, mandatory).
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrStructures = { new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective() };
            nInitialComplexDefinition = this.appendComplexDefinitions(arrStructures);
        }

        /**
         * Only this public constructor installs an arranger, and it does so after this(...) has
         * appended every definition; the protected constructor leaves the arranger unset.
         */
        public __CenEmiOfficeDirectiveData__() {
            this("CenEmiOfficeDirectiveData", false, false); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Looks up the child definition at offset plus zero, adds the instance to it, then passes
         * the same complexDefinitions entry to updateComplexStructure; failures surface as
         * InvalidResult.
         */
        public void addListOfficeDirective(final ListOfficeDirective idata) throws InvalidResult {
            this.readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(idata);
            this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
        }

        /**
         * nOffset picks one previously added instance; any range check is left to removeInstance,
         * and updateComplexStructure runs on the same entry afterwards.
         */
        public void removeListOfficeDirective(final int nOffset) throws InvalidResult {
            this.readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nOffset);
            this.updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
        }

    }


    public static class ListOfficeDirective extends ExchangeStructure {

        /**
         * Base offsets into the inherited tables; the Long id is at simple offset plus zero and
         * the OfficeDirectiveInfo child is at complex offset plus zero.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected ListOfficeDirective(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] arr_id_office_directive_data = { new ExchangeVariable_Long("id_office_directive_data","Identificador") }; // NOI18N
            nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_id_office_directive_data);

            ExchangeStructure[] arrStructures = { new ICenEmiOfficeDirectiveDataResult.ListOfficeDirective.OfficeDirectiveInfo() };
            nInitialComplexDefinition = super.appendComplexDefinitions(arrStructures);
        }

        public ListOfficeDirective() {
            // Passes repeatable false and mandatory true, so super receives
            // ("ListOfficeDirective", true, false).
            this("ListOfficeDirective", false, true); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Uses writeOnlyInstance rather than addInstance, unlike the list methods, so this child
         * is set as a single slot instead of being appended.
         */
        public void setOfficeDirectiveInfo(final OfficeDirectiveInfo idata) throws InvalidResult {
            readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(idata);
            updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
        }

        /**
         * The value, null included, goes straight to writeFieldValueObj with no check here.
         */
        public void setIdOfficeDirectiveData(final Long value) throws InvalidResult {
            this.writeFieldValueObj(this.simpleDefinitions[0 + nInitialSimpleDefinition], value);
            this.updateSimpleStructure(this.simpleDefinitions[0 + nInitialSimpleDefinition]);
        }


        public static class OfficeDirectiveInfo extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected OfficeDirectiveInfo(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // A field's position in this array is the index its setter uses. For example,
                // "fecha" is the fourth entry, so setFecha writes simpleDefinitions[3 +
                // nInitialSimpleDefinition]. Inserting or reordering an entry shifts every setter
                // after it.
                ExchangeVariable[] arr_simple = {
                        new ExchangeVariable_Double("importe_valor","Valor de la medida cenbdm_medida"),
                        new ExchangeVariable_Double("importe_enviado","Valor enviado"),
                        new ExchangeVariable_String("estado","Estado de la peticion"),
                        new ExchangeVariable_DateTime("fecha","Fecha"),
                        new ExchangeVariable_String("documento_soporte","Documento Soporte"),
                        new ExchangeVariable_String("unidad","Identificador de la unidad"),
                        new ExchangeVariable_String("concepto","Identificador el concepto"),
                        new ExchangeVariable_String("nodo","Identificador id_up"),
                        new ExchangeVariable_String("periodo","Periodo")
                        };
                nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_simple);

            }

            public OfficeDirectiveInfo() {
                // Passes repeatable false and mandatory false under the name
                // "office_directive_info".
                this("office_directive_info", false, false); // NOI18N
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setImporteValor(final Double value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[0 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[0 + nInitialSimpleDefinition]);
            }
            public void setImporteEnviado(final Double value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[1 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[1 + nInitialSimpleDefinition]);
            }
            public void setEstado(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[2 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[2 + nInitialSimpleDefinition]);
            }
            /**
             * Takes a java.util.Date for the field declared as ExchangeVariable_DateTime at
             * position 3.
             */
            public void setFecha(final Date value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[3 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[3 + nInitialSimpleDefinition]);
            }
            public void setDocumentoSoporte(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[4 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[4 + nInitialSimpleDefinition]);
            }
            public void setUnidad(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[5 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[5 + nInitialSimpleDefinition]);
            }
            public void setConcepto(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[6 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[6 + nInitialSimpleDefinition]);
            }
            public void setNodo(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[7 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[7 + nInitialSimpleDefinition]);
            }
            public void setPeriodo(final String value) throws InvalidResult {
                this.writeFieldValueObj(this.simpleDefinitions[8 + nInitialSimpleDefinition], value);
                this.updateSimpleStructure(this.simpleDefinitions[8 + nInitialSimpleDefinition]);
            }

        }
    }

    void addListOfficeDirective(final ListOfficeDirective idata) throws InvalidResult;

    void removeListOfficeDirective(final int nOffset) throws InvalidResult;


}
