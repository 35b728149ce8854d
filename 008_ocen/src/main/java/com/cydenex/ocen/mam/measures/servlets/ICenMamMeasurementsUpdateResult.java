/*
 * Builds the reply to a measurements update: one structure named CenMamMeasurementsUpdate with a
 * single Long field called result. setResult stores the value and then passes the same definition
 * to updateSimpleStructure, so if fields are added, both calls must keep the same offset.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasurementsUpdateResult extends Result, IValidable {
    public void setResult(java.lang.Long objResult) throws InvalidResult;
    static class __CenMamMeasurementsUpdate__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
        protected __CenMamMeasurementsUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Passes bMandatory before bRepeatable, the reverse of this constructor's own
            // parameter order. The public constructor passes false for both, so here the order
            // makes no difference.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = { 
                    new ExchangeVariable_Long("result", "cod return", true)			
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __CenMamMeasurementsUpdate__() {
            this("CenMamMeasurementsUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
		public void setResult(java.lang.Long adfInternalObj) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], adfInternalObj);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
    }
}
