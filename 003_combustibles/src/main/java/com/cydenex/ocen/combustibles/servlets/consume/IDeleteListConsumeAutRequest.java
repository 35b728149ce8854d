/*
 * Defines the deleteListConsumeAut request as two long fields, idConsumo and olConsumo, which are
 * registered at construction and read back by start index plus position.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteListConsumeAutRequest extends Request, IValidable {

	public long getIdConsumo() throws InvalidRequest;

	public long getOlConsumo() throws InvalidRequest;
	
	static class __DeleteListConsumeAut__ extends ExchangeStructure {
		/**
		 * Start index in simpleDefinitions returned when the two fields are appended.
		 */
		private int nInitialSimpleDefinition;

		protected __DeleteListConsumeAut__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			ExchangeVariable[] arrSimpleDefinitions = {
					new ExchangeVariable_Long("idConsumo", "Id of the table of Consumes", true),
					new ExchangeVariable_Long("olConsumo", "Optimist Lock of the table of Consumes",true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
		}
		public __DeleteListConsumeAut__() {
			this("deleteListConsumeAut", false, false);
			// Only the public constructor installs the arranger; the protected one just registers
			// the fields.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		/**
		 * These getters return primitive long, so the Long cast is unboxed, and a null from
		 * readFieldValue would throw NullPointerException here.
		 */
		public long getIdConsumo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}
		
		public long getOlConsumo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);				
		}						
		
	}	
	
}
