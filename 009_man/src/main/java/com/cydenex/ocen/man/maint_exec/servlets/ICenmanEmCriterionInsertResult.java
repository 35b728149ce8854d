/*
 * Describes the reply payload for inserting a criterion as a tree of exchange structures. An outer
 * wrapper named "cenman_em_criterion_insert" holds one Criterion, which holds one Long field,
 * "id_criterio". Each constructor registers its child definitions and keeps the base index that
 * the append call returns. Each setter writes through that index and then calls the matching
 * update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmCriterionInsertResult extends Result, IValidable {
	void setCriterion(Criterion value) throws InvalidResult;

	public static class __CenmanEmCriterionInsert__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmCriterionInsert__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new Criterion()
			};

			// The returned value is the base position of this structure's children; setCriterion
			// adds 0 to it to reach the Criterion slot.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmCriterionInsert__() {
			this("cenman_em_criterion_insert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCriterion(Criterion value) throws InvalidResult {
			// Indexes the inherited complexDefinitions array, not the constructor's local array of
			// the same name, which is out of scope here.
			complexDefinitions[nInitialComplexDefinition +0].writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}
	}

	public static class Criterion extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Criterion(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_criterio","Id del criterio insertado",true),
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
	}
}
