/*
 * Describes an incoming request read through nested structures: root CenEmiOfficeControlDivOcen
 * holds a single list node, which holds answer entries, each with five String fields. Readers call
 * getList on the root, use getAnswerCount to bound a loop over getAnswer(position), and read each
 * Answer's fields through its getters. All lookups are by position: the root and the list add 0 to
 * their saved complex offset, and Answer adds 0 to 4 to its simple offset in the order the fields
 * are defined.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiOfficeControlDivOcenRequest extends Request, IValidable{

	public ICenEmiOfficeControlDivOcenRequest.List getList() throws InvalidRequest;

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

		public ICenEmiOfficeControlDivOcenRequest.List getList() throws InvalidRequest{
			// readInstance(0) takes the first instance of the list slot and casts it; the cast
			// matches the List object the constructor placed in that slot.
			return (ICenEmiOfficeControlDivOcenRequest.List)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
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

		/**
		 * Number of answer instances in the slot; use it to bound the positions passed to
		 * getAnswer.
		 */
		public int getAnswerCount() throws InvalidRequest{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		public ICenEmiOfficeControlDivOcenRequest.List.Answer getAnswer( int position ) throws InvalidRequest{
			// Returns the instance at position cast to Answer; the position is passed through
			// without a check here.
			return (ICenEmiOfficeControlDivOcenRequest.List.Answer)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( position );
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
				this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
			}

			public Answer(){
				// Under the protected constructor's parameter order this passes repeatable false
				// and mandatory true.
				this("answer",false, true );
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public String getHecId()  throws InvalidRequest {
				// Every getter passes false as readFieldValue's second argument and casts the
				// returned object to String.
				return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], false );
			}

			public String getComponentId()  throws InvalidRequest {
				return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], false );
			}

			public String getOrigSysRef()  throws InvalidRequest {
				return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], false );
			}

			public String getStatus()  throws InvalidRequest {
				return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], false );
			}

			public String getErrorDesc()  throws InvalidRequest {
				return (String)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], false );
			}}//Fin de _Answer_

	}//Fin de _List_


}//Fin de ICenEmiOfficeControlDivOcenRequest
