/*
 * Describes the request tree for a fiscal report insert: a root structure holds one Global block,
 * and Global holds a General block of report ids and amounts plus two estimation blocks with the
 * same four numeric fields. Each constructor registers its children or typed fields with the base
 * class and keeps the start index it gets back. Every getter reads at that index plus a fixed
 * offset, so the getter offsets follow the order of the registration arrays. Child blocks are read
 * through readFinalStructureForRead(...).readInstance(0) and fields through readFieldValue, and a
 * failed read surfaces as InvalidRequest.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Callers reach every value by starting at getGlobal and then using the getters of the nested
 * classes below.
 */
public interface ICenMamReportFiscalInsertRequest extends Request, IValidable {
    Global getGlobal() throws InvalidRequest;

    class __CenMamReportFiscalInsert__
            extends ExchangeStructure
    {
        /**
         * Start index returned by appendComplexDefinitions; getGlobal reads the only child,
         * Global, at this index + 0.
         */
        private int nInitialComplexDefinition;

        /**
         * The parameters arrive as (repeatable, mandatory) but are passed to super as (mandatory,
         * repeatable), so anyone changing either flag must keep that swap in mind.
         */
        protected __CenMamReportFiscalInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Both flags are false, and the arranger is written only here, after the delegated
         * constructor has registered the children; building through the protected constructor
         * alone sets no arranger.
         */
        public __CenMamReportFiscalInsert__() {
            this("CenMamReportFiscalInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Global getGlobal()
                throws InvalidRequest
        {
            // readInstance(0) takes the first instance of the Global slot; Global is built with
            // both flags false.
            return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }


    class Global
            extends ExchangeStructure
    {
        /**
         * Start of Global's three children: General at +0, DirectEstimation at +1 and
         * ObjectiveEstimation at +2, in the order of the constructor array.
         */
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // This order fixes the offsets used in the getters below; moving an entry would make a
            // getter cast the wrong block and fail with ClassCastException.
            ExchangeStructure[] complexDefinitions = {new General(), new DirectEstimation(), new ObjectiveEstimation()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public General getGeneral()
                throws InvalidRequest
        {
            return (General) (General) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public DirectEstimation getDirectEstimation()
                throws InvalidRequest
        {
            return (DirectEstimation) (DirectEstimation) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public ObjectiveEstimation getObjectiveEstimation()
                throws InvalidRequest
        {
            return (ObjectiveEstimation) (ObjectiveEstimation) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public static class General
                extends ExchangeStructure
        {
            /**
             * Start index of General's eight fields, returned by appendSimpleDefinitions.
             */
            private int nInitialSimpleDefinition;

            protected General(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Eight fields, offsets 0 to 7: id_report (String); id_central, quarter and year
                // (Long); quota_negative, surchage_ext and interest_delay (Double); and
                // observation (String). Only observation omits the third constructor argument,
                // which the other seven pass as true.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("id_report", "", true), new ExchangeVariable_Long("id_central", "", true), new ExchangeVariable_Long("quarter", "Trimestre del informe", true), new ExchangeVariable_Long("year", "", true), new ExchangeVariable_Double("quota_negative", "Cuota diferencial negativa", true), new ExchangeVariable_Double("surchage_ext", "Recargo de extemporaneidad", true), new ExchangeVariable_Double("interest_delay", "Intereses de demora", true), new ExchangeVariable_String("observation", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public General() {
                this("General", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public String getIdReport()
                    throws InvalidRequest
            {
                // Every getter in this file passes false to readFieldValue, and its cast must
                // match the variable type declared at the same offset, here String for id_report.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getIdCentral()
                    throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getQuarter()
                    throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getYear()
                    throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Double getQuotaNegative()
                    throws InvalidRequest
            {
                // Offset 4 is quota_negative, which is declared as ExchangeVariable_Double, so the
                // Double cast matches it.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Double getSurchageExt()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public Double getInterestDelay()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public String getObservation()
                    throws InvalidRequest
            {
                // Offset 7 is the last entry, observation; adding a field means appending it to
                // the array so that this offset stays valid.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

        }


        /**
         * Holds nox, so2, co2 and deduction as Doubles at offsets 0 to 3, registered under the
         * element name Direct_Estimation.
         */
        public static class DirectEstimation
                extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected DirectEstimation(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // The order here fixes the offsets read by getNox, getSo2, getCo2 and
                // getDeduction.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Double("nox", "", true), new ExchangeVariable_Double("so2", "", true), new ExchangeVariable_Double("co2", "", true), new ExchangeVariable_Double("deduction", "", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DirectEstimation() {
                this("Direct_Estimation", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Double getNox()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Double getSo2()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Double getCo2()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Double getDeduction()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

        }


        /**
         * Uses the same four fields and offsets as DirectEstimation and is registered as
         * Objective_Estimation, so the two blocks differ only in element name.
         */
        public static class ObjectiveEstimation
                extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected ObjectiveEstimation(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // This array must stay in the same order as the getters' offsets 0 to 3, just as
                // in DirectEstimation.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Double("nox", "", true), new ExchangeVariable_Double("so2", "", true), new ExchangeVariable_Double("co2", "", true), new ExchangeVariable_Double("deduction", "", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public ObjectiveEstimation() {
                this("Objective_Estimation", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Double getNox()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Double getSo2()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Double getCo2()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Double getDeduction()
                    throws InvalidRequest
            {
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

        }


    }


}
