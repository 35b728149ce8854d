/*
 * Describes the result of generating a ToP prebill: one setter for the new prebill number, and a
 * nested exchange structure that declares that single Long variable and writes to it. The
 * constructor records where its variable was appended, and the setter adds that start index to
 * reach the slot.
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
 * Result de la funcion generar preFactura ToP
 */
public interface IGeneratePrebillToPResult extends Result, IValidable {
	public void setNPrefactura(Long nPrefactura) throws InvalidResult;
	
	
	class __GeneratePrebillToP__ extends ExchangeStructure {
		protected __GeneratePrebillToP__(String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			

			ExchangeVariable[] arrSimp = new ExchangeVariable[] {
						new ExchangeVariable_Long			("n_prefactura",		"Nueva prefactura ToP",		true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimp);
			
		}
		
		public __GeneratePrebillToP__() {
			this("generatePrebillToP",false,false);
			writeArranger( new StructureArrangerNudeImpl(this) );
		}
		
		/**
		 * Writes the value, then refreshes the same definition; offset 0 is n_prefactura, the only
		 * variable appended in the constructor.
		 */
		public void setNPrefactura(Long n_prefactura) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_prefactura);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		private int nInitialSimpleDefinition;
	}

}
