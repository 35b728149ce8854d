/*
 * Declares the request contract for the CenmanEmICehCategoriesQuery call, whose only input is an
 * optional string tag, DataForCalling, described in its definition as content that need not be
 * supplied. The nested structure registers that string variable and reads it back through
 * getDataForCalling, while existsDataForCalling turns a read failure into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Request;

public interface ICenmanEmICehCategoriesQueryRequest extends Request,isf.servlets.IValidable{

	public String getDataForCalling()throws isf.servlets.InvalidRequest;
	public boolean existsDataForCalling();
	public static class __CenmanEmICehCategoriesQuery__ extends isf.servlets.ExchangeStructure3 {
	// Campos simples. No se instanciarán nada mas que los simples mas base.
		private int nInitialSimpleDefinition;
		protected __CenmanEmICehCategoriesQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_String("DataForCalling","No es necesario incluir nada, este tag es para realizar la llamada y que no falle el genex.")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenmanEmICehCategoriesQuery__() {
			this("CenmanEmICehCategoriesQuery",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}	
		public String getDataForCalling()throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		
		
		/**
		 * Returns false both when the read throws InvalidRequest and when it yields null, so
		 * callers can probe for the tag without handling the exception.
		 */
		public boolean existsDataForCalling() {
			try {
				return getDataForCalling() != null;
			} catch (isf.servlets.InvalidRequest e) {
				return false;
			}
		}
	}

	
}
