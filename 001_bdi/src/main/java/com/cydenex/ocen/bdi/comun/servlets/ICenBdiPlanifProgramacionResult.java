package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**Contiene la información referente a la planifiación de carga online*/
public interface ICenBdiPlanifProgramacionResult extends Result, IValidable{

	/**Adds to the field 'fecha'
	 * @param myFecha a 'Date'
	 * @throws InvalidResult
	 */
	public void addFecha(Date myFecha) throws InvalidResult;

	/**Removes from the field 'fecha'
	 * @param n a 'int'
	 * @throws InvalidResult
	 */
	public void removeFecha(int n) throws InvalidResult;

	/**
	 * Result body whose only field, fecha, collects dates through addFecha and removeFecha.
	 */
	public class __CenBdiPlanifProgramacion__  extends ExchangeStructure3{
		//Definitions
		private int nInitialSimpleDefinition;
		/**
		 * Static Session shared by all instances; writeSession swaps it for every one of them.
		 */
		static Session SESSION= new Session(){
			protected Session initialValue() {
				return new Session();
			}
		};
		void writeSession(Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}

		protected __CenBdiPlanifProgramacion__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions={new ExchangeVariable_Date("fecha", "Fechas de repetici\u00c3\u00b3n")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenBdiPlanifProgramacion__(){
			this("CenBdiPlanifProgramacion", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//Setters
		/**Adds to the field 'fecha'
		 * @param myFecha a 'Date' 
		 * @throws InvalidResult
		 */
		public void addFecha(Date myFecha) throws InvalidResult{
			// Appends rather than writes, so three calls to addFecha leave three dates in the
			// field.
			appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myFecha);
			// Each change to a field in these classes is followed by this update on the same
			// definition; keep the pair together.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		/**Removes from the field 'fecha'
		 * @param n a 'int' 
		 * @throws InvalidResult
		 */
		public void removeFecha(int n) throws InvalidResult{
			// n selects which of the dates already added is dropped.
			removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], n);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
}
