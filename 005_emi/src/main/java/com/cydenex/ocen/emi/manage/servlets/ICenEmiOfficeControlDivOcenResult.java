/*
 * Builds the outgoing counterpart of the office control request, with the same node names and the
 * same five String fields per answer. Callers create Answer objects, set their fields, add them to
 * a List with addAnswer (or drop one with removeAnswer), and attach the List to the root through
 * setList. Each write is followed by an update call on the definition it changed:
 * updateSimpleStructure for fields and updateComplexStructure for child slots.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiOfficeControlDivOcenResult extends Result, IValidable{

	public void setList( ICenEmiOfficeControlDivOcenResult.List value) throws InvalidResult;

	public static class __CenEmiOfficeControlDivOcen__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiOfficeControlDivOcen__(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new List()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public __CenEmiOfficeControlDivOcen__(){
			this("CenEmiOfficeControlDivOcen",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setList( ICenEmiOfficeControlDivOcenResult.List value) throws InvalidResult{
			ExchangeStructure struct = readFinalStructureForWrite( this.nInitialComplexDefinition + 0 );
			// writeOnlyInstance stores value as the list slot's instance, whereas addAnswer below
			// calls addInstance on the answer slot.
			struct.writeOnlyInstance(value);
			updateComplexStructure(this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
		}}//Fin de _CenEmiOfficeControlDivOcen_

	public static class List extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected List(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new Answer()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public List(){
			this("list",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addAnswer( ICenEmiOfficeControlDivOcenResult.List.Answer value) throws InvalidResult{
			// Looks up the answer slot for writing, adds value as another instance, then passes
			// the slot's definition to updateComplexStructure, so the change is reported the same
			// way as in setList.
			ExchangeStructure exchangeStruct = this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 );
			exchangeStruct.addInstance( value );
			updateComplexStructure(this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
		}

		public void removeAnswer(int position) throws InvalidResult {
			ExchangeStructure exchangeStruct = this.readFinalStructureForWrite( this.nInitialComplexDefinition + 0 );
			// Removes by position within the answer slot and reports the change through
			// updateComplexStructure, as addAnswer does.
			exchangeStruct.removeInstance( position );
			updateComplexStructure(this.complexDefinitions[ this.nInitialComplexDefinition + 0 ]);
		}

		public static class Answer extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Answer(String strName, boolean bRepeatable, boolean bMandatory) {
				super( strName, bMandatory, bRepeatable );
				ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[]{
					new ExchangeVariable_String("hecId","Hecho identifier",true),
					new ExchangeVariable_String("componentId","Component identifier",true),
					new ExchangeVariable_String("origSysRef","Origin system reference",true),
					new ExchangeVariable_String("status","Status string",true),
					new ExchangeVariable_String("errorDesc","Error description")
				};
				// Setter indexes follow this array: setHecId writes offset + 0 and setErrorDesc
				// offset + 4; the order matches the Answer in the request file, which reads the
				// same names at the same positions.
				this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
			}

			public Answer(){
				// Same name and flags as the Answer in the request file: the third argument lands
				// in bMandatory.
				this("answer",false, true );
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setHecId( String value)  throws InvalidResult {
				// Each setter writes the String as given and then calls updateSimpleStructure with
				// the same definition; a new field needs both steps with a matching index.
				writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], value );
				updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ]);
			}

			public void setComponentId( String value)  throws InvalidResult {
				writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], value );
				updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ]);
			}

			public void setOrigSysRef( String value)  throws InvalidResult {
				writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], value );
				updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ]);
			}

			public void setStatus( String value)  throws InvalidResult {
				writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], value );
				updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ]);
			}

			public void setErrorDesc( String value)  throws InvalidResult {
				writeFieldValueObj( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], value );
				updateSimpleStructure(this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ]);
			}}//Fin de _Answer_

	}//Fin de _List_


}//Fin de ICenEmiOfficeControlDivOcenResult
