/*
 * Declares the result for the firm-ratios check: a single String message written through the
 * nested structure's setter.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICheckRatiosFirmesResult extends Result, IValidable{
	public void setMessage(String message) throws InvalidResult;
	
	/**
	 * Member classes of an interface are implicitly public and static, so this class is reachable
	 * like the others even without the public keyword.
	 */
	static class __CheckRatiosFirmes__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;

		protected __CheckRatiosFirmes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_String("message","")
			};
					
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CheckRatiosFirmes__() {
			this("checkRatiosFirmes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * message is the only definition, so it sits at the stored offset plus zero. Writing and
		 * then updating keeps the structure in step with the new value.
		 */
		public void setMessage(String message) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], message);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
