/*
 * Declares the result of the tool work order update, with an implementation that fills it. Related
 * carries two Long fields, id_ot and optimist_lock, which its setters write by position.
 * setRelated stores a filled Related as the single instance of the outer structure's one complex
 * definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
Result of the CenManToolWOUpdate transaction
*/
public interface ICenManToolWOUpdateResult extends Result,IValidable {

	void setRelated(ICenManToolWOUpdateResult.Related value)
	throws InvalidResult;

	class __CenManToolWOUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenManToolWOUpdate__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions= {
				new ICenManToolWOUpdateResult.Related()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public __CenManToolWOUpdate__ () {
			this("CenManToolWOUpdate",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setRelated(ICenManToolWOUpdateResult.Related s)
		throws InvalidResult
		{
			// The instance is written through readFinalStructureForWrite, while the update call
			// indexes complexDefinitions directly. Both calls must use the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(s);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	class Related extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Related (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_Long("id_ot", "ID Recurso", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			// Setter offsets follow this order: 0 id_ot, 1 optimist_lock.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public Related () {
			this("related",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setIdOt(Long value)
		throws InvalidResult
		{
			// Each setter writes the value and then calls updateSimpleStructure on the same
			// definition, so a new field needs both calls at its own offset.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setOptimistLock(Long value)
		throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}
}
