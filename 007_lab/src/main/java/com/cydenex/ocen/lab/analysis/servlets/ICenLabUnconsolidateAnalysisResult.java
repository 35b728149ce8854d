/*
 * Describes the result written back for the unconsolidate request: a wrapper holding one Global
 * with a numeric result code and a list of errors, each naming a sample code. Unlike the request
 * side, these structures expose setters. Each setter writes through the stored definition offset,
 * then calls updateComplexStructure or updateSimpleStructure on that same definition. To fill a
 * result, a caller builds a Global, sets its result, builds a ListError, adds DataError entries,
 * attaches the list with setListError and passes the Global to setGlobal.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabUnconsolidateAnalysisResult extends Result, IValidable {

	/**
	 * Global
	 */
	public void setGlobal(Global instance) throws InvalidResult;

	/**
	 * Same name and shape as the request-side wrapper, but a separate type that holds the outgoing
	 * Global.
	 */
	static public class __CenLabUnconsolidateAnalysis__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenLabUnconsolidateAnalysis__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitionArray = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
		}

		public __CenLabUnconsolidateAnalysis__() {
			this("CenLabUnconsolidateAnalysis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global instance) throws InvalidResult {

			// writeOnlyInstance stores the single Global at child position 0. Every write in this
			// file is followed by an update call on the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	static public class Global extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitionArray = {
					new ExchangeVariable_Long("result", "0 si es correcto. -1 si hay error", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);

			ExchangeStructure[] complexDefinitionArray = {
					new ListError()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * ListError
		 */
		public void setListError(ListError instance) throws InvalidResult {

			// Attaches one ListError as the only instance of child position 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		static public class ListError extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected ListError(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] complexDefinitionArray = {
						new DataError()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
			}

			public ListError() {
				this("ListError", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * DataError
			 */
			public void addDataError(DataError instance) throws InvalidResult {

				// Errors are repeated, so addInstance is used here, where the single-valued
				// children use writeOnlyInstance.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(instance);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public void removeDataError(int index) throws InvalidResult {

				// Removes the entry at index from the same repeated child, then refreshes it with
				// updateComplexStructure, as addDataError does.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			static public class DataError extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected DataError(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitionArray = {
							new ExchangeVariable_String("cod_sample_end", "Código de la mueestra que tiene análisis en recálculo")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);
				}

				public DataError() {
					this("DataError", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setCodSampleEnd(String instance) throws InvalidResult {

					// cod_sample_end is the only field of DataError, so the sample code is written
					// at base+0 and then that field's definition is updated.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], instance);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

			}
		}

		public void setResult(Long instance) throws InvalidResult {

			// Same write-then-update pair as setCodSampleEnd, here for the result code at position
			// 0 of Global.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], instance);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}
}
