/*
 * Builds the CenBdiUpdateMeasureValidationList result: a root structure with one complex child,
 * Modified, whose only field is the Boolean value. Callers fill a Modified with setValue and pass
 * it to setModified. Each setter writes its value first and then calls an update method on the
 * same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Interface that wraps the result of the
 * &quot;CenBdiUpdateMeasureValidationList&quot; structure.</p>
 *
 * @see Result
 */
public interface ICenBdiUpdateMeasureValidationListResult extends Result, IValidable {

    public void setModified(ICenBdiUpdateMeasureValidationListResult.Modified xValue) throws InvalidResult;

    class __CenBdiUpdateMeasureValidationList__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenBdiUpdateMeasureValidationList__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure aStructureDefs[] = {
                new ICenBdiUpdateMeasureValidationListResult.Modified()
                };
            this.nInitialComplexDefinition = appendComplexDefinitions(aStructureDefs);
        }

        public __CenBdiUpdateMeasureValidationList__ () {
            this("CenBdiUpdateMeasureValidationList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void setModified(ICenBdiUpdateMeasureValidationListResult.Modified xValue) throws InvalidResult {
            // Stores xValue as the only instance of the Modified definition;
            // updateComplexStructure is then called on that definition, after the write.
            this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(xValue);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }
    }

    public static class Modified extends ExchangeStructure {
        private int nInitialField;

        protected Modified (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable aFields[] = {
                new ExchangeVariable_Boolean("value", "Status value")
                };
            this.nInitialField = appendFields(aFields);
        }

        public Modified () {
            this("modified", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setValue(boolean xValue) throws InvalidResult {
            // Boxes the primitive into a Boolean for writeFieldValueObj, then calls updateField on
            // offset 0, the single value entry.
            this.writeFieldValueObj(this.fields[this.nInitialField + 0], new Boolean(xValue));
            this.updateField(this.fields[this.nInitialField + 0]);
        }
    }
}
