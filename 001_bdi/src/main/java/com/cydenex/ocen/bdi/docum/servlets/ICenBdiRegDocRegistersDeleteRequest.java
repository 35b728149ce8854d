/*
 * Declares the request for deleting a documentary register, read as two Long fields: the register
 * id and its optimistic-lock value. The nested structure registers the fields once in its
 * constructor. Each getter reads by the start offset plus the field's position, so reordering the
 * array would make the getters return the wrong field.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocRegistersDeleteRequest extends Request, IValidable  {
	public Long getIdRegDocum() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;
	
	public static class __CenBdiRegDocRegistersDelete__ extends ExchangeStructure {
		private	int	nInitialSimpleDefinition;
		
		protected __CenBdiRegDocRegistersDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[]	simpleDefinitions = {
					new ExchangeVariable_Long("id_reg_docum", "Id del Registro Documental.", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock del Registro Documental.")
			}; 
			// id_reg_docum is at offset 0 and optimist_lock at offset 1; only the first is built
			// with the extra true flag.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Builds the top-level structure named CenBdiRegDocRegistersDelete with both flags false
		 * and attaches a StructureArrangerNudeImpl over itself.
		 */
		public __CenBdiRegDocRegistersDelete__() {
			this("CenBdiRegDocRegistersDelete", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Obtiene el valor del campo Id del Registro Documental.
		 * @return Id del Registro Documental.
		 */
		public Long getIdRegDocum() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Obtiene el valor del campo Optimist lock del Registro Documental.
		 * @return Optimist lock del Registro Documental.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
	}
	
}
