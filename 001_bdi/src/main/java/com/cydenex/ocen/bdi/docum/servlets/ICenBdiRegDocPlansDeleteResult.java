/*
 * Defines the result of a plan delete, structure CenBdiRegDocPlansDelete, with one Long field,
 * id_plano, which callers fill through setIdPlano. The constructor keeps the start index of the
 * appended definition.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocPlansDeleteResult extends Result, IValidable {

	public void setIdPlano(Long idPlano) throws InvalidResult;

	static class __CenBdiRegDocPlansDelete__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		
		protected __CenBdiRegDocPlansDelete__(String strName, boolean bRepeatable , boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_Long("id_plano", "", true) 
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		
		public __CenBdiRegDocPlansDelete__() {
			this("CenBdiRegDocPlansDelete", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the id at offset 0, the only field, then calls updateSimpleStructure for that
		 * same definition; the parameter is named id_plano here but the signature matches the
		 * interface method.
		 */
		public void setIdPlano(Long id_plano) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_plano); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }		

	}
}
