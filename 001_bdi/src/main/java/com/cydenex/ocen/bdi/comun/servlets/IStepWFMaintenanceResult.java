/*
 * Defines the result contract for the step-maintenance call, whose only output is a Long written
 * to the "return" field of a StepWFMaintenance structure. setReturn stores the value in the field
 * registered at construction and then calls updateSimpleStructure for that same definition. As on
 * the request side, the Session sits in a static field shared by every instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IStepWFMaintenanceResult extends Result,
		IValidable {
	
	public void setReturn(Long pReturn) throws InvalidResult;

	static class __StepWFMaintenance__ extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		static Session SESSION = new Session() 
		{
			protected Session initialValue() 
			{
				return new isf.servlets.Session();
			}
		};

		protected __StepWFMaintenance__(String strName, boolean bRepeatable,
				boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("return", "1 si OK.", true) };
			// setReturn writes the slot at this base + 0, so "return" must stay the first
			// definition in the array.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __StepWFMaintenance__() 
		{
			this("StepWFMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) 
		{
			SESSION = session;
		}

		Session readSession() 
		{
			return SESSION;
		}
		
		public void setReturn(Long myReturn) throws InvalidResult 
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
					myReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}
	
}
