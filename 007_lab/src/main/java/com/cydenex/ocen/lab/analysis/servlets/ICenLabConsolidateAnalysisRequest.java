/*
 * Defines the read side of the consolidate-analysis request as nested structures. The root holds
 * one Global. Global carries is_task (a String) and close (a Long), plus one ListSample.
 * ListSample holds DataSample entries, each with id_sample and id_task_analysis Longs. A caller
 * walks getGlobal, then getListSample, then loops from 0 to getDataSampleCount()-1 calling
 * getDataSample. Each structure stores the base index returned when it registers its definitions,
 * and every getter reads at that base plus a fixed offset.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabConsolidateAnalysisRequest extends Request, IValidable {

	/**
	 * <STRONG>get an existing item of Global, if required.
	 */
	public Global getGlobal() throws InvalidRequest;

	// -----------
	// inner class __CenLabConsolidateAnalysis__
	// -----------
	public static class __CenLabConsolidateAnalysis__ extends ExchangeStructure {
		/**
		 * Base index of the Global definition among this root's complex definitions.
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
			// The returned position is stored and used by getGlobal instead of a hard-coded 0.
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabConsolidateAnalysis__() {
			this("CenLabConsolidateAnalysis", false, false);
			// The arranger is set after the protected constructor has registered the Global
			// definition.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <STRONG>get an existing item of Global, if required.
		 */
		public Global getGlobal() throws InvalidRequest{
				// Reads only instance 0, so the root exposes exactly one Global even if more were
				// present.
				return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	// -----------
	// inner class Global
	// -----------
	public static class Global extends ExchangeStructure {
		/**
		 * Global registers both simple and complex definitions, so it keeps a separate base index
		 * for each list.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The array order fixes the offsets: is_task at +0 and close at +1, matching getIsTask
			// and getClose.
			ExchangeVariable[] SimpleDefs = {
				(ExchangeVariable) new ExchangeVariable_String("is_task", "(1 - Panel solicitudes y 0 - Panel exportar analitica"),
				(ExchangeVariable) new ExchangeVariable_Long("close", "Indica si se debe cerrar la tarea de analisis")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
			// Simple definitions are registered before complex ones, and each registration returns
			// its own base index.
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new Global.ListSample()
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
		 * <STRONG>get an existing item of ListSample, if required.
		 */
		public ListSample getListSample() throws InvalidRequest{
				// Like getGlobal, this returns only the first ListSample instance.
				return (ListSample)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * get is_task
		 * @return String
		 */
		public String getIsTask() throws InvalidRequest {
			// The String cast matches the ExchangeVariable_String at offset 0; changing that
			// variable's type without changing the cast would raise a ClassCastException.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		/**
		 * get close
		 * @return Long
		 */
		public Long getClose() throws InvalidRequest {
			// Offset 1 is the ExchangeVariable_Long named close, hence the Long cast.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}

		// -----------
		// inner class ListSample
		// -----------
		public static class ListSample extends ExchangeStructure {
			/**
			 * Base index of the DataSample definition; the count and indexed reads below both use
			 * offset 0 from it.
			 */
			private int nInitialComplexDefinition;
	
			/**
			 * constructor
			 * @param    java.lang.String
			 * @param    boolean
			 * @param    boolean
			 */
			protected ListSample(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] ComplexDefs = {
					(ExchangeStructure) new ListSample.DataSample()
				};
				// Stored so that getDataSampleCount and getDataSample address the definition
				// registered here.
				nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
			}
	
			/**
			 * constructor
			 */
			public ListSample() {
				this("ListSample", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			/**
			 * get the number of DataSample instances
			 * @return int
			 */
			public int getDataSampleCount()  throws InvalidRequest {
					// Serves as the loop bound for getDataSample; for example, a count of 3 gives
					// valid indexes 0, 1 and 2.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
	
			/**
			 * get the DataSample instance at the given index
			 * @param    int
			 * @return    DataSample
			 */
			public DataSample getDataSample(int nIndex) throws InvalidRequest {
				// The cast to DataSample relies on offset 0 holding the DataSample definition
				// registered in the constructor.
				return (DataSample)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
	
			// -----------
			// inner class DataSample
			// -----------
			public static class DataSample extends ExchangeStructure {
				/**
				 * Base index into simpleDefinitions: +0 is id_sample and +1 is id_task_analysis.
				 */
				private int nInitialSimpleDefinition;
		
				/**
				 * constructor
				 * @param    java.lang.String
				 * @param    boolean
				 * @param    boolean
				 */
				protected DataSample(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Both fields are Longs. Only id_sample is built with the extra boolean
					// argument.
					ExchangeVariable[] SimpleDefs = {
						(ExchangeVariable) new ExchangeVariable_Long("id_sample", "Identificador de la Muestra", true),
						(ExchangeVariable) new ExchangeVariable_Long("id_task_analysis", "Necesario para el cierre")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
				}
		
				/**
				 * constructor
				 */
				public DataSample() {
					// The arguments false, true arrive as bRepeatable=false and bMandatory=true,
					// and reach super as (name, true, false).
					this("DataSample", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
				/**
				 * get id_sample
				 * @return Long
				 */
				public Long getIdSample() throws InvalidRequest {
					// Offset 0, the first entry of SimpleDefs.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
				}

				/**
				 * get id_task_analysis
				 * @return Long
				 */
				public Long getIdTaskAnalysis() throws InvalidRequest {
					// Offset 1; this field's description string says it is needed for the close.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
				}

			}

		}

	}

}
