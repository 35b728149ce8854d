package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Result of the CenMamWasteUpdateWasteManag service.</p>
 * <p>This structure extends from Result basic structure and it also goes to
 * inherit methods which write or read values, structures (information) on it.</p>
 *
 */
public interface ICenMamWasteUpdateWasteManagResult extends isf.servlets.Result, IValidable {

	/**
	 * Sets the result structure.
	 * @param theSetWoTemporaryPath	the result structure.
	 * @throws InvalidResult if the result is not valid
	 */
	public void setResult(Result theSetWoTemporaryPath) throws InvalidResult;


	/**
	 * Root exchange structure of the CenMamWasteUpdateWasteManag result.
	 *
	 */
	public class __CenMamWasteUpdateWasteManag__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions. The single Result child sits at offset
		 * 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected __CenMamWasteUpdateWasteManag__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Result()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public __CenMamWasteUpdateWasteManag__() {
			this("CenMamWasteUpdateWasteManag", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Sets the result structure.
		 * @param theSetWoTemporaryPath	the result structure.
		 * @throws InvalidResult if the result is not valid
		 */
		public void setResult(Result theSetWoTemporaryPath) throws InvalidResult {
			// Write and update must use the same offset, both pointing at the one Result child.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}

	/*begin clase result*/
	public static class Result extends ExchangeStructure {

		/**
		 * Base index for the ResultList child. This Result hides isf.servlets.Result inside the
		 * file, so the interface header names the framework type fully qualified.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected Result(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
		
			ExchangeStructure[] complexDefinitions = {
				new ResultList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public Result() {
			this("Result", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds an instance of ResultList.
		 * 
		 * @param theSetWoTemporaryPath  the instance to add
		 * @throws InvalidResult if the result is not valid
		 */
		public void addResultList(ResultList theSetWoTemporaryPath) throws InvalidResult {
			// Each call adds one more ResultList row under the same child definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Removes the instance of ResultList at the given index.
		 * 
		 * @param theSetWoTemporaryPath  index of the instance to remove
		 * @throws InvalidResult if the result is not valid
		 */
		public void removeResultList(int theSetWoTemporaryPath) throws InvalidResult {
			// The argument is an index into the rows already added, not a row object.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(theSetWoTemporaryPath);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		/**
		 * One row made of two Long fields and three child structures, each set through its own
		 * offset.
		 */
		public static class ResultList extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			
			
			
			protected ResultList(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
			
				// id_data_warehouse is at offset 0 and optimist_lock at offset 1.
				// setIdDataWarehouse and setOptimistLock depend on this order.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_data_warehouse", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true) 
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
				// Complex offsets 0, 1 and 2 map to setResultAdmission, setResultTransport and
				// setResultManaged. Reordering this array silently swaps their targets.
				ExchangeStructure[] complexDefinitions = {
					new ResultAdmission(),
					new ResultTransport(),
					new ResultManaged()
				};
				// This base index is independent of nInitialSimpleDefinition. Simple and complex
				// offsets never mix.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Default constructor with the initial values and the nude arranger.
			 */
			public ResultList() {
				// The entry is passed as not repeatable and mandatory.
				this("Result_List", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Sets the ResultAdmission instance.
			 * 
			 * @param theSetWoTemporaryPath  the instance to set
			 * @throws InvalidResult if the result is not valid
			 */
			public void setResultAdmission(ResultAdmission theSetWoTemporaryPath) throws InvalidResult {
				// writeOnlyInstance is used for each of the three children, and each is paired
				// with an update at the same offset.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(theSetWoTemporaryPath);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			} 
			/**
			 * Sets the ResultTransport instance.
			 * 
			 * @param theSetWoTemporaryPath  the instance to set
			 * @throws InvalidResult if the result is not valid
			 */
			public void setResultTransport(ResultTransport theSetWoTemporaryPath) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(theSetWoTemporaryPath);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			} 
			/**
			 * Sets the ResultManaged instance.
			 * 
			 * @param theSetWoTemporaryPath  the instance to set
			 * @throws InvalidResult if the result is not valid
			 */
			public void setResultManaged(ResultManaged theSetWoTemporaryPath) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 2).writeOnlyInstance(theSetWoTemporaryPath);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			} 

			public void setIdDataWarehouse(Long id_data_warehouse) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_data_warehouse);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			/**
			 * This writes this row's own optimist_lock. The three child structures each carry a
			 * separate field of the same name, set through their own setOptimistLock.
			 */
			public void setOptimistLock(Long optimist_lock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		
			/**
			 * The Admission, Transport and Managed structures share one layout: an id at offset 0
			 * and optimist_lock at offset 1. Only the first field's name differs.
			 */
			public static class ResultAdmission extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected ResultAdmission(final String strName, final boolean bRepeatable, final boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
				
					// Unlike the ResultList fields, these are built without the third true
					// argument.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_data_admision", ""),
						new ExchangeVariable_Long("optimist_lock", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Default constructor with the initial values and the nude arranger.
				 */
				public ResultAdmission() {
					// The exchange name is "Result_Admission". It is passed as neither repeatable
					// nor mandatory.
					this("Result_Admission", false, false);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdDataAdmision(Long id_data_admision) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_data_admision);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setOptimistLock(Long optimist_lock) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				
			}
			
			public static class ResultTransport extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected ResultTransport(final String strName, final boolean bRepeatable, final boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
				
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_data_transport", ""),
						new ExchangeVariable_Long("optimist_lock", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Default constructor with the initial values and the nude arranger.
				 */
				public ResultTransport() {
					// The exchange name is "Result_Transport". It is passed as neither repeatable
					// nor mandatory.
					this("Result_Transport", false, false);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdDataTransport(Long id_data_transport) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_data_transport);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setOptimistLock(Long optimist_lock) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				
			}
			
			public static class ResultManaged extends ExchangeStructure {
				private int nInitialSimpleDefinition;

				protected ResultManaged(final String strName, final boolean bRepeatable, final boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
				
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_data_managed", ""),
						new ExchangeVariable_Long("optimist_lock", "")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				/**
				 * Default constructor with the initial values and the nude arranger.
				 */
				public ResultManaged() {
					// The exchange name is "Result_Managed". It is passed as neither repeatable
					// nor mandatory.
					this("Result_Managed", false, false);

					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public void setIdDataManaged(Long id_data_managed) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_data_managed);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setOptimistLock(Long optimist_lock) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				
			}
		}
		
	}
	/*end clase result*/
}
