/*
 * Builds the reply to an element association: one structure with a single Long field,
 * Optimist_Lock. setOptimistLock writes the value at the recorded starting index and then calls
 * updateSimpleStructure on the same slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmAssociateElementsResult extends Result, IValidable
{
	void	setOptimistLock(Long optimistLock) throws InvalidResult;

    static class __CenManEmAssociateElements__ extends ExchangeStructure
	{
		private int	nInitialSimpleDefinition;
		protected __CenManEmAssociateElements__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] exchangeVariables = new ExchangeVariable[] {
				new ExchangeVariable_Long("Optimist_Lock","optimist lock of order", true)
			};
			// appendSimpleDefinitions returns the index where the lone field was placed, and
			// setOptimistLock uses it at offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
		}

		public __CenManEmAssociateElements__()
		{
			this("CenMan_Em_AssociateElements", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void	setOptimistLock(Long Optimist_Lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Optimist_Lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

    }

}
