/*
 * Defines a result structure named CenBdiRegDocNEntrada with a single String field, nEntrada,
 * which callers fill through setNEntrada. The constructor keeps the start index returned when the
 * definition is appended, and the setter writes at that index.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocNEntradaResult extends Result, IValidable {

	public void setNEntrada(String nEntrada) throws InvalidResult;

	static class __CenBdiRegDocNEntrada__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		
		protected __CenBdiRegDocNEntrada__(String strName, boolean bRepeatable , boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_String("nEntrada", "Número de entrada", true) 
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		
		public __CenBdiRegDocNEntrada__() {
			this("CenBdiRegDocNEntrada", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the value first and then calls updateSimpleStructure on the same definition; both
		 * steps use offset 0, the only field appended.
		 */
		public void setNEntrada(String nEntrada) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nEntrada); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }		

	}
}
