/*
 * Describes the incoming message for updating limit ranges of a sample type. A root structure
 * holds one DataTypeSample. That structure carries a Long id_type_sample and one ListParameter,
 * whose DataLimParam entries each hold an id, Double lower and upper limits and an optimist_lock
 * value. Each constructor registers its fields or child structures with the ExchangeStructure base
 * and keeps the starting index it gets back. The getters then read at that index plus a fixed
 * offset and cast the stored value to the declared type.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructureArranger;
import isf.servlets.ExchangeStructureCollection;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * getDataTypeSample has the same signature as the getter on the nested root structure, which reads
 * that structure's first registered child.
 */
public interface ICenLabLimTMUpdateRequest extends Request,
		isf.servlets.IValidable {
	public DataTypeSample getDataTypeSample() throws isf.servlets.InvalidRequest;

	public static class __CenLabLimTMUpdate__ extends ExchangeStructure {
		/**
		 * Index returned by appendComplexDefinitions for the DataTypeSample child;
		 * getDataTypeSample adds offset 0, so the offset must match the child's position in the
		 * array built in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenLabLimTMUpdate__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// Arguments go to the superclass in mandatory-then-repeatable order, the reverse of
			// this constructor's own parameters; every structure in these interfaces keeps that
			// swap.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
					new DataTypeSample() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenLabLimTMUpdate__() {
			this("CenLabLimTMUpdate", false, false);
			// Only the no-argument constructor installs an arranger, and the protected one leaves
			// the structure without one; because this(...) runs first, every child definition is
			// already appended when the arranger is built over this instance.
			ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
					this);
			writeArranger(arranger);
		}

		public DataTypeSample getDataTypeSample() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			// Reads instance 0 of the collection; the cast throws ClassCastException if that slot
			// holds another structure type.
			return (DataTypeSample) exhCollection.readInstance(0);
		}
	}

	public static class DataTypeSample extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected DataTypeSample(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("id_type_sample","Identificador del tipo de muestra", true)
			};
			// getIdTypeSample offsets this base index by 0; the local array only shadows the
			// inherited simpleDefinitions field that the getters index.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
					new ListParameter() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}

		public DataTypeSample() {
			this("DataTypeSample", false, false);
			ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
					this);
			writeArranger(arranger);
		}
		
		public ListParameter getListParameter() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
					+ 0);
			return (ListParameter) exhCollection.readInstance(0);
		}
		
		public Long getIdTypeSample() throws isf.servlets.InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public static class ListParameter extends ExchangeStructure {
			private int nInitialComplexDefinition;

			protected ListParameter(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
						new DataLimParam() 
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListParameter() {
				this("ListParameter", false, false);
				ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
						this);
				writeArranger(arranger);
			}

			/**
			 * Number of DataLimParam instances in the received collection; getDataLimParam indexes
			 * into the same collection at offset 0, and index 0 is the slot the single-instance
			 * getters read.
			 */
			public int getDataLimParamCount() throws isf.servlets.InvalidRequest {
				ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return exhCollection.readInstanceCount();
			}

			public DataLimParam getDataLimParam(int nIndex) throws isf.servlets.InvalidRequest {
				ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition
						+ 0);
				return (DataLimParam) exhCollection.readInstance(nIndex);
			}
			
			public static class DataLimParam extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected DataLimParam(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// Field order fixes the getter offsets: id_range_analysis_param 0, lowerLimit
					// 1, upperLimit 2, optimist_lock 3; the two limits use the two-argument
					// ExchangeVariable_Double constructor, while both Long fields pass true as a
					// third argument.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
							new ExchangeVariable_Long("id_range_analysis_param","Identificador de la tabla CENLAB_RANGE_ANALYSIS_PARAM", true),
							new ExchangeVariable_Double("lowerLimit","Límite inferior"),
							new ExchangeVariable_Double("upperLimit","Límite superior"),
							new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
				}

				public DataLimParam() {
					// Unlike the other structures here, passes true as the third argument,
					// bMandatory, which the protected constructor forwards as the superclass's
					// second argument.
					this("DataLimParam", false, true);
					ExchangeStructureArranger arranger = new StructureArrangerNudeImpl(
							this);
					writeArranger(arranger);
				}
				
				public Long getIdRangeAnalysisParam() throws isf.servlets.InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}				
				public Double getLowerLimit() throws isf.servlets.InvalidRequest {
					return (Double) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public Double getUpperLimit() throws isf.servlets.InvalidRequest {
					return (Double) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				
				public Long getOptimistLock() throws isf.servlets.InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}				
			}
		}		
	}	
}
