/*
 * Builds the result of the property validation code update as nested exchange structures filled in
 * through setters. A caller creates one PropValCode per entry, sets id_property_code and
 * optimist_lock, adds it to a CenMamPropValCodes with addPropValCode, places that list in a Global
 * and hands the Global to the interface's setGlobal. Each setter writes into a child slot at a
 * stored base index plus a fixed offset and then calls the matching update method on that same
 * definition. Each entry here defines only two of the five fields the request carries.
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
 * setGlobal is the single member implementers must provide; it receives the fully built Global.
 */
public interface ICenMamPropValCodesUpdateResult extends Result, IValidable {
	// the required methods are generated below - they will handle the output & validation layer
	void setGlobal(Global p0) throws InvalidResult;

	// the result variables of this method will be:
	public static class __CenMamPropValCodesUpdate__ extends ExchangeStructure {
		private int  nInitialComplexDefinition;
		protected __CenMamPropValCodesUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ordered defintion of variables & structures
			ExchangeStructure aComplexDefinitions[] = new ExchangeStructure[] {
				new Global(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public __CenMamPropValCodesUpdate__() {
			this("CenMamPropValCodesUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public void setGlobal(Global Global) throws InvalidResult {
			// Stores the given Global in the slot at offset 0 and then updates the same
			// definition; both calls must use the same offset so the update covers the value just
			// written.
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
				new CenMamPropValCodes(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// methods interface
		public void setCenMamPropValCodes(CenMamPropValCodes CenMam_prop_val_codes) throws InvalidResult {
			// Same write-then-update pairing as setGlobal, one level down.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMam_prop_val_codes);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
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
			public void addPropValCode(PropValCode Prop_val_code) throws InvalidResult {
				// Each call adds one entry to the list slot; the sample below shows several
				// Prop_val_code elements in one list.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Prop_val_code);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}			
			public void removePropValCode(int nIndex) throws InvalidResult {
				// Removal is by position in the list, followed by the same update of offset 0 as
				// in addPropValCode.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}			
			public static class PropValCode extends ExchangeStructure {
				private int  nInitialSimpleDefinition;
				protected PropValCode(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// ordered defintion of variables & structures
					ExchangeVariable aSimpleDefinitions[] = new  ExchangeVariable[] {
						new ExchangeVariable_Long("id_property_code", "PROPERTIES_VAL_CODES ID"),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
					};
					// Setters address these by array order, id_property_code at offset 0 and
					// optimist_lock at 1; only optimist_lock passes the extra true argument here.
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
				}
				public PropValCode() {
					this("Prop_val_code", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				// methods interface
				public void setIdPropertyCode(Long id_property_code) throws InvalidResult {
					// writeFieldValueObj takes the boxed Long as given, and updateSimpleStructure
					// is then called on the same definition at offset 0.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_property_code);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}				
				public void setOptimistLock(Long optimist_lock) throws InvalidResult {
					// Offset 1 is optimist_lock, the second entry of the array above; reordering
					// that array would send this value to id_property_code.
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
    <CenMam_prop_val_codes>
        <Prop_val_code>
            <id_property_code>1234567890</id_property_code>
            <optimist_lock>1234567890</optimist_lock>
        </Prop_val_code>
        <Prop_val_code/>
        <Prop_val_code/>
        ...
    </CenMam_prop_val_codes>
</Global>
*/
