/*
 * Builds the reply to a validate-or-consolidate call: one structure named
 * CenMamMeasurementsValidateConsolidate with a single Long field called result, whose description
 * states that 1 means correct. setResult writes the value into that field and then passes the same
 * definition to updateSimpleStructure, keeping both calls on offset 0.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasurementsValidateConsolidateResult extends Result, IValidable {
    public void setResult(Long objResult) throws InvalidResult;
    static class __CenMamMeasurementsValidateConsolidate__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
        protected __CenMamMeasurementsValidateConsolidate__(String strName, boolean bRepeatable, boolean bMandatory) {
            // As in the request, bMandatory is passed before bRepeatable. Both are false when
            // built through the public constructor.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = { 
                    new ExchangeVariable_Long("result", "1 si es correcto.", true)			
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenMamMeasurementsValidateConsolidate__() {
            this("CenMamMeasurementsValidateConsolidate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
		/**
		 * The write must come before updateSimpleStructure, and both use the one definition at
		 * offset 0.
		 */
		public void setResult(java.lang.Long aolObj) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], aolObj);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
    }
}
