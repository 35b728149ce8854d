/*
 * Describes the result of modifying a bill: one setter for the bill id, and a nested exchange
 * structure that declares that single Long variable, nFacturas, and writes to it. The constructor
 * records the start index of its appended variable. The setter reaches the slot at that index plus
 * 0 and then updates the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result de la funcion ModifyBill
 */
public interface IModifyBillOutPutResult extends Result, IValidable {
	public void setNFacturas(Long nFacturas) throws InvalidResult;
	
	
	class __ModifyBillOutPut__ extends ExchangeStructure {
		protected __ModifyBillOutPut__(String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			

			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
						new ExchangeVariable_Long			("nFacturas",		"id of the bill",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);
			
		}
		
		public __ModifyBillOutPut__() {
			this("modifyBillOutPut",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		public void setNFacturas(Long nFacturas) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nFacturas);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		/**
		 * Set once in the constructor and read by the setter.
		 */
		private int nInitialSimpleDefinition;
	}

}
