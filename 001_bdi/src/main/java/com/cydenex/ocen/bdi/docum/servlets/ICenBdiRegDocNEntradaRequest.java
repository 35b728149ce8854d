/*
 * Defines a request structure named CenBdiRegDocNEntrada with a single String field, tipo. The
 * constructor stores the start index returned when that definition is appended. getTipo reads the
 * field at that index and casts the value to String.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocNEntradaRequest extends Request, IValidable {

	public String getTipo() throws InvalidRequest;

	static class __CenBdiRegDocNEntrada__ extends ExchangeStructure {

		/**
		 * Start index of tipo; offset 0 is its only field.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenBdiRegDocNEntrada__(String strName, boolean bRepeatable , boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_String("tipo", "Registro Documental", true) 
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}

		public __CenBdiRegDocNEntrada__() {
			this("CenBdiRegDocNEntrada", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getTipo() throws InvalidRequest { return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		


	}
	
}
