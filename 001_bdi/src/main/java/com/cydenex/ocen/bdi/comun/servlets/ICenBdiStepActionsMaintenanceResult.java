/*
 * Defines the result side of the CenBdiStepActionsMaintenance servlet as a facade structure with
 * one Long field named return, documented as 1 on success. The constructor registers that field
 * and keeps its base index. setReturn writes the value and then updates the simple structure for
 * that same field. As on the request side, the session is held in a static field shared by all
 * facade instances.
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

/**
 * Metodos y Clases de la interface 'IResult'
 * para el servlet 'CenBdiStepActionsMaintenance'<br>
 */
public interface ICenBdiStepActionsMaintenanceResult extends Result, IValidable
{
	/**
	 * @param value 1 si OK.
	 */
	public void setReturn(Long value)
			throws InvalidResult;

	/**
	 * Clase 'Facade' para el servlet 'CenBdiStepActionsMaintenance'
	 */
	static public class __CenBdiStepActionsMaintenance__
			extends ExchangeStructure3
	{
		private int	nInitialSimpleDefinition;

		protected __CenBdiStepActionsMaintenance__(String strName,
				boolean bIsRepeat, boolean bIsMandatory)
		{
			super(strName, bIsRepeat, bIsMandatory);

			// Unlike the request fields, this definition passes a third argument, true, to
			// ExchangeVariable_Long.
			ExchangeVariable aSimpleDefinitions[] =
				{ new ExchangeVariable_Long("return", "1 si OK.", true) };

			nInitialSimpleDefinition =
					appendSimpleDefinitions(aSimpleDefinitions);
		}

		public __CenBdiStepActionsMaintenance__()
		{
			this("CenBdiStepActionsMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session aSession)
		{
			SESSION = aSession;
		}

		Session readSession()
		{
			return SESSION;
		}

		/**
		 * Static, so writeSession on any instance changes it for all instances.
		 */
		static Session	SESSION	=
				new Session()
				{
					protected Session initialValue()
					{
						return new Session();
					}
				};

		/**
		 * 1 si OK.
		 */
		public void setReturn(Long value)
				throws InvalidResult
		{
			// The write comes before updateSimpleStructure, and both use offset 0, the only entry
			// in the definition array.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition
					+ 0], value);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 0]);
		}
	}
}
