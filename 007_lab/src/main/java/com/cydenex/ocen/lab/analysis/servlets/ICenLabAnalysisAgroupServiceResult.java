/*
 * Declares the setters for the analysis-grouping result and the root structure that stores them.
 * The structure holds a Long codigo and a String descripcion, registered in that order as simple
 * definitions.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabAnalysisAgroupServiceResult extends Result,IValidable
{
	void setCodigo(java.lang.Long codigo) throws InvalidResult;
	void setDescripcion(java.lang.String descripcion) throws InvalidResult;

	class __CenLabAnalysisAgroupService__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected __CenLabAnalysisAgroupService__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			// The codigo description records 0 for success and 1 for error. Positions 0 and 1 in
			// this array are the offsets that setCodigo and setDescripcion add to
			// nInitialSimpleDefinition.
			ExchangeVariable simpleDefinitions[]={new ExchangeVariable_Long("codigo","0 todo bien, 1 error"),new ExchangeVariable_String("descripcion","descripci\u00f3n del error")};
			nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenLabAnalysisAgroupService__()
		{
			this("CenLabAnalysisAgroupService",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each setter writes the value into its definition and then calls updateSimpleStructure on
		 * that same definition. A setter for a new field should take the same two steps in the
		 * same order.
		 */
		public void setCodigo(java.lang.Long val) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],val);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setDescripcion(java.lang.String val) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],val);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}

}
