/*
 * Reads a request for office directive data: root CenEmiOfficeDirectiveData holds one Global node,
 * and Global carries five simple fields (a Long period identifier, two boolean flags, and start
 * and end dates) plus a list of office directive data identifiers. Callers get the Global from the
 * root, read its fields, and walk the identifiers with getListIdOfficeDirectiveDataCount and
 * getListIdOfficeDirectiveData(position). Global is the one node in these files with both simple
 * and complex definitions, so it keeps two separate offsets.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenEmiOfficeDirectiveDataRequest extends Request, IValidable{

	public ICenEmiOfficeDirectiveDataRequest.Global getGlobal() throws InvalidRequest;

	public static class __CenEmiOfficeDirectiveData__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenEmiOfficeDirectiveData__(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new Global()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public __CenEmiOfficeDirectiveData__(){
			this("CenEmiOfficeDirectiveData",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ICenEmiOfficeDirectiveDataRequest.Global getGlobal() throws InvalidRequest{
			// readInstance(0) returns the first Global instance, cast to this request's Global
			// type.
			return (ICenEmiOfficeDirectiveDataRequest.Global)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( 0 );
		}}//Fin de _CenEmiOfficeDirectiveData_

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		/**
		 * Kept apart from nInitialSimpleDefinition because simple and complex definitions live in
		 * the separate simpleDefinitions and complexDefinitions arrays; the field getters use the
		 * simple offset and the list accessors the complex one.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_filter_period","identicicador de la tabla cenemi_filter_period para setear fechas inicio y fin", true),
				new ExchangeVariable_Boolean("is_date_historic","Si el dato es hist\u00f3rico"),
				new ExchangeVariable_Boolean("is_periodicity_daily","True si la periodicidad es diaria, false si es mensual"),
				new ExchangeVariable_DateTime("date_ini","Fecha de Inicio"),
				new ExchangeVariable_DateTime("date_fin","Fecha de Fin")
			};
			// Simple definitions are appended before the complex one, and each offset is saved
			// right after its own append.
			this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
			ExchangeStructure[] newComplexDefinitions = new ExchangeStructure[]{
				new ListIdOfficeDirectiveData()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions( newComplexDefinitions );
		}

		public Global(){
			this("Global",false, false );
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getListIdOfficeDirectiveDataCount() throws InvalidRequest{
			return readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		public ICenEmiOfficeDirectiveDataRequest.Global.ListIdOfficeDirectiveData getListIdOfficeDirectiveData( int position ) throws InvalidRequest{
			return (ICenEmiOfficeDirectiveDataRequest.Global.ListIdOfficeDirectiveData)readFinalStructureForRead( this.nInitialComplexDefinition + 0 ).readInstance( position );
		}

		public Long getIdFilterPeriod()  throws InvalidRequest {
			return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], false );
		}

		public boolean getIsDateHistoric()  throws InvalidRequest {
			// The boolean getters pass true as the second argument and unbox the Boolean into a
			// primitive; a null result would throw NullPointerException at the unboxing.
			return (Boolean)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 1 ], true );
		}

		public boolean getIsPeriodicityDaily()  throws InvalidRequest {
			return (Boolean)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 2 ], true );
		}

		public Date getDateIni()  throws InvalidRequest {
			// getDateIni and getDateFin return java.util.Date objects cast from the values stored
			// at offset + 3 and offset + 4.
			return (Date)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 3 ], false );
		}

		public Date getDateFin()  throws InvalidRequest {
			return (Date)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 4 ], false );
		}

		public static class ListIdOfficeDirectiveData extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected ListIdOfficeDirectiveData(String strName, boolean bRepeatable, boolean bMandatory) {
				super( strName, bMandatory, bRepeatable );
				ExchangeVariable[] newSimpleDefinitions = new ExchangeVariable[]{
					new ExchangeVariable_Long("id_office_directive_data","Cod ofice directive data en la tabla cenemi_office_directive_data", true)
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions( newSimpleDefinitions );
			}

			public ListIdOfficeDirectiveData(){
				// Under the protected constructor's parameter order this passes repeatable false
				// and mandatory true.
				this("ListIdOfficeDirectiveData",false, true );
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdOfficeDirectiveData()  throws InvalidRequest {
				// The single identifier sits at offset + 0 of this element's own simple
				// definitions.
				return (Long)readFieldValue( this.simpleDefinitions[ this.nInitialSimpleDefinition + 0 ], false );
			}}//Fin de _ListIdOfficeDirectiveData_

	}//Fin de _Global_


}//Fin de ICenEmiOfficeDirectiveDataRequest
