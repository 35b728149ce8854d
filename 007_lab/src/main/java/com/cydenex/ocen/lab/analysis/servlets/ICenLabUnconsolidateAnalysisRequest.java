/*
 * Describes a request carrying a close flag and a list of sample identifiers, wrapped as one
 * Global structure inside __CenLabUnconsolidateAnalysis__. Each structure registers its
 * definitions in its constructor and reads values at the stored offset plus a fixed position, so
 * getters depend on declaration order. A caller reads the Global, then getClose, then walks
 * getListSample() with getDataSampleCount and getDataSample(i).
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabUnconsolidateAnalysisRequest extends Request, IValidable {

	/**
	 * Global
	 */
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Wrapper with no scalar fields and a single complex child, the Global structure.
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

		public Global getGlobal() throws InvalidRequest {

			// Instance 0 of child position 0, because the request carries a single Global.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static public class Global extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitionArray = {
					new ExchangeVariable_Long("close", "Indica si se debe cerrar la tarea de analisis")
			};
			// close is the only scalar field of Global, so getClose reads base+0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);

			ExchangeStructure[] complexDefinitionArray = {
					new ListSample()
			};
			// ListSample is the only child structure, which getListSample reads at base+0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * ListSample
		 */
		public ListSample getListSample() throws InvalidRequest {

			return (ListSample) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		static public class ListSample extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected ListSample(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] complexDefinitionArray = {
						new DataSample()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionArray);
			}

			public ListSample() {
				this("ListSample", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * DataSample
			 */
			public int getDataSampleCount() throws InvalidRequest {

				// Number of DataSample entries received; use it to bound the index passed to
				// getDataSample.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public DataSample getDataSample(int index) throws InvalidRequest {

				// Each sample comes from the same child definition at base+0, and index picks the
				// instance.
				return (DataSample) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}

			static public class DataSample extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected DataSample(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitionArray = {
							new ExchangeVariable_Long("id_sample", "Identificador de la Muestra")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionArray);
				}

				public DataSample() {
					// ListSample creates this through the public constructor, so the repeated
					// sample definition carries its own arranger.
					this("DataSample", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdSample() throws InvalidRequest {

					// id_sample is declared as ExchangeVariable_Long at position 0, so the value
					// is returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

			}
		}

		public Long getClose() throws InvalidRequest {

			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

	}
}
