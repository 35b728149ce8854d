/*
 * Defines the request tree read by the SIE manual service: a root holds one Global, and Global
 * carries two dates and one Data child with a list of Long office directive data identifiers. As
 * in the result types, each constructor appends its definitions and keeps the returned offsets.
 * Every method here only reads. A getter either takes instance 0 of a child definition or reads a
 * field at a fixed position, then casts the value to its Java type.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenEmiSIEManualServiceRequest extends Request, IValidable {

    public static class __CenEmiSIEManualService__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenEmiSIEManualService__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceRequest.Global() };
            // The single Global child definition is stored at this returned offset plus zero.
            nInitialComplexDefinition = this.appendComplexDefinitions(arrStructures);
        }

        public __CenEmiSIEManualService__() {
            this("CenEmiSIEManualService", false, false); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads only instance 0 of the Global definition; other instances are not reachable
         * through this getter.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
        }

    }


    public static class Global extends ExchangeStructure {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Order fixes the indexes: "date" is read at offset plus zero by getDate, and
            // "fec_cont" at offset plus one by getFecCont.
            ExchangeVariable[] arr_simple = {
                new ExchangeVariable_Date("date", "Date of period."), // NOI18N
                new ExchangeVariable_Date("fec_cont", "Date of Contable date") // NOI18N
            };
            nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_simple);

            ExchangeStructure[] arrStructures = { new ICenEmiSIEManualServiceRequest.Global.Data() };
            nInitialComplexDefinition = super.appendComplexDefinitions(arrStructures);
        }

        public Global() {
            this("Global", false, false); // NOI18N
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Data getData() throws InvalidRequest {
            return (Data) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
        }

        /**
         * The result of readFieldValue is cast to Date. A null passes through the cast; any other
         * non-Date object throws ClassCastException.
         */
        public Date getDate() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[0 + nInitialSimpleDefinition], false);
        }

        public Date getFecCont() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[1 + nInitialSimpleDefinition], false);
        }


        public static class Data extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] arr_idofficedirectivedata = { new ExchangeVariable_Long("id_office_directive_data","id_office_directive_data")}; // NOI18N
                nInitialSimpleDefinition = super.appendSimpleDefinitions(arr_idofficedirectivedata);
            }

            public Data() {
                this("data", false, false); // NOI18N
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Counts the values held in the same definition that getIdOfficeDirectiveData reads by
             * offset.
             */
            public int getIdOfficeDirectiveDataCount() throws InvalidRequest {
                return this.simpleDefinitions[0 + nInitialSimpleDefinition].getValueCount();
            }

            /**
             * Casts the value at nOffset to Long; a non-Long value throws ClassCastException.
             */
            public Long getIdOfficeDirectiveData (final int  nOffset) throws InvalidRequest {
                return (Long) this.simpleDefinitions[0 + nInitialSimpleDefinition].getValueObj(nOffset);
            }

        }
    }

    Global getGlobal() throws InvalidRequest;


}
