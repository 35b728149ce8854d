/*
 * Defines the reply to a fuel-validity update. A root CenCmbFuelVigUpdate holds one Global block
 * with two longs: the period id and the optimist_lock value. A handler builds a Global, calls its
 * two setters, then stores it through setGlobal, which writes it as the only instance of the
 * root's complex slot.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbFuelVigUpdateResult extends Result, IValidable
{

	public void setGlobal(Global global) throws InvalidResult;

	// Complex Structures
	// struct global 
	public static class Global extends ExchangeStructure
	{
		// Simple Fields
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The id sits at offset 0 and optimist_lock at offset 1. The two setters hard-code
			// these positions, so this array's order must stay in step with them.
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long("id_period_fuel_vig", "", true), //$NON-NLS-1$
				new ExchangeVariable_Long("optimist_lock", "", true), //$NON-NLS-1$
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() { this("Global", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

		public void setIdPeriodFuelVig(long id_period_fuel_vig) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_period_fuel_vig));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Writes the boxed lock value into slot start+1. As in setIdPeriodFuelVig, the write comes
		 * before updateSimpleStructure so the update sees the new value.
		 */
		public void setOptimistLock(long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	public static class __CenCmbFuelVigUpdate__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenCmbFuelVigUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new Global(),
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbFuelVigUpdate__() { this("CenCmbFuelVigUpdate", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

	
		public void setGlobal(Global global) throws InvalidResult
		{
			// writeOnlyInstance puts the given block into complex slot zero, replacing whatever
			// was there, and updateComplexStructure then reports that slot.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}
}
