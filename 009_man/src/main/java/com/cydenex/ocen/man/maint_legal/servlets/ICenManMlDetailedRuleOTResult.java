/*
 * Describes the result of a detailed rule work order: a wrapper holding one
 * CenManMlDetailedRuleOt, which holds a list of Result entries, each carrying id_inspeccion and
 * optimist_lock. A handler fills each entry with its two setters, adds it with addResult, and
 * passes the filled block to setCenManMlDetailedRuleOt. Inside CenManMlDetailedRuleOt the name
 * Result means the nested entry type, while the interface header names isf.servlets.Result in
 * full.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlDetailedRuleOTResult extends isf.servlets.Result, IValidable {

	public void setCenManMlDetailedRuleOt(
			CenManMlDetailedRuleOt cenManMlDetailedRuleOt) throws InvalidResult;

	static class __CenManMlDetailedRuleOT__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenManMlDetailedRuleOT__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { // in this order,
					new CenManMlDetailedRuleOt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlDetailedRuleOT__() {
			this("CenManMlDetailedRuleOT",
					false, false); // cardinality 1:1

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManMlDetailedRuleOt(
				CenManMlDetailedRuleOt CenMan_ml_detailed_rule_ot)
				throws InvalidResult {
			// Stores the block as the single instance at offset 0, then updates the definition at
			// that same index.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
					.writeOnlyInstance(CenMan_ml_detailed_rule_ot);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	static class CenManMlDetailedRuleOt extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected CenManMlDetailedRuleOt(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { // in this order,
					new Result()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenManMlDetailedRuleOt() {
			this("CenMan_ml_detailed_rule_ot",
					false, false); // cardinality 1:1

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds one entry to the Result list at offset 0; removeResult takes a position nIndex in
		 * that same list.
		 */
		public void addResult(Result Result) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
					.addInstance(Result);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * The definition is updated after the removal, just as addResult updates it after adding.
		 */
		public void removeResult(int nIndex) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
					.removeInstance(nIndex);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public static class Result extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Result(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// setIdInspeccion writes offset 0 and setOptimistLock writes offset 1.
				ExchangeVariable[] simpleDefinitions = { // in this order,
						// simple fields first
						new ExchangeVariable_Long("id_inspeccion",
								"ID_INSPECCION", true),
						new ExchangeVariable_Long("optimist_lock",
								"Optimist Lock", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Result() {
				// ("Result", false, true) reaches super as ("Result", true, false) because the
				// protected constructor swaps the two flags.
				this("Result",
						false, true); // cardinality 0:n

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdInspeccion(Long id_inspeccion)
					throws InvalidResult {
				this.writeFieldValueObj(
						this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
						id_inspeccion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setOptimistLock(Long optimist_lock)
					throws InvalidResult {
				this.writeFieldValueObj(
						this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
						optimist_lock);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
		}
	}
}
