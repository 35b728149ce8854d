/*
 * Defines the response for an update of an element's economic data, which carries back only an
 * optimist_lock value. The root structure registers one CenManInvEconomicos child, and callers
 * fill the child with setOptimistLock before handing it to setCenManInvEconomicos. Both setters
 * write a value and then call an update method on the same definition.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvEconomicosResult extends Result, IValidable
{
	public void setCenManInvEconomicos(CenManInvEconomicos cenManInvEconomicos) throws InvalidResult;

	public class __CenManInvEconomicos__ extends ExchangeStructure
	{

		private int nInitialComplexDefinition;

		protected __CenManInvEconomicos__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Arguments go to the superclass as bMandatory, bRepeatable, swapped relative to this
			// constructor's parameters, which is harmless here because both are false.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new CenManInvEconomicos(),
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvEconomicos__()
		{
			// The root and its child are both registered under "cenMan_inv_economicos".
			this("cenMan_inv_economicos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManInvEconomicos(CenManInvEconomicos cenMan_inv_economicos) throws InvalidResult
		{
			// Writes straight into the registered definition array instead of going through
			// readFinalStructureForWrite as the breakdown response does, then calls
			// updateComplexStructure on that same entry.
			this.complexDefinitions[this.nInitialComplexDefinition + 0].writeOnlyInstance(cenMan_inv_economicos);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	public class CenManInvEconomicos extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected CenManInvEconomicos(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// A single field at offset 0, declared without the third constructor argument that
			// other declarations pass as true.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public CenManInvEconomicos()
		{
			this("cenMan_inv_economicos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	}

}
