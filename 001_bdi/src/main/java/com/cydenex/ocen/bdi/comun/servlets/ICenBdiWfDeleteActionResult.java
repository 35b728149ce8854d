/*
 * Describes the result of deleting an action as one structure with a single String field named
 * return, filled through setReturn. The root class keeps a static Session shared by all of its
 * instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfDeleteActionResult
	extends
		Result,
		IValidable
{
	/**
	 * Return field: Resultado.
	 */
	public void setReturn(final String myReturn)
		throws InvalidResult;
	
	
	
	public static class __CenBdiWfDeleteAction__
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
		
		protected __CenBdiWfDeleteAction__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("return", "")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenBdiWfDeleteAction__()
		{
			this("CenBdiWfDeleteAction", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(final Session session)
			{ SESSION = session; }
		Session readSession()
			{ return SESSION; }
		
		/**
		 * Return field: Resultado.
		 */
		public void setReturn(final String myReturn)
			throws InvalidResult
		{
			// Stores the string at offset 0 and then calls updateSimpleStructure on that same
			// definition, so the structure reflects the new value.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myReturn);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		
		
		
	} // class
	
	
	
} // interface
