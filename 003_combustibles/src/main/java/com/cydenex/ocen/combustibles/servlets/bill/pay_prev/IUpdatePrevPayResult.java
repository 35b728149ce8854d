/*
 * Declares the result of updatePrevPay as a single Integer named resultado. Its description gives
 * 1 for an update carried out and 0 for none. The value is written through setResultado.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IUpdatePrevPayResult extends Result, IValidable {

	public void setResultado(Integer resultado) throws InvalidResult;
	
	public static class __UpdatePrevPay__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __UpdatePrevPay__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable vars[] = {
				new ExchangeVariable_Int("resultado", "1 actualizacion realizada, 0 no")
			}; 
			// resultado is the only variable, so the setter uses the start index with no offset.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(vars);
		}
		public __UpdatePrevPay__() {
			this("updatePrevPay", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		//setters
		public void setResultado(Integer resultado) throws InvalidResult {
			// The value is written to the field first and then propagated with
			// updateSimpleStructure on the same definition; keep this order so the update sees the
			// new value.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition], resultado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
	}

}
