/*
 * Builds the reply to a PAI report list request with the same three levels as the list request,
 * but with setters instead of getters. CenMamReportPAIList holds one CenMamDataGlobal, which holds
 * CenMamData entries carrying one Long identifier each. A handler creates CenMamData objects, sets
 * their identifier, and adds each to a CenMamDataGlobal with addCenMamData. It then stores that
 * CenMamDataGlobal with setCenMamDataGlobal. Every write is followed by an update call on the
 * definition it wrote to.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportPAIListResult extends Result, IValidable {

    public static class __CenMamReportPAIList__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenMamReportPAIList__(String strName,
                                          boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                new CenMamDataGlobal()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public __CenMamReportPAIList__() {
            this("CenMamReportPAIList", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the argument as the only instance of slot 0, then updates that slot's definition.
         */
        public void setCenMamDataGlobal(CenMamDataGlobal CenMamDataGlobal)
                throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMamDataGlobal);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    void setCenMamDataGlobal(CenMamDataGlobal CenMamDataGlobal)
            throws InvalidResult ;

    public static class CenMamDataGlobal extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected CenMamDataGlobal(String strName,
            					      boolean bRepeatable,
            						  boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                    new CenMamData()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public CenMamDataGlobal() {
            this("CenMamDataGlobal", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Adds an instance to slot 0 through addInstance rather than replacing it with
         * writeOnlyInstance. Calling this repeatedly builds the list of entries, and each call is
         * followed by an update.
         */
        public void addCenMamData(CenMamData unCenMamData) throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(unCenMamData);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the instance at the given index from slot 0, then updates the slot. Which
         * indexes exist depends on how many entries were added.
         */
        public void removeCenMamData(int index) throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class CenMamData extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected CenMamData(String strName,
            					      boolean bRepeatable,
            						  boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            
            // The only variable, so id_report_PAI_header sits at offset 0, which
            // setIdReportPAIHeader writes.
            ExchangeVariable simpleDefinition[] = {
                	new ExchangeVariable_Long("id_report_PAI_header","ID_REPORT_PAI",true)
             };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
    }

    public CenMamData() {
        this("CenMamData", false, true);

        writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Takes a Long object and passes it on without unboxing, then updates the same variable.
     */
    public void setIdReportPAIHeader(Long myIdReportPAIHeader)
            throws InvalidResult {

        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdReportPAIHeader);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    }
    }
}
