package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request with two simple fields, cod_central as Long and fecha_corte as java.util.Date.
 */
public interface ICurrentConsumeInputRequest extends Request, IValidable {

/**
 * Campo descriptivo: COD_CENTRAL
 * 
 * @return 			Valor del campo
 */
	public Long getCodCentral() throws InvalidRequest;
	
	/**
	 * Campo descriptivo: fecha hasta de consulta de consumos reales
	 * 
	 * @return 			Valor del campo
	 */
	public java.util.Date getFechaCorte() throws InvalidRequest;
	
	
	static class __CurrentConsumeInput__ extends ExchangeStructure {
	
		protected __CurrentConsumeInput__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			// cod_central is +0 and fecha_corte is +1. Both use the two-argument constructor,
			// without a third flag.
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("cod_central", "COD_CENTRAL"),
				new ExchangeVariable_Date("fecha_corte", "fecha hasta de consulta de consumos reales")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
	
		public __CurrentConsumeInput__() {
			// The tag is "currentConsume_input", which differs from the class name.
			this("currentConsume_input", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Campo descriptivo: COD_CENTRAL
		 * 
		 * @return 			Valor del campo
		 */
		public Long getCodCentral() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Campo descriptivo: fecha hasta de consulta de consumos reales
		 * 
		 * @return 			Valor del campo
		 */
		public java.util.Date getFechaCorte() throws InvalidRequest {
			// The value is cast to java.util.Date, so the variable must keep yielding that type.
			return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	
		private int nInitialSimpleDefinition;
	}

}
