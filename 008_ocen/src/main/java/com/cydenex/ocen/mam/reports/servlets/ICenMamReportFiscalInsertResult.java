/*
 * Builds the result tree for a fiscal report insert: a root structure with one CenMamData block
 * that carries two Long fields, result and validate_cv. Writers fill a CenMamData through its
 * setters and then attach it to the root with setCenMamData. Each setter writes the value and then
 * calls an update method on the same definition, and a failed write surfaces as InvalidResult.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportFiscalInsertResult extends Result, IValidable {
    void setCenMamData(CenMamData myCenMamData) throws InvalidResult;

    class __CenMamReportFiscalInsert__
            extends ExchangeStructure
    {
        /**
         * Start index of the root's only child, CenMamData, used at offset 0 by setCenMamData.
         */
        private int nInitialComplexDefinition;

        protected __CenMamReportFiscalInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new CenMamData()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamReportFiscalInsert__() {
            this("CenMamReportFiscalInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamData(CenMamData myCenMamData)
                throws InvalidResult
        {
            // writeOnlyInstance stores the given block in the first child slot, and
            // updateComplexStructure then runs on the definition at the same offset, so the two
            // steps must use the same index.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myCenMamData);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }


    class CenMamData
            extends ExchangeStructure
    {
        /**
         * Start index of CenMamData's two fields: result at +0 and validate_cv at +1.
         */
        private int nInitialSimpleDefinition;

        protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // validate_cv omits the third constructor argument, which result passes as true.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("result", "return", true), new ExchangeVariable_Long("validate_cv", "Flag indicador que se ha generado el informe con CV sin validar")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenMamData() {
            this("CenMamData", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setResult(Long result)
                throws InvalidResult
        {
            // The write and the update both address offset 0; changing one without the other would
            // update a field other than the one written.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setValidateCv(Long validate_cv)
                throws InvalidResult
        {
            // Same write-then-update pattern as setResult, at offset 1 for validate_cv.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], validate_cv);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }


}
