/*
 * Builds the batch end action reply, the write-side counterpart of the request. setProcessResult
 * fills the single Long processResult of a CenManBatchEndAction, and setCenManBatchEndAction
 * attaches that child to the root. Each setter writes at its recorded index plus 0, then runs the
 * matching update call on the same slot. This CenManBatchEndAction is nested in this interface, so
 * it is a different type from the same-named class in the request interface, and neither can be
 * passed where the other is expected.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmBatchEndActionResultResult extends Result, IValidable
{
	void	setCenManBatchEndAction(CenManBatchEndAction cenManBatchEndAction) throws InvalidResult;

    static class __CenManEmBatchEndActionResult__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;
		protected __CenManEmBatchEndActionResult__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new CenManBatchEndAction()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public __CenManEmBatchEndActionResult__()
		{
			this("CenMan_em_batch_end_action_result", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void	setCenManBatchEndAction(CenManBatchEndAction CenMan_batch_end_action) throws InvalidResult
		{
			// writeOnlyInstance stores the given child as the slot's instance, and
			// updateComplexStructure is then run on that same slot.
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(CenMan_batch_end_action);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

    }

    
    static class CenManBatchEndAction extends ExchangeStructure
	{
		private int	nInitialSimpleDefinition;
		protected CenManBatchEndAction(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
				new ExchangeVariable_Long("processResult","processResult", true)
			};
			// The index returned here is the base that setProcessResult uses at offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
		}

		public CenManBatchEndAction()
		{
			this("CenMan_batch_end_action", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void	setProcessResult(Long processResult) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], processResult);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

    }

}
