/*
 * Declares the result structure for a validation-codes update as four nested levels: a top-level
 * structure holding one Global, which holds one CenBdmValidationCodes, which holds a list of
 * ValidationCode entries with two Long fields each. Each level's protected constructor registers
 * its child definitions with the base class and keeps the index returned, and its setters reach
 * the child at that base index plus a fixed offset. Single-valued children are written with
 * writeOnlyInstance, while the repeatable ValidationCode is added or removed by position. Every
 * write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result that is also validable; implementations receive the single Global block through
 * setGlobal.
 */
public interface ICenBdmValidationCodesUpdateResult extends Result, IValidable {
	public void setGlobal(Global GlobalObj) throws InvalidResult;

	static class __CenBdmValidationCodesUpdate__ extends ExchangeStructure3 {
		/**
		 * Base index returned by appendComplexDefinitions; the one child (Global) sits at this
		 * index plus 0.
		 */
		private int nInitialComplexDefinition;

		public __CenBdmValidationCodesUpdate__() {
			this("CenBdmValidationCodesUpdate", false,
					false);
			// Only the public constructor installs the arranger, so a subclass built through the
			// protected constructor gets none unless it sets one itself.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected __CenBdmValidationCodesUpdate__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This array is local to the constructor; the setter below reads the inherited field
			// of the same name, which the append call is expected to fill.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = (new Global());
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Writes GlobalObj as the only instance of the child slot and then refreshes that slot's
		 * definition, so a second call replaces rather than adds.
		 */
		public void setGlobal(Global GlobalObj) throws InvalidResult { 
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(GlobalObj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	static class Global extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		public Global() {
			this("Global", false,
					false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		protected Global(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			// Global's single child is CenBdmValidationCodes, addressed at offset 0 from the
			// recorded base.
			complexDefinitions[0] = (new CenBdmValidationCodes());
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public void setCenBdmValidationCodes(CenBdmValidationCodes CenBdm_validation_codesObj) throws InvalidResult { 
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(CenBdm_validation_codesObj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
			
		public static class CenBdmValidationCodes extends ExchangeStructure3 {
			private int nInitialComplexDefinition;

			public CenBdmValidationCodes() {
				this("CenBdm_validation_codes", false,
						false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			protected CenBdmValidationCodes(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = (new ValidationCode());
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Adds one more ValidationCode instance to the repeatable slot; removeValidationCode
			 * drops the instance at the given position, and both refresh the slot afterwards.
			 */
			public void addValidationCode(ValidationCode ValidationCodeObj) throws InvalidResult { 
				readFinalStructureForWrite(nInitialComplexDefinition + 0)
						.addInstance(ValidationCodeObj);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			public void removeValidationCode(int index) throws InvalidResult { 
				readFinalStructureForWrite(nInitialComplexDefinition + 0)
						.removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			public static class ValidationCode extends ExchangeStructure3 {
				private int nInitialSimpleDefinition;

				public ValidationCode() {
					// The true flag marks ValidationCode as repeatable, which is why its parent
					// exposes add and remove instead of a single setter.
					this("ValidationCode", true,
							false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				protected ValidationCode(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Two Long variables are appended in order, so id_code lands at the base index
					// plus 0 and optimist_lock at plus 1; the setters below rely on that order.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
					simpleDefinitions[0] = new ExchangeVariable_Long(
							"id_code", "VALIDATION CODE ID", true);
					simpleDefinitions[1] = new ExchangeVariable_Long(
							"optimist_lock", "OPTIMIST_LOCK", true);
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}


				/**
				 * Writes the value into simple slot 0 and then refreshes that slot;
				 * setOptimistLock does the same for slot 1.
				 */
				public void setIdCode(Long id_codeObj) throws InvalidResult {
					writeFieldValueObj(
							simpleDefinitions[nInitialSimpleDefinition + 0],
							id_codeObj);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				public void setOptimistLock(Long optimistLockObj) throws InvalidResult {
					writeFieldValueObj(
							simpleDefinitions[nInitialSimpleDefinition + 1],
							optimistLockObj);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}
	}		

}
