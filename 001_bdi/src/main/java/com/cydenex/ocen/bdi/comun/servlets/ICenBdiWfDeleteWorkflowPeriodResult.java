/*
 * Describes the result of deleting a workflow period as one structure with a single Long field
 * named return, whose description marks 1 as success. A handler fills it through setReturn. The
 * root class keeps a static Session shared by all of its instances, as in the matching request.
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

public interface ICenBdiWfDeleteWorkflowPeriodResult
	extends
		Result,
		IValidable
{
	/**
	 * Return field: 1 si OK.
	 */
	public void setReturn(final Long myReturn)
		throws InvalidResult;
	
	
	
	public static class __CenBdiWfDeleteWorkflowPeriod__
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		// Valores por defecto: Sesion global.
		static Session SESSION = new Session()
			{
				protected Session initialValue()
				{
					return new Session();
				}
			};
		
		protected __CenBdiWfDeleteWorkflowPeriod__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("return", "1 si OK.", true)
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiWfDeleteWorkflowPeriod__()
		{
			this("CenBdiWfDeleteWorkflowPeriod", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(final Session session)
			{ SESSION = session; }
		Session readSession()
			{ return SESSION; }
		
		/**
		 * Return field: 1 si OK.
		 */
		public void setReturn(final Long myReturn)
			throws InvalidResult
		{
			// Writes the Long into offset 0 and then calls updateSimpleStructure for the same
			// definition; the boxed parameter lets a caller pass null.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myReturn);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		
		
		
	} // class
	
	
	
} // interface
