/*
 * Shapes the response that reports order state. The root __CenManEmOrderState__ holds one
 * CenManEmOrderState, which holds ElementoTratado entries carrying three Long values: id_pedido,
 * optimist_lock and processResult. A caller sets the three values on each ElementoTratado, adds it
 * with addElementoTratado, and then passes the container to setCenManEmOrderState on the root.
 * Each write is followed by an update call. The root and its container are both named
 * CenMan_em_order_state.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOrderStateResult
	extends
		Result, IValidable
{
	public static class CenManEmOrderState
		extends ExchangeStructure
	{
		/**
		 * Base index where the ElementoTratado definition was appended; addElementoTratado reads
		 * the structure at this index plus 0.
		 */
		private int nInitialComplexDefinition;

		protected CenManEmOrderState(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
			
			complexDefinitions[0] = (ExchangeStructure) new ElementoTratado();
			
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}

		public CenManEmOrderState()
		{
			this("CenMan_em_order_state", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void addElementoTratado(ElementoTratado myElementoTratado)
			throws InvalidResult
		{
			// Adds through readFinalStructureForWrite, as the other result structures do.
			ExchangeStructure myStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			myStructure.addInstance(myElementoTratado);
			// Refreshes the same structure that the instance was just added to, which is the
			// object readFinalStructureForWrite returned.
			updateComplexStructure(myStructure);		
		}

		public static class ElementoTratado
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected ElementoTratado(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				// Three slots, each declared with a third argument of true; the setters address
				// them as base plus 0, 1 and 2 in this order.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[3]; 
				
				simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_Long("id_pedido", "ID_OT", true);
				simpleDefinitions[1] = (ExchangeVariable) new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true);
				simpleDefinitions[2] = (ExchangeVariable) new ExchangeVariable_Long("processResult", "PROCESS_RESULT", true);
				
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}

			public ElementoTratado()
			{
				this("ElementoTratado", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setIdPedido(Long myId_pedido)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myId_pedido);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setOptimistLock(Long myOptimist_lock)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOptimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Stores the Long in slot base + 2 and refreshes that slot, following the same pattern
			 * as the other two setters.
			 */
			public void setProcessResult(Long myProcessResult)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myProcessResult);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

		}
	
	}
	
	
	public void setCenManEmOrderState(CenManEmOrderState myCenManEmOrderState)
		throws InvalidResult;

	
	/**************************************************
	Estructuras generadas por la invocación
	 **************************************************/
	public static class __CenManEmOrderState__
		extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmOrderState__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[1];

			// The root's single complex definition, which setCenManEmOrderState fills later.
			complexDefinitions[0] = new CenManEmOrderState();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmOrderState__()
		{
			this(
				"CenMan_em_order_state",
				false,
				false
			);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setCenManEmOrderState(CenManEmOrderState myCenManEmOrderState)
			throws InvalidResult
		{
			// Writes the caller's container as the only instance of the definition taken directly
			// from complexDefinitions, then refreshes that definition.
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(myCenManEmOrderState);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}
}
