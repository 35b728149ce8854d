/*
 * Builds the response of the administrative deregistration service by writing values rather than
 * reading them. A root holds one plant list, and that list holds repeated plant entries, each with
 * a code and a deregistration date. Each node registers its definitions in its constructor and
 * keeps the returned offset. Each setter or list mutator writes through that offset and then calls
 * the matching update method on the same definition. A result is assembled bottom-up: fill the
 * entries, add them to a ListCentrals, then set that list on the root.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interfaz de salida para el servicio
 */
public interface ICentralsBajaAdminisResult extends Result, IValidable {

	class __CentralsBajaAdminis__ extends ExchangeStructure{
		/**
		 * Offset of the single ListCentrals entry among the root's complex definitions.
		 */
		private int nInitialComplexDefinition;
		
		protected __CentralsBajaAdminis__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure complexDefinitions[] =
			{
					new ListCentrals()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
			
		}
		
		public __CentralsBajaAdminis__(){
			this("centralsBajaAdminis", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setListCentrals(ListCentrals listCentrals) throws InvalidResult {
			// Replaces the root's only list instance with the given one, then refreshes that
			// complex definition; every mutator in this file pairs a write with such an update.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(listCentrals);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	/**
	 * Repeated container for Central entries, changed only through addCentral and removeCentral.
	 */
	public static class ListCentrals extends ExchangeStructure{
		private int nInitialComplexDefinition;
		
		protected ListCentrals(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure complexDefinitions[] =
			{
					new Central()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ListCentrals(){
			this("listCentrals", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void addCentral(Central central) throws InvalidResult {
			// Appends one entry to the repeated Central definition before refreshing it.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(central);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeCentral(int nIdx) throws InvalidResult {
			// Removes the entry at index nIdx from the repeated Central definition, then refreshes
			// the definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIdx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Detalle de central de la Lista de centrales para las que se les ha dado de baja administrativa
		 */
		public static class Central extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Central(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] =
				{
					new ExchangeVariable_Long("cod_central", "Id Central"),
					new ExchangeVariable_Date("date_baja", "Fecha de Baja administrativa")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}	
			
			public Central()
			{
				this("central", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setCodCentral(Long cod_central) throws InvalidResult
			{
				// Position 0 is cod_central; the value is written as an object and then the simple
				// definition is refreshed.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_central);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setDateBaja(Date date_baja) throws InvalidResult
			{
				// Position 1 is date_baja, defined as an ExchangeVariable_Date, so the setter
				// takes a Date.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], date_baja);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}         
		}
	} 
	
	/**
	 * Método para asignar la estructura de la lista de centrales que han sido dadas de baja administrativamente
	 * @param listCentrals
	 * @throws InvalidResult
	 */
	public void setListCentrals(ListCentrals listCentrals) throws InvalidResult;
    
}
