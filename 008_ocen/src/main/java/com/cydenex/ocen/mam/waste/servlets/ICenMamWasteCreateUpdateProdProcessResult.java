/*
 * Defines the result layout returned after creating or updating a production process, mirroring
 * the request tree but write-only. The root holds one Result with id_process and optimist_lock.
 * Result holds a list of ResultProcAccr entries, each with lists of ResultProcRaw and
 * ResultProcProduct entries. Every scalar setter writes its value and then calls
 * updateSimpleStructure on the same definition. Every list change adds or removes an instance and
 * then calls updateComplexStructure. A caller can fill a child through its setters, attach it to
 * its parent with an add method, and finally hand the Result to setResult on the root.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract whose only own method stores the top-level Result structure.
 */
public interface ICenMamWasteCreateUpdateProdProcessResult extends isf.servlets.Result, IValidable {
	public void setResult(Result result)
			throws InvalidResult;

	public static class __CenMamWasteCreateUpdateProdProcess__ extends ExchangeStructure {

		/**
		 * Base index for the single Result definition, used at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteCreateUpdateProdProcess__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] fsArray = { new Result() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray);
		}

		public __CenMamWasteCreateUpdateProdProcess__() {
			this("CenMamWasteCreateUpdateProdProcess", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(Result result)
				throws InvalidResult {
			// Uses writeOnlyInstance rather than the addInstance used for the nested lists.
			// updateComplexStructure then runs on the same complex definition, the
			// write-then-update pairing every mutator here follows.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(result);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Result extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Result(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Both fields are declared with true and empty labels. Offsets: id_process 0,
			// optimist_lock 1.
			ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

			// ResultProcAccr is appended after the simple fields, with its own base in
			// nInitialComplexDefinition.
			ExchangeStructure[] fsArray1 = { new ResultProcAccr() };

			nInitialComplexDefinition = appendComplexDefinitions(fsArray1);
		}

		public Result() {
			this("Result", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addResultProcAccr(ResultProcAccr resultProcAccr)
				throws InvalidResult {
			// Adds to the accrual list at complex offset 0; the update call must follow on that
			// same definition, as in every mutator here.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(resultProcAccr);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeResultProcAccr(int idx)
				throws InvalidResult {
			// Removes the entry at position idx from the same list that addResultProcAccr appends
			// to.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setIdProcess(java.lang.Long idProcess)
				throws InvalidResult {
			// Writes position 0 of this structure's simple definitions and then updates that same
			// definition; setOptimistLock does the same at position 1.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idProcess);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(java.lang.Long optimistLock)
				throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public static class ResultProcAccr extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ResultProcAccr(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_accr", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

				// Raw entries sit at complex base + 0 and product entries at base + 1; the
				// add/remove pairs below hard-code these offsets.
				ExchangeStructure[] fsArray1 = { new ResultProcRaw(), new ResultProcProduct() };
				nInitialComplexDefinition = appendComplexDefinitions(fsArray1);
			}

			public ResultProcAccr() {
				// Passes bRepeatable false and bMandatory true, which the superclass receives as
				// (name, true, false).
				this("Result_Proc_Accr", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void addResultProcRaw(ResultProcRaw resultProcRaw)
					throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(resultProcRaw);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeResultProcRaw(int idx)
					throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(idx);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void addResultProcProduct(ResultProcProduct resultProcProduct)
					throws InvalidResult {
				// Offset 1 targets the ResultProcProduct list; offset 0 would add to the raw list
				// instead.
				readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(resultProcProduct);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			public void removeResultProcProduct(int idx)
					throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(idx);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			public void setIdProcessAccr(java.lang.Long idProcessAccr)
					throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idProcessAccr);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setOptimistLock(java.lang.Long optimistLock)
					throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public static class ResultProcRaw extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected ResultProcRaw(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Leaf structure with no children. Offsets: id_process_raw 0, optimist_lock 1.
					ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_raw", "", true),
							new ExchangeVariable_Long("optimist_lock", "", true) };

					nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

				}

				public ResultProcRaw() {
					this("Result_Proc_Raw", false, true);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdProcessRaw(java.lang.Long idProcessRaw)
						throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idProcessRaw);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setOptimistLock(java.lang.Long optimistLock)
						throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}

			public static class ResultProcProduct extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected ResultProcProduct(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Same two-field leaf layout as ResultProcRaw, keyed by id_process_product at
					// offset 0.
					ExchangeVariable[] fsArray = { new ExchangeVariable_Long("id_process_product", "", true),
							new ExchangeVariable_Long("optimist_lock", "", true) };

					nInitialSimpleDefinition = appendSimpleDefinitions(fsArray);

				}

				public ResultProcProduct() {
					this("Result_Proc_Product", false, true);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdProcessProduct(java.lang.Long idProcessProduct)
						throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idProcessProduct);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setOptimistLock(java.lang.Long optimistLock)
						throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}

	}
}
