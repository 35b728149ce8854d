/*
 * Declares the typed request shape for a manual-service call. The root holds one Global block,
 * which has a date field and a nested data block carrying id_office_directive_data values. Global
 * registers its simple field and its complex child separately and keeps one offset for each list,
 * so getDate and getData index different arrays. Values inside data are read directly from the
 * variable definition, which can hold several values, rather than through instance lookups as the
 * complex children are.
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

public interface ICenEmiDIVManualServiceRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;



    static public class __CenEmiDIVManualService__ extends ExchangeStructure {

        private int nInitialComplexDefinition;


        protected __CenEmiDIVManualService__(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            ExchangeStructure[] aescComplexDefinitions = {
                new Global()
            };
            nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
        }

        public __CenEmiDIVManualService__() {
            this("CenEmiDIVManualService", false, false);
            writeArranger(new StructureArrangerNudeImpl(__CenEmiDIVManualService__.this));
        }


        public Global getGlobal() throws InvalidRequest {
            return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }


    static public class Global extends ExchangeStructure {

        /**
         * Two offsets are needed because simple and complex definitions are appended to separate
         * lists, and each one starts its own count.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;


        protected Global(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            ExchangeVariable[] aSimpleDefinitions = {
                new ExchangeVariable_Date("date", "Date of period.")
            };
            // The date variable is registered before the data child, but the two numberings are
            // independent, so the order of these two calls does not change either offset.
            nInitialSimpleDefinition = super.appendSimpleDefinitions(aSimpleDefinitions);

            ExchangeStructure[] aescComplexDefinitions = {
                new Data()
            };
            nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(Global.this));
        }


        public Data getData() throws InvalidRequest {
            // Reads instance 0 of the data child, which is Global's only complex definition.
            return (Data) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Date getDate() throws InvalidRequest {
            // The stored value is returned as a java.util.Date by casting, so it must have been
            // filled as a Date.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        static public class Data extends ExchangeStructure {

            private int nInitialSimpleDefinition;


            protected Data(String strTagName, boolean bMultiple, boolean bOptional ) {
                super(strTagName, bOptional, bMultiple);

                ExchangeVariable[] aSimpleDefinitions = {
                    new ExchangeVariable_Long("id_office_directive_data", "id_office_directive_data")
                };
                // id_office_directive_data is the only simple field here, at offset plus 0.
                nInitialSimpleDefinition = super.appendSimpleDefinitions(aSimpleDefinitions);
            }

            public Data() {
                this("data", false, false);
                writeArranger(new StructureArrangerNudeImpl(Data.this));
            }


            public int getIdOfficeDirectiveDataCount() throws InvalidRequest {
                // The count comes from the variable definition itself, not from structure
                // instances. It pairs with getIdOfficeDirectiveData, so a count of 2 means indices
                // 0 and 1.
                return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
            }

            public Long getIdOfficeDirectiveData(int nIndex) throws InvalidRequest {
                // getValueObj returns the value at nIndex from the single variable, cast to Long;
                // unlike Global.getDate, it does not go through readFieldValue.
                return (Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIndex);
            }

        }

    }

}
