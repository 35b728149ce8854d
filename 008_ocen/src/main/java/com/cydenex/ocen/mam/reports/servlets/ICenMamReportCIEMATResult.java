/*
 * Builds a result that holds one CenMamData with four Long fields, at offsets 0 to 3. Its setters
 * take primitive longs, box them and write them, then call updateSimpleStructure on the same
 * definition. The root's setCenMamData does the same for its single complex child. Because the
 * setters take primitives, none of these fields can be set to null through this class.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportCIEMATResult extends Result, IValidable {

    public void setCenMamData(CenMamData p_cenMamData) throws InvalidResult;

    public static class __CenMamReportCIEMAT__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenMamReportCIEMAT__(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] arrDefs = {new CenMamData()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamReportCIEMAT__() {
            this("CenMamReportCIEMAT", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamData(CenMamData p_cenMamData) throws InvalidResult {
            // Stores the given CenMamData as the single instance, then updates the same complex
            // definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(p_cenMamData);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    public static class CenMamData extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            // All four variables are built with an extra true argument, and their order gives the
            // offsets used by the setters.
            ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_Long("id_report_ciemat", "ID_REPORT_CIEMAT", true)
                            ,new ExchangeVariable_Long("optimist_lock_ciemat", "", true)
                            ,new ExchangeVariable_Long("id_ciemat_fuel", "ID_CIEMAT_FUEL", true)
                            ,new ExchangeVariable_Long("optimist_lock_energy", "", true)
                        };

             nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
        }

        public CenMamData() {
            this("CenMamData", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdReportCiemat(long p_id_report_ciemat) throws InvalidResult {
            // new Long boxes the primitive, so the value written is never null.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(p_id_report_ciemat));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLockCiemat(long p_optimist_lock_ciemat) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(p_optimist_lock_ciemat));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setIdCiematFuel(long p_id_ciemat_fuel) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(p_id_ciemat_fuel));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setOptimistLockEnergy(long p_optimist_lock_energy) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(p_optimist_lock_energy));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }
    }
}
