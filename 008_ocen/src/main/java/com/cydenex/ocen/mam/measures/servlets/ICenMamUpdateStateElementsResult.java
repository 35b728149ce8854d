/*
 * Describes the result that returns one CenMamElement holding a single Long named result. A caller
 * creates the element, sets the value with setResult and passes it to setCenMamElement on the
 * outer structure. That method writes it as the only instance of the outer structure's single
 * complex definition.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateStateElementsResult extends Result, IValidable
{

	void						setCenMamElement(CenMamElement element) throws InvalidResult;
	
	public static class __CenMamUpdateStateElements__ extends ExchangeStructure
	{
		/**
		 * Position that appendComplexDefinitions returned for the CenMamElement definition.
		 * setCenMamElement reads it with offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamUpdateStateElements__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefs = {new CenMamElement()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
		}

		public __CenMamUpdateStateElements__()
		{
			this("CenMamUpdateStateElements", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenMamElement(CenMamElement val) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(val);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	public static class CenMamElement extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected CenMamElement(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Unlike the request's CenMamElement of the same name, this class has just one field,
			// result, which setResult reaches at offset 0 from nInitialSimpleDefinition.
			ExchangeVariable[] simpleDefs = {new ExchangeVariable_Long("result", "cod return", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
		}

		public CenMamElement()
		{
			this("CenMamElement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(Long val) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], val);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
