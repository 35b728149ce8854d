/*
 * Describes the reply to a fuel-validity delete. A root structure named CenCmbFuelVigDelete holds
 * one nested Global block, and that block carries a single long, id_period_fuel_vig. To fill the
 * reply, build a Global, set the id with setIdPeriodFuelVig, then hand it to setGlobal. setGlobal
 * stores the block as the only instance of the root's single complex slot.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbFuelVigDeleteResult extends Result, IValidable
{

	public void setGlobal(Global global) throws InvalidResult;

	// Complex Structures
	// struct global 
	public static class Global extends ExchangeStructure
	{
		// Simple Fields
		private int nInitialSimpleDefinition;

		/**
		 * Saves the start index returned by appendSimpleDefinitions because every accessor
		 * addresses a field as that index plus its array position. The super call passes the
		 * mandatory flag before the repeatable flag, which is the reverse of this constructor's
		 * parameter order.
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long("id_period_fuel_vig", "", true), //$NON-NLS-1$
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() { this("Global", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

		public void setIdPeriodFuelVig(long id_period_fuel_vig) throws InvalidResult
		{
			// The primitive is boxed before being written. The field is written first and only
			// then reported through updateSimpleStructure, so the structure is told about the slot
			// after it holds the new value.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_period_fuel_vig));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

	public static class __CenCmbFuelVigDelete__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenCmbFuelVigDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new Global(),
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbFuelVigDelete__() { this("CenCmbFuelVigDelete", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

	
		public void setGlobal(Global global) throws InvalidResult
		{
			// Replaces the instance held in complex slot zero with the given block, then signals
			// that slot as updated.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}
}
