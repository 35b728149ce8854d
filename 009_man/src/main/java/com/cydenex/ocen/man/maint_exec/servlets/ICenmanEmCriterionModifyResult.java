/*
 * Describes the reply payload for modifying a criterion. A wrapper named
 * "cenman_em_criterion_modify", the same name the modify request uses, holds one Criterion with
 * two Long fields, id_criterio and optimist_lock. Each setter writes through the base index
 * returned when the definitions were appended, then calls the update method on that same
 * definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmCriterionModifyResult extends Result, IValidable {
	void setCriterion(Criterion value) throws InvalidResult;

	public static class __CenmanEmCriterionModify__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmCriterionModify__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new Criterion()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmCriterionModify__() {
			this("cenman_em_criterion_modify", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCriterion(Criterion value) throws InvalidResult {
			// Writes into the inherited complexDefinitions array directly rather than going
			// through readFinalStructureForWrite, which the delete and action-code results use.
			complexDefinitions[nInitialComplexDefinition +0].writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}
	}

	public static class Criterion extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Criterion(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			// Offsets follow this order: setIdCriterio writes +0 and setOptimistLock writes +1, so
			// reordering the array requires changing both setters.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_criterio","Id del criterio insertado",true),
					new ExchangeVariable_Long("optimist_lock","Optimist_lock del criterio modificado",true),
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Criterion() {
			this("Criterion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdCriterio(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}

		public void setOptimistLock(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
		}
	}
}
