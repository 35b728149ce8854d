/*
 * Declares the result layout for sample reception: a root holding one Global whose only field is a
 * Long result, described in its definition as 0 on success and -1 on error. A handler fills a
 * Global through setResult and then attaches it to the root with setGlobal. Each setter writes the
 * value first and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabReceptionSampleResult extends Result, IValidable
{
	public void setGlobal(Global variableGlobal) throws InvalidResult;


	public static class __CenLabReceptionSample__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		public __CenLabReceptionSample__()
		{
			this("CenLabReceptionSample", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenLabReceptionSample__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Global() };

			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public void setGlobal(Global variableGlobal) throws InvalidResult
		{
			// Stores this Global as the slot's only instance, then calls updateComplexStructure on
			// the same definition index, the same write-then-update order that setResult follows.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(variableGlobal);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}


	public static class Global extends ExchangeStructure
	{
		private int	nInitialSimpleDefinition;

		public Global()
		{
			this("Global", false, false);

			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("result", "0 si es correcto. -1 si hay error", true) };

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public void setResult(Long result) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], result);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

	}

}
