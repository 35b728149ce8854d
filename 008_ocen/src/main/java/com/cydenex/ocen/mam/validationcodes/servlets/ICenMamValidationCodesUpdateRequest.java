/*
 * Describes the request for updating validation codes as nested exchange structures and reads it
 * through typed getters. The wrapper holds one Global, Global holds one CenMam_validation_codes,
 * and that holds a list of ValidationCode entries, each with seven fields mixing Long and String
 * values. A caller goes getGlobal, getCenMamValidationCodes, getValidationCodeCount and
 * getValidationCode(i), then reads each field. Every level keeps the base index returned by its
 * append call and reads children at base plus a fixed offset, so definition order fixes which
 * getter returns which field and which cast it needs.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Implementers provide getGlobal, the root from which the rest of this request is read.
 */
public interface ICenMamValidationCodesUpdateRequest extends Request, IValidable {
	// the required methods are generated below - they will handle the input & validation layer
	Global getGlobal() throws InvalidRequest;

	// the request variables of this method will be:
	public static class __CenMamValidationCodesUpdate__ extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected __CenMamValidationCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new Global(),
			};
			// The returned base locates Global at offset 0 for getGlobal below.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public __CenMamValidationCodesUpdate__() {
			this("CenMamValidationCodesUpdate", false, false);
			// The arranger is installed after this(...) has appended the definitions, since Java
			// only allows the delegating call as the first statement.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public Global getGlobal() throws InvalidRequest {
			// Instance 0 of offset 0, cast to Global to match the definition built in the
			// constructor.
			return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
		public CenMamValidationCodes getCenMamValidationCodes() throws InvalidRequest {
			// Same lookup one level down for the single CenMam_validation_codes instance.
			return (CenMamValidationCodes)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
			public int getValidationCodeCount() throws InvalidRequest {
				// A caller loops from 0 up to this count, passing each index to getValidationCode.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}			
			public ValidationCode getValidationCode(int nIndex) throws InvalidRequest {
				return (ValidationCode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}		
			public static class ValidationCode extends ExchangeStructure {
				private int  nInitialSimpleDefinition;
				protected ValidationCode(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// ordered defintion of variables & structures
					ExchangeVariable aSimpleDefinitions[] = new  ExchangeVariable[] {
						new ExchangeVariable_Long("id_code", "VALIDATION CODE ID"),
						new ExchangeVariable_String("code", "CODE", true),
						new ExchangeVariable_String("description", "DESCRIPTION", true),
						new ExchangeVariable_String("observations", "COMMENTS"),
						new ExchangeVariable_Long("priority", "PRIORITY", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
						new ExchangeVariable_Long("delete_flag", "delete flag"),
					};
					// The getters read by array offset: id_code 0, code 1, description 2,
					// observations 3, priority 4, optimist_lock 5, delete_flag 6; only code,
					// description and priority pass the extra true argument.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}
				public ValidationCode() {
					this("ValidationCode", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// methods interface
				public Long getIdCode() throws InvalidRequest {
					// Offsets 0, 4, 5 and 6 hold ExchangeVariable_Long entries and are cast to
					// Long; offsets 1 to 3 hold ExchangeVariable_String entries and are cast to
					// String.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}				
				public String getCode() throws InvalidRequest {
					// With a base of 0, offset 1 reads simpleDefinitions[1], the code variable.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}				
				public String getDescription() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}				
				public String getObservations() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}				
				public Long getPriority() throws InvalidRequest {
					// Priority is read as a Long from offset 4, right after the three String
					// fields.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}				
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}				
				public Long getDeleteFlag() throws InvalidRequest {
					// Offset 6, delete_flag, is the last entry; a variable appended after it would
					// take offset 7 without shifting these getters.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}				
			}
		}
	}
}

/*
---------------------------------------------------------
Request
---------------------------------------------------------
<Global>
    <CenMam_validation_codes>
        <ValidationCode>
            <id_code>1234567890</id_code>
            <code>NN</code>
            <description>Value from NN number</description>
            <observations>Validation limit: 1000</observations>
            <priority>1000</priority>
            <optimist_lock>1234567890</optimist_lock>
            <delete_flag>1234567890</delete_flag>
        </ValidationCode>
        <ValidationCode/>
        <ValidationCode/>
        ...
    </CenMam_validation_codes>
</Global>
*/
