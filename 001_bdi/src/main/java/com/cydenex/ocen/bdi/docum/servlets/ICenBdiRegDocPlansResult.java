/*
 * Declares the result for saving a plan, which returns the plan id and its optimistic-lock value.
 * The nested structure registers both Long fields in its constructor. Each setter writes one field
 * by its position after the offset returned at registration, so the array order and the setter
 * offsets must stay in step.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocPlansResult extends Result, IValidable  {
	public void setIdPlano(Long id_plano) throws InvalidResult;
	public void setOptimistLock(Long optimist_lock) throws InvalidResult;
	
	public static class __CenBdiRegDocPlans__ extends ExchangeStructure {
		private	int	nInitialSimpleDefinition;
		
		protected __CenBdiRegDocPlans__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives the mandatory flag before the repeatable one, the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[]	simpleDefinitions = {
					new ExchangeVariable_Long("id_plano", "Id del plano", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock del plano", true)
			}; 
			// Keeps the index where these two definitions start: id_plano sits at offset 0 and
			// optimist_lock at offset 1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiRegDocPlans__() {
			this("CenBdiRegDocPlans", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Establece el valor del campo Id del plano
		 * @param ID_PLANO Id del plano
		 */
		public void setIdPlano(Long ID_PLANO) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ID_PLANO);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		/**
		 * Establece el valor del campo Optimist lock del plano
		 * @param OPTIMIST_LOCK Optimist lock del plano
		 */
		public void setOptimistLock(Long OPTIMIST_LOCK) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], OPTIMIST_LOCK);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
	}
	
}
