/*
 * Defines the cycle-alarm update result as one CenMamUpdateCycleAlarm structure with a single Long
 * field named result. setResult writes the value into that field and then calls
 * updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateCycleAlarmResult extends Result, IValidable {
	public void setResult(Long p) throws InvalidResult ;
	static class __CenMamUpdateCycleAlarm__ extends ExchangeStructure {
		
		protected __CenMamUpdateCycleAlarm__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("result","resultado de la eliminación. 0 valor incorreto - Ciclo empezado, 1 valor correcto.")
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		}	
		
		public __CenMamUpdateCycleAlarm__() {
			this("CenMamUpdateCycleAlarm",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}				

		private int nInitialSimpleDefinition ;
		
		public void setResult(Long p) throws InvalidResult {
			// The field is the only simple definition, so it sits at offset 0 from the base that
			// appendSimpleDefinitions returned.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],p) ;
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]) ;
		}
				
	}
}
