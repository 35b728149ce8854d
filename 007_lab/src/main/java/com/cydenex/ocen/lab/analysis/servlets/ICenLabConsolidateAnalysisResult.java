/*
 * Defines the write side of the consolidate-analysis result. A caller fills DataError entries with
 * a sample code and adds them to a ListError. It then gives Global that ListError and a Long
 * result, and attaches Global to the root with setGlobal. The description string of result gives 0
 * for success and -1 for an error. Single children are written with writeOnlyInstance and list
 * entries with addInstance. Every write is followed by an update call on the same definition,
 * found at the base index stored in the constructor plus a fixed offset.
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

public interface ICenLabConsolidateAnalysisResult extends Result, IValidable {

	/**
	 * setGlobal
	 * @param    Global
	 */
	public void setGlobal(Global aValueGlobal) throws InvalidResult;

	// -----------
	// inner class __CenLabConsolidateAnalysis__
	// -----------
	public static class __CenLabConsolidateAnalysis__ extends ExchangeStructure{
		/**
		 * Base index of the Global definition in the root's complex definitions.
		 */
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected __CenLabConsolidateAnalysis__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabConsolidateAnalysis__() {
			this("CenLabConsolidateAnalysis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * setGlobal
		 * @param    Global
		 */
		public void setGlobal(Global aValueGlobal) throws InvalidResult {
			// Uses writeOnlyInstance rather than addInstance because the root carries a single
			// Global, not a list.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(aValueGlobal);
			// Updates the same definition that was just written.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	// -----------
	// inner class Global
	// -----------
	public static class Global extends ExchangeStructure {
		/**
		 * Base index for the single simple field, result.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for the ListError child; it is kept apart from the simple base because the
		 * two are returned by different registrations.
		 */
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// result is the only simple field, so setResult always uses offset 0.
			ExchangeVariable[] SimpleDefs = {
				(ExchangeVariable) new ExchangeVariable_Long("result", "0 si es correcto. -1 si hay error", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
			// Complex definitions are registered after simple ones, each receiving its own base
			// index.
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new Global.ListError()
			};
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * setListError
		 * @param    ListError
		 */
		public void setListError(ListError aValueListError) throws InvalidResult {
			// ListError is a single child of Global, so it is written with writeOnlyInstance like
			// Global itself.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(aValueListError);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * setResult
		 * @param    Long
		 */
		public void setResult(Long aValueResult) throws InvalidResult {
			// Stores the Long at offset 0, the result variable, and then updates that same
			// definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], aValueResult);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		// -----------
		// inner class ListError
		// -----------
		public static class ListError extends ExchangeStructure  {
			/**
			 * Base index of the DataError definition; add and remove both use offset 0 from it.
			 */
			private int nInitialComplexDefinition;
		
			/**
			 * constructor
			 * @param    java.lang.String
			 * @param    boolean
			 * @param    boolean
			 */
			protected ListError(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] ComplexDefs = {
					(ExchangeStructure) new ListError.DataError()
				};
				// Stored so that addDataError and removeDataError address the definition
				// registered here.
				nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
			}
		
			/**
			 * constructor
			 */
			public ListError() {
				this("ListError", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * add a new instance of DataError
			 * @param    ListError.DataError
			 */
			public void addDataError(DataError DataError) throws InvalidResult{
					// Appends one DataError; calling this repeatedly builds the error list in call
					// order.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(DataError);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
			/**
			 * remove the DataError instance at the given index
			 * @param    int
			 */
			public void removeDataError(int nIndex) throws InvalidResult{
					// nIndex is a position among the DataErrors added so far; range handling is
					// left to removeInstance.
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
			// -----------
			// inner class DataError
			// -----------
			public static class DataError extends ExchangeStructure{
				/**
				 * Base index for the single simple field, cod_sample_end.
				 */
				private int nInitialSimpleDefinition;
		
				/**
				 * constructor
				 * @param    java.lang.String
				 * @param    boolean
				 * @param    boolean
				 */
				protected DataError(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// The only field here is a String, with a description about a sample whose
					// analysis is being recalculated.
					ExchangeVariable[] SimpleDefs = {
						(ExchangeVariable) new ExchangeVariable_String("cod_sample_end", "C\u00f3digo de la mueestra que tiene an\u00e1lisis en rec\u00e1lculo")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
				}
		
				/**
				 * constructor
				 */
				public DataError() {
					// The arguments false, true arrive as bRepeatable=false and bMandatory=true,
					// and reach super as (name, true, false).
					this("DataError", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
				/**
				 * setCodSampleEnd
				 * @param    String
				 */
				public void setCodSampleEnd(String aValueCodSampleEnd) throws InvalidResult {
					// Writes the code at offset 0 and then updates the same definition.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], aValueCodSampleEnd);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
		
			}
		
		}

	}

}
