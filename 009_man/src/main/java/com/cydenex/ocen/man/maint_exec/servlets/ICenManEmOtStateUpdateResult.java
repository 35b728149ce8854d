/*
 * Defines the result of the OT state update: a top-level structure that carries one "Ot_Data"
 * entry with id_ot and optimist_lock values. setOtData stores the entry through writeOnlyInstance
 * instead of an add, which matches the single-entry interface method. Every setter writes its
 * value first and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOtStateUpdateResult
extends Result, IValidable
{
	public void setOtData(OtData data) throws InvalidResult;

	class __CenManEmOtStateUpdate__
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmOtStateUpdate__(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bIsOptional_, bRequiresNumber_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			asInterface_[0] = new OtData();

			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public __CenManEmOtStateUpdate__()
		{
			this("CenManEmOtStateUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setOtData(OtData o) throws InvalidResult
		{
			// Writes o into the OtData slot at offset 0 from the base index stored by the
			// constructor.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(o);
			// Runs after the write, so the update refers to the slot that now holds o.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	class OtData
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected OtData(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bIsOptional_, bRequiresNumber_);

			// Setter offsets follow this order: id_ot 0, optimist_lock 1.
			ExchangeVariable[] asInterface_ = new ExchangeVariable[2];
			asInterface_[0] = new ExchangeVariable_Long("id_ot", "ID_Ot", true);
			asInterface_[1] = new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true);

			nInitialSimpleDefinition = appendSimpleDefinitions(asInterface_);
		}

		public OtData()
		{
			this("Ot_Data", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdOt(Long o) throws InvalidResult
		{
			// Write then update, the same order setOptimistLock uses for offset 1.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], o);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setOptimistLock(Long o) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], o);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
