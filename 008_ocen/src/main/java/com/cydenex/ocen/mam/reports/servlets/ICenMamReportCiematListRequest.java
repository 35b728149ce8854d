/*
 * Reads a list request: the root holds one CenMamDataGlobal, which holds a sequence of CenMamData
 * entries, each with a header id and a lock value. Callers get the number of entries from
 * getCenMamDataCount and then fetch each entry by position. The entry getters return the boxed
 * Long as read, without unboxing, so a null value reaches the caller instead of raising
 * NullPointerException.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportCiematListRequest extends Request, IValidable {

    public CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest;

    public static class __CenMamReportCiematList__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenMamReportCiematList__(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] arrDefs = {new CenMamDataGlobal()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamReportCiematList__() {
            this("CenMamReportCiematList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Returns the first instance of the root's single complex child.
         */
        public CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest {
            return (CenMamDataGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }


    public static class CenMamDataGlobal extends ExchangeStructure {

        /**
         * Start index of this level's one complex definition, the CenMamData list at offset 0.
         */
        private int nInitialComplexDefinition;

        protected CenMamDataGlobal(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] arrDefs = {new CenMamData()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public CenMamDataGlobal() {
            this("CenMamDataGlobal", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getCenMamDataCount() throws InvalidRequest {
            // Counts instances in the same final structure that getCenMamData indexes by position.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public CenMamData getCenMamData(int position) throws InvalidRequest {
            return (CenMamData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(position);
        }


        /**
         * Nested inside CenMamDataGlobal, so it is a different class from the CenMamData types in
         * the other request and result interfaces.
         */
        public static class CenMamData extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {

                super(strName, bMandatory, bRepeatable);

                // id_report_ciemat_header is offset 0 and optimist_lock_header offset 1, both
                // built with an extra true argument.
                ExchangeVariable[] arrDefs = {
                                new ExchangeVariable_Long("id_report_ciemat_header", "ID_REPORT_PAI", true)
                                ,new ExchangeVariable_Long("optimist_lock_header", "OPTIMIST_LOCK", true)
                            };

                 nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
            }

            public CenMamData() {
                // Unlike the other no-argument constructors, this one passes true as the last
                // flag, which the protected constructor forwards as bMandatory.
                this("CenMamData", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getIdReportCiematHeader() throws InvalidRequest {
                // Read with false and returned boxed, so a null value reaches the caller.
                Long _value = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                return _value;
            }

            public Long getOptimistLockHeader() throws InvalidRequest {
                Long _value = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                return _value;
            }
        }
    }
}
