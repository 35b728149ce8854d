/*
 * Defines the reply structure for the CenMamWasteCreateUpdateProdCenter exchange. A Result holds
 * two Long variables, id_center and optimist_lock, plus three child slots for ResultAccr,
 * ResultSource and ResultWarehouse entries, each of which has its own id and optimist_lock. Each
 * constructor appends its definitions and keeps the base offset that the append call returns.
 * Setters and add/remove methods address a slot as that base plus a fixed position, write through
 * the inherited exchange methods, and then call the matching update method on the same definition.
 * __CenMamWasteCreateUpdateProdCenter__ wraps one Result as its only complex slot.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteCreateUpdateProdCenterResult
		extends isf.servlets.Result, IValidable {
	public void setResult(Result result) throws InvalidResult;

	public static class Result extends ExchangeStructure {
		/**
		 * Base index returned by appendSimpleDefinitions; id_center sits at base+0 and
		 * optimist_lock at base+1, following the order of the simples array in the constructor.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index of the three child definitions: ResultAccr at base+0, ResultSource at base+1
		 * and ResultWarehouse at base+2, matching the order of the complexs array.
		 */
		private int nInitialComplexDefinition;

		public Result() {
			// Both flags are false, so the top-level Result passes false for isArray and isFinal
			// alike, whatever order the protected constructor forwards them in.
			this("Result", false, false);
			// The arranger is installed only by the public constructor, after the protected one
			// has appended every definition; code that calls the protected constructor directly
			// gets no arranger from this class.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Result(String sName, boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			// Position in this array is the offset the setters rely on; reordering it without
			// changing the +0 and +1 in setIdCenter and setOptimistLock would write each value
			// into the other variable.
			ExchangeVariable[] simples = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_center", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true) };
			this.nInitialSimpleDefinition = this
					.appendSimpleDefinitions(simples);

			// These instances are registered as the definitions of the three child slots; actual
			// entries are attached later by the add methods, not by this array.
			ExchangeStructure[] complexs = new ExchangeStructure[] {
					new ResultAccr(), new ResultSource(), new ResultWarehouse() };
			this.nInitialComplexDefinition = this
					.appendComplexDefinitions(complexs);
		}

		public void addResultAccr(ResultAccr resultAccr)
				throws InvalidResult {
			// Appends to the final structure at slot base+0, then refreshes that same definition;
			// removeResultAccr mirrors this with removeInstance followed by the same update call.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 0).addInstance(resultAccr);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}

		public void removeResultAccr(int index) throws InvalidResult {
			// The index is handed straight to removeInstance; this method does no range check of
			// its own.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 0)
					.removeInstance(index);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}

		public void addResultSource(ResultSource resultSource)
				throws InvalidResult {
			// Same add-then-update pattern as addResultAccr, on slot base+1.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 1).addInstance(resultSource);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 1)]);
		}

		public void removeResultSource(int index) throws InvalidResult {
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 1)
					.removeInstance(index);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 1)]);
		}

		public void addResultWarehouse(ResultWarehouse resultWarehouse)
				throws InvalidResult {
			// Same add-then-update pattern as addResultAccr, on slot base+2.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 2).addInstance(resultWarehouse);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 2)]);
		}

		public void removeResultWarehouse(int index)
				throws InvalidResult {
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 2)
					.removeInstance(index);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 2)]);
		}

		public void setIdCenter(Long id_center)
				throws InvalidResult {
			// The argument, null included, is passed on to writeFieldValueObj as given; the
			// following update call must target the same definition at base+0.
			this.writeFieldValueObj(
					this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
					id_center);
			this
					.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
		}

		public void setOptimistLock(Long optimist_lock)
				throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
					optimist_lock);
			this
					.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
		}

		/**
		 * Child entry for slot base+0; its public constructor passes false for isArray and true
		 * for isFinal, which the protected constructor forwards to super with isFinal first.
		 */
		public static class ResultAccr extends ExchangeStructure {
			/**
			 * Base offset within this child: id_center_accr at +0 and optimist_lock at +1.
			 */
			private int nInitialSimpleDefinition;

			public ResultAccr() {
				this("Result_Accr", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected ResultAccr(String sName, boolean isArray,
					boolean isFinal) {
				super(sName, isFinal, isArray);
				ExchangeVariable[] simples = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_center_accr", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) };
				this.nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simples);
			}

			public void setIdCenterAccr(Long id_center_accr)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
								id_center_accr);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
			}

			public void setOptimistLock(Long optimist_lock)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
								optimist_lock);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
			}
		}

		/**
		 * Same layout as ResultAccr, with id_waste_source at offset 0 and optimist_lock at offset
		 * 1.
		 */
		public static class ResultSource extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			public ResultSource() {
				this("Result_Source", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected ResultSource(String sName, boolean isArray,
					boolean isFinal) {
				super(sName, isFinal, isArray);
				ExchangeVariable[] simples = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_waste_source", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) };
				this.nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simples);
			}

			public void setIdWasteSource(Long id_waste_source)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
								id_waste_source);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
			}

			public void setOptimistLock(Long optimist_lock)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
								optimist_lock);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
			}
		}

		/**
		 * Same layout as ResultAccr, with id_warehouse at offset 0 and optimist_lock at offset 1.
		 */
		public static class ResultWarehouse extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			public ResultWarehouse() {
				this("Result_Warehouse", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected ResultWarehouse(String sName, boolean isArray,
					boolean isFinal) {
				super(sName, isFinal, isArray);
				ExchangeVariable[] simples = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_warehouse", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) };
				this.nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simples);
			}

			public void setIdWarehouse(Long id_warehouse)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
								id_warehouse);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
			}

			public void setOptimistLock(Long optimist_lock)
					throws InvalidResult {
				this
						.writeFieldValueObj(
								this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
								optimist_lock);
				this
						.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
			}
		}
	}

	/**
	 * Top-level wrapper that registers a single Result as its only complex definition; its
	 * setResult has the same signature as the interface method, but the class does not declare the
	 * interface.
	 */
	public static class __CenMamWasteCreateUpdateProdCenter__
			extends ExchangeStructure {
		private int nInitialComplexDefinition;

		public __CenMamWasteCreateUpdateProdCenter__() {
			this("CenMamWasteCreateUpdateProdCenter", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenMamWasteCreateUpdateProdCenter__(String sName,
				boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			ExchangeStructure[] complexs = new ExchangeStructure[] { new Result() };
			this.nInitialComplexDefinition = this
					.appendComplexDefinitions(complexs);
		}

		public void setResult(Result result) throws InvalidResult {
			// Uses writeOnlyInstance instead of addInstance, so the Result slot is set as a single
			// instance rather than appended to like the child lists.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 0)
					.writeOnlyInstance(result);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}
	}
}
