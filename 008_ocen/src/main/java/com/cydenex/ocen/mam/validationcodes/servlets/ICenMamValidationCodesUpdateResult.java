/*
 * Builds the result of the validation code update as nested exchange structures filled through
 * setters. A caller creates one ValidationCode per entry, sets its id_code and optimist_lock, adds
 * it to a CenMamValidationCodes, sets that list on a Global and passes the Global to the
 * interface's setGlobal. Each setter writes into the child at a stored base index plus a fixed
 * offset and then calls the matching update method on that same definition. Each entry carries
 * only these two Long fields, out of the seven the request defines.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * setGlobal is the single member implementers must provide and receives the finished Global.
 */
public interface ICenMamValidationCodesUpdateResult extends Result, IValidable {
	// the required methods are generated below - they will handle the output & validation layer
	void setGlobal(Global p0) throws InvalidResult;

	// the result variables of this method will be:
	public static class __CenMamValidationCodesUpdate__ extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected __CenMamValidationCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new Global(),
			};
			// The base returned here places Global at offset 0 for setGlobal.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public __CenMamValidationCodesUpdate__() {
			this("CenMamValidationCodesUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public void setGlobal(Global Global) throws InvalidResult {
			// Write and update both use offset 0, so the update always concerns the Global just
			// stored.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}		
	}
	public static class Global extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new CenMamValidationCodes(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public void setCenMamValidationCodes(CenMamValidationCodes CenMam_validation_codes) throws InvalidResult {
			// Same write-then-update pairing for the single CenMam_validation_codes child.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMam_validation_codes);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}		
		public static class CenMamValidationCodes extends ExchangeStructure {
			private int  nInitialComplexDefinition;
			protected CenMamValidationCodes(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// ordered defintion of variables & structures
				ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
					new ValidationCode(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
			}
			public CenMamValidationCodes() {
				this("CenMam_validation_codes", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// methods interface
			public void addValidationCode(ValidationCode ValidationCode) throws InvalidResult {
				// Each call adds one ValidationCode to the list slot, as the repeated elements in
				// the sample below show.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(ValidationCode);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}			
			public void removeValidationCode(int nIndex) throws InvalidResult {
				// Removes by position in the list, then updates offset 0 like addValidationCode.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}			
			public static class ValidationCode extends ExchangeStructure {
				private int  nInitialSimpleDefinition;
				protected ValidationCode(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// ordered defintion of variables & structures
					ExchangeVariable aSimpleDefinitions[] = new  ExchangeVariable[] {
						new ExchangeVariable_Long("id_code", "VALIDATION CODE ID", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
					};
					// Setters use array order, id_code at offset 0 and optimist_lock at 1; both
					// variables here pass the extra true argument.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}
				public ValidationCode() {
					this("ValidationCode", false, true);
					// The arranger is installed only after this(...) has appended the definitions,
					// as Java requires the delegating call first.
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// methods interface
				public void setIdCode(Long id_code) throws InvalidResult {
					// Writes the boxed id_code at offset 0, then calls updateSimpleStructure on
					// the same definition.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_code);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}				
				public void setOptimistLock(Long optimist_lock) throws InvalidResult {
					// Offset 1 is optimist_lock, the second array entry; reordering that array
					// would send this value to id_code instead.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}				
			}
		}
	}
}

/*
---------------------------------------------------------
Result
---------------------------------------------------------
<Global>
    <CenMam_validation_codes>
        <ValidationCode>
            <id_code>1234567890</id_code>
            <optimist_lock>1234567890</optimist_lock>
        </ValidationCode>
        <ValidationCode/>
        <ValidationCode/>
        ...
    </CenMam_validation_codes>
</Global>
*/
