/*
 * Defines the request for a transit report: a query date plus four numeric filters for fuel type,
 * fuel subtype, fuel and supply unit. The nested __InformTransitos__ appends five simple
 * definitions in its constructor and keeps the base index they start at. Each getter reads its
 * slot at base plus a fixed offset and casts the value to Date or Long.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IInformTransitosRequest extends Request, IValidable {

	public Date getDate() throws InvalidRequest;
	public Long getTypeFuel() throws InvalidRequest;
	public Long getSubtypeFuel() throws InvalidRequest;
	public Long getFuel() throws InvalidRequest;
	public Long getNUnidadSumin() throws InvalidRequest;
	
	public static class __InformTransitos__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __InformTransitos__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Offsets follow this order: date 0, type_fuel 1, subtype_fuel 2, fuel 3 and
			// n_unidad_sumin 4. Inserting a definition in the middle shifts every later getter
			// onto the wrong field.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Date("date", "Query date"),
					new ExchangeVariable_Long("type_fuel", "Fuel type"), new ExchangeVariable_Long("subtype_fuel", "Fuel sybtype"), 
					new ExchangeVariable_Long("fuel", "Fuel"), new ExchangeVariable_Long("n_unidad_sumin", "ID Unidad de Suministro")};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __InformTransitos__() {
			this("informTransitos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public Date getDate() throws InvalidRequest {
			return (Date) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}
		public Long getTypeFuel() throws InvalidRequest {
			return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}
		public Long getSubtypeFuel() throws InvalidRequest {
			return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
		}
		public Long getFuel() throws InvalidRequest {
			return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
		}
		/**
		 * Last offset, 4; with a base of 0 this reads simpleDefinitions[4], and any value that is
		 * not a Long fails the cast.
		 */
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
		}
		
	}
}
