/*
 * Declares the result for deleting a documentary register, which returns only the register id. The
 * nested structure registers that single Long field, and its setter writes it through the offset
 * saved at construction.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocRegistersDeleteResult extends Result, IValidable  {
	public void setIdRegDocum(Long id_reg_docum) throws InvalidResult;
	
	public static class __CenBdiRegDocRegistersDelete__ extends ExchangeStructure {
		private	int	nInitialSimpleDefinition;
		
		protected __CenBdiRegDocRegistersDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[]	simpleDefinitions = {
					new ExchangeVariable_Long("id_reg_docum", "Id del Registro Documental", true)
			}; 
			// With a single definition, the setter's position is offset 0 from the saved start.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiRegDocRegistersDelete__() {
			this("CenBdiRegDocRegistersDelete", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Establece el valor del campo Id del Registro Documental
		 * @param ID_REG_DOCUM Id del Registro Documental
		 */
		public void setIdRegDocum(Long ID_REG_DOCUM) throws InvalidResult {
			// Writes the value, then passes the same definition to updateSimpleStructure, so both
			// calls must keep using offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ID_REG_DOCUM);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
	}
	
}
