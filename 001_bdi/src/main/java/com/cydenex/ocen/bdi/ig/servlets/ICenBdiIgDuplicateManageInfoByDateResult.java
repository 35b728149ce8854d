/*
 * Builds a two-level result payload: an outer structure named CenBdiIgDuplicateManageInfoByDate
 * holding one Global child, which carries a single int field named return_data. Each constructor
 * appends its child definitions and keeps the start index that the append returns, and setters
 * address a child by that index plus an offset. A caller sets the int on a Global with
 * setReturnData, then stores that Global through setGlobal.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiIgDuplicateManageInfoByDateResult extends Result, IValidable
{
	public void setGlobal(com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateResult.Global value) throws InvalidResult;

	static class __CenBdiIgDuplicateManageInfoByDate__ extends ExchangeStructure
	{
		/**
		 * Start index of the appended Global definition; setGlobal reads it with offset 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected __CenBdiIgDuplicateManageInfoByDate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] argsComplexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(argsComplexDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public __CenBdiIgDuplicateManageInfoByDate__()
		{
			this("CenBdiIgDuplicateManageInfoByDate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Escribe el valor del campo tipo Global
		 */
		public void setGlobal(com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgDuplicateManageInfoByDateResult.Global value) throws InvalidResult
		{
			// The value is written as the only instance of the Global child before
			// updateComplexStructure runs on the same definition.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	static class Global extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		/**
		 * Constructor de la estructura (flag de repetici√≥n y obligatoriedad)
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// return_data is the only simple field, so offset 0 is the sole valid index here.
			ExchangeVariable[] argsSimpleDefinitions = { new ExchangeVariable_Int("return_data", "Result from action", true)  };
			nInitialSimpleDefinition = appendSimpleDefinitions(argsSimpleDefinitions);
		}
		/**
		 * Constructor de la estructura
		 */
		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Escribe el valor del campo tipo int
		 */
		public void setReturnData(int value) throws InvalidResult
		{
			// Boxes the primitive into an Integer because writeFieldValueObj takes an object, then
			// updates the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(value));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
