/*
 * Describes the request that deletes an action as a root structure holding one WfActionDelete,
 * which carries a CodDevelop string and an OptimistLock value. The root stores the index of its
 * child definition and reads instance 0 from it; the child stores the base index of its two
 * variables and reads them at offsets 0 and 1. Both fields are read as nullable objects, and each
 * exists method reports false on null or on InvalidRequest. A static Session is shared by every
 * instance of the root class.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfDeleteActionRequest
	extends
		Request,
		IValidable
{
	/**
	 * Return field: Objeto de navegación WfActionDelete.
	 */
	public WfActionDelete getWfActionDelete()
		throws InvalidRequest;
	public boolean existsWfActionDelete();
	
	
	
	public static class __CenBdiWfDeleteAction__
		extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		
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
			final ExchangeStructure[] complexDefinitions = { new WfActionDelete() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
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
		 * Return field: Objeto de navegación WfActionDelete.
		 */
		public WfActionDelete getWfActionDelete()
			throws InvalidRequest
		{
			// Reads the first instance of the single registered child definition.
			return (WfActionDelete)(WfActionDelete)
				readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsWfActionDelete()
		{
			try {
				return getWfActionDelete() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
	} // class
	
	
	
	/**
	 * Payload of the delete request, with CodDevelop at offset 0 and OptimistLock at offset 1 in
	 * the order declared below.
	 */
	public static class WfActionDelete
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected WfActionDelete(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Swapping these two entries would make getCodDevelop and getOptimistLock read each
			// other's slot.
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("CodDevelop", ""),
				new ExchangeVariable_Long("OptimistLock", "")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public WfActionDelete()
		{
			this("WfActionDelete", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Return field: Código de desarrollo.
		 */
		public String getCodDevelop()
			throws InvalidRequest
		{
			return (String)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		
		public boolean existsCodDevelop()
		{
			try {
				return getCodDevelop() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Unlike the workflow period requests, OptimistLock here is read with false and returned
		 * as a boxed Long, so null is a possible result.
		 */
		public Long getOptimistLock()
			throws InvalidRequest
		{
			return (Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * Absent and unreadable are both reported as false.
		 */
		public boolean existsOptimistLock()
		{
			try {
				return getOptimistLock() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
	} // class
	
	
	
} // interface
