/*
 * Describes the request for updating property validation codes as nested exchange structures and
 * reads it through typed getters. The wrapper holds one Global, Global holds one
 * CenMam_prop_val_codes, and that holds a list of Prop_val_code entries with five Long fields
 * each. A caller goes getGlobal, getCenMamPropValCodes, getPropValCodeCount and getPropValCode(i),
 * then reads each field. Each level keeps the base index its append call returned and reads
 * children at that base plus a fixed offset, so the order of each definition array binds a getter
 * to its member.
 */
package com.cydenex.ocen.mam.validationcodes.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamPropValCodesUpdateRequest extends Request, IValidable {
	// the required methods are generated below - they will handle the input & validation layer
	Global getGlobal() throws InvalidRequest;

	// the request variables of this method will be:
	public static class __CenMamPropValCodesUpdate__ extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected __CenMamPropValCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new Global(),
			};
			// appendComplexDefinitions returns where this array starts among the structure's
			// definitions, so Global sits at that base plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public __CenMamPropValCodesUpdate__() {
			this("CenMamPropValCodesUpdate", false, false);
			// Java requires the delegating this(...) call to come first, so the arranger can only
			// be written after the definitions above exist.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public Global getGlobal() throws InvalidRequest {
			// Takes instance 0 of the slot at offset 0; the cast to Global matches the new
			// Global() placed in that slot by the constructor.
			return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}		
	}
	public static class Global extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new CenMamPropValCodes(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public CenMamPropValCodes getCenMamPropValCodes() throws InvalidRequest {
			// One level down, instance 0 of the CenMamPropValCodes slot, reached the same way as
			// getGlobal.
			return (CenMamPropValCodes)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}		
		public static class CenMamPropValCodes extends ExchangeStructure {
			private int  nInitialComplexDefinition;
			protected CenMamPropValCodes(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// ordered defintion of variables & structures
				ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
					new PropValCode(),
				};
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
			}
			public CenMamPropValCodes() {
				this("CenMam_prop_val_codes", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// methods interface
			public int getPropValCodeCount() throws InvalidRequest {
				// Number of Prop_val_code instances held in the list slot; a caller loops from 0
				// up to this count and passes each index to getPropValCode.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}			
			public PropValCode getPropValCode(int nIndex) throws InvalidRequest {
				return (PropValCode)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}		
			public static class PropValCode extends ExchangeStructure {
				private int  nInitialSimpleDefinition;
				protected PropValCode(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// ordered defintion of variables & structures
					ExchangeVariable aSimpleDefinitions[] = new  ExchangeVariable[] {
						new ExchangeVariable_Long("id_property_code", "PROPERTIES_VAL_CODES ID"),
						new ExchangeVariable_Long("id_property", "CODE"),
						new ExchangeVariable_Long("id_code", "CODE"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
						new ExchangeVariable_Long("active", "deleted flag"),
					};
					// The getters read these by offset in array order: id_property_code 0,
					// id_property 1, id_code 2, optimist_lock 3, active 4; inserting or reordering
					// an entry here shifts which field every later getter returns.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}
				public PropValCode() {
					this("Prop_val_code", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// methods interface
				public Long getIdPropertyCode() throws InvalidRequest {
					// Every variable in this array is an ExchangeVariable_Long, hence the Long
					// casts; the offset, not the method name, decides which element is read.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}				
				public Long getIdProperty() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}				
				public Long getIdCode() throws InvalidRequest {
					// Offset 2 is id_code: with a base of 0 this reads simpleDefinitions[2], the
					// third entry of the array above.
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}				
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}				
				public Long getActive() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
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
    <CenMam_prop_val_codes>
        <Prop_val_code>
            <id_property_code>1234567890</id_property_code>
            <id_property>1234567890</id_property>
            <id_code>1234567890</id_code>
            <optimist_lock>1234567890</optimist_lock>
            <active>1234567890</active>
        </Prop_val_code>
        <Prop_val_code/>
        <Prop_val_code/>
        ...
    </CenMam_prop_val_codes>
</Global>
*/
