/*
 * Reads the batch end action request. The root holds one CenManBatchEndAction child, and that
 * child's single Long field, processResult, is reached by calling getCenManBatchEndAction and then
 * getProcessResult. Both levels record in their constructors the index where their definitions
 * were appended and read from that index. The public constructors attach the arranger only after
 * the definitions exist. Neither class declares exists helpers, so an InvalidRequest from
 * readFinalStructureForRead or readFieldValue reaches the caller.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmBatchEndActionRequestRequest extends Request, IValidable
{
	CenManBatchEndAction	getCenManBatchEndAction() throws InvalidRequest;

    static class __CenManEmBatchEndActionRequest__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;
		protected __CenManEmBatchEndActionRequest__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] exchangeStructures = new ExchangeStructure[] {
				new CenManBatchEndAction()
			};
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructures);
		}

		public __CenManEmBatchEndActionRequest__()
		{
			this("CenMan_em_batch_end_action_request", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenManBatchEndAction	getCenManBatchEndAction() throws InvalidRequest
		{
			// Reads only instance 0 of the slot, which the constructor registered with a
			// CenManBatchEndAction.
			return (CenManBatchEndAction)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariables);
		}

		public CenManBatchEndAction()
		{
			this("CenMan_batch_end_action", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long	getProcessResult() throws InvalidRequest
		{
			// processResult is the only field, at offset 0. If the stored value is not a Long, the
			// cast throws ClassCastException.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

    }

}
