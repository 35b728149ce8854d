/*
 * Defines the result message for a header insert or update as a tree of exchange structures: a
 * root holds one Global, and Global holds three leaf structures that carry Long fields. Each
 * constructor appends its child definitions to the inherited list and keeps the index where that
 * batch starts. Each setter then reaches its child at that start index plus a fixed offset, writes
 * the value and calls the matching update method on the same definition. The offsets follow the
 * order of the definition arrays, so adding or reordering an array entry means shifting the setter
 * offsets as well.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * setGlobal is implemented by the root structure below, which stores the given Global as the
 * single instance of its one complex child.
 */
public interface ICenMamPaiHeadInsertUpdateResult extends Result, IValidable {

    public void setGlobal(Global p_global) throws InvalidResult;

    public static class __CenMamPaiHeadInsertUpdate__ extends ExchangeStructure {
        /**
         * Index where this class's complex definitions begin; the one Global definition sits at
         * offset 0 from it.
         */
        private int nInitialComplexDefinition;

        protected __CenMamPaiHeadInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {

            // The base constructor receives the flags mandatory first and repeatable second, the
            // reverse of this constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] arrDefs = {new Global()};

            // The returned index is the start of this batch, and every setter adds its offset to
            // it rather than using a fixed absolute position.
            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamPaiHeadInsertUpdate__() {
            this("CenMamPaiHeadInsertUpdate", false, false);
            // Runs after the delegated constructor, so all child definitions are already
            // registered when the arranger is attached.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global p_global) throws InvalidResult {
            // writeOnlyInstance stores p_global as the only instance, and updateComplexStructure
            // must then be called on the same offset or the two steps would touch different
            // children.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(p_global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    public static class Global extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            // The array order fixes the setter offsets: CenMamReportPaiHead at 0,
            // CenMamReportPaiHeadLiq at 1, CenMamReportPaiHeadGas at 2.
            ExchangeStructure[] arrDefs = {new CenMamReportPaiHead(), new CenMamReportPaiHeadLiq(), new CenMamReportPaiHeadGas()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamReportPaiHead(CenMamReportPaiHead p_cenMam_report_pai_head) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(p_cenMam_report_pai_head);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setCenMamReportPaiHeadLiq(CenMamReportPaiHeadLiq p_cenMam_report_pai_head_liq) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(p_cenMam_report_pai_head_liq);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public void setCenMamReportPaiHeadGas(CenMamReportPaiHeadGas p_cenMam_report_pai_head_gas) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(p_cenMam_report_pai_head_gas);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }


        /**
         * Leaf with two Long fields: id_report_pai at simple offset 0 and optimist_lock at offset
         * 1.
         */
        public static class CenMamReportPaiHead extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHead(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_Long("id_report_pai", "ID REPORT")
                            ,new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
                        };

                 // Simple definitions are indexed separately from complex ones, so leaves track
                 // their own start index in nInitialSimpleDefinition.
                 nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
            }

            public CenMamReportPaiHead() {
                this("CenMam_report_pai_head", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setIdReportPai(Long p_id_report_pai) throws InvalidResult {
                // The boxed value is passed to writeFieldValueObj as given, null included, and the
                // same definition is then updated.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], p_id_report_pai);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setOptimistLock(Long p_optimist_lock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], p_optimist_lock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
        }


        /**
         * Leaf holding only optimist_lock, at simple offset 0.
         */
        public static class CenMamReportPaiHeadLiq extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHeadLiq(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
                        };

                 nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
            }

            public CenMamReportPaiHeadLiq() {
                this("CenMam_report_pai_head_liq", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setOptimistLock(Long p_optimist_lock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], p_optimist_lock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
        }


        /**
         * Leaf holding only optimist_lock, at simple offset 0, with the same layout as
         * CenMamReportPaiHeadLiq but a different structure name.
         */
        public static class CenMamReportPaiHeadGas extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamReportPaiHeadGas(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
                        };

                 nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
            }

            public CenMamReportPaiHeadGas() {
                this("CenMam_report_pai_head_gas", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setOptimistLock(Long p_optimist_lock) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], p_optimist_lock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
        }

    }
}
