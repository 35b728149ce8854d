package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request to insert analyses: Global holds id_analyzer and a ListAnalysis whose Analysis entries
 * carry analysis text in description.
 */
public interface ICenLabInsertAnalysisRequest extends Request, IValidable {

	/**
	 * <STRONG>get an existing item of Global, if required.
	 */
	public Global getGlobal() throws InvalidRequest;

	// -----------
	// inner class __CenLabInsertAnalysis__
	// -----------
	public static class __CenLabInsertAnalysis__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected __CenLabInsertAnalysis__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabInsertAnalysis__() {
			this("CenLabInsertAnalysis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <STRONG>get an existing item of Global, if required.
		 */
		public Global getGlobal() throws InvalidRequest{
				return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	// -----------
	// inner class Global
	// -----------
	public static class Global extends ExchangeStructure {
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
			ExchangeVariable[] SimpleDefs = {
				(ExchangeVariable) new ExchangeVariable_Long("id_analyzer", "identificador Analizador")
			};
			// id_analyzer is the only simple field, at +0. It is created without the trailing true
			// that id_sample gets in the consolidate request.
			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new Global.ListAnalysis()
			};
			// ListAnalysis takes +0 among the complex definitions, counted apart from id_analyzer.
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
		 * <STRONG>get an existing item of ListAnalysis, if required.
		 */
		public ListAnalysis getListAnalysis() throws InvalidRequest{
				// Only the first ListAnalysis instance is returned. The cast depends on this slot
				// being defined with a ListAnalysis.
				return (ListAnalysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * get id_analyzer
		 * @return Long
		 */
		public Long getIdAnalyzer() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		// -----------
		// inner class ListAnalysis
		// -----------
		public static class ListAnalysis extends ExchangeStructure {
			private int nInitialComplexDefinition;
	
			/**
			 * constructor
			 * @param    java.lang.String
			 * @param    boolean
			 * @param    boolean
			 */
			protected ListAnalysis(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] ComplexDefs = {
					(ExchangeStructure) new ListAnalysis.Analysis()
				};
				nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
			}
	
			/**
			 * constructor
			 */
			public ListAnalysis() {
				this("ListAnalysis", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			/**
			 * get the number of Analysis instances
			 * @return int
			 */
			public int getAnalysisCount()  throws InvalidRequest {
					// Number of Analysis entries received. Use it to bound the indexes passed to
					// getAnalysis.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
	
			/**
			 * get the Analysis instance at the given index
			 * @param    int
			 * @return    Analysis
			 */
			public Analysis getAnalysis(int nIndex) throws InvalidRequest {
				// nIndex should stay below getAnalysisCount(). What happens outside that range is
				// left to readInstance.
				return (Analysis)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
	
			// -----------
			// inner class Analysis
			// -----------
			public static class Analysis extends ExchangeStructure {
				private int nInitialSimpleDefinition;
		
				/**
				 * constructor
				 * @param    java.lang.String
				 * @param    boolean
				 * @param    boolean
				 */
				protected Analysis(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] SimpleDefs = {
						(ExchangeVariable) new ExchangeVariable_String("description", "Texto con el an\u00e1lisis")
					};
					// description is the only simple field, so it sits at +0.
					nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
				}
		
				/**
				 * constructor
				 */
				public Analysis() {
					// By the super argument order, each Analysis is not repeatable but is
					// mandatory.
					this("Analysis", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
				/**
				 * get description
				 * @return String
				 */
				public String getDescription() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
				}

			}

		}

	}

}
