/*
 * Describes the request that deletes a workflow period as a root structure holding one
 * WfWorflowPeriod with two fields: IdPeriod and OptimistLock. The root registers the child
 * definition and reads its instance 0. The child registers both fields, storing the starting
 * index, and reads IdPeriod at offset 0 and OptimistLock at offset 1. Both are read with true and
 * unboxed to primitive longs, so their exists methods report true whenever no InvalidRequest is
 * thrown. A static Session is shared by every instance of the root class.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfDeleteWorkflowPeriodRequest
	extends
		Request,
		IValidable
{
	/**
	 * Return field: Objeto de navegación WfWorflowPeriod.
	 */
	public WfWorflowPeriod getWfWorflowPeriod()
		throws InvalidRequest;
	public boolean existsWfWorflowPeriod();
	
	
	
	public static class __CenBdiWfDeleteWorkflowPeriod__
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
		
		protected __CenBdiWfDeleteWorkflowPeriod__(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions = { new WfWorflowPeriod() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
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
		 * Return field: Objeto de navegación WfWorflowPeriod.
		 */
		public WfWorflowPeriod getWfWorflowPeriod()
			throws InvalidRequest
		{
			// Reads instance 0 of the single complex definition registered by the constructor.
			return (WfWorflowPeriod)(WfWorflowPeriod)
				readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}
		
		public boolean existsWfWorflowPeriod()
		{
			try {
				return getWfWorflowPeriod() != null;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
	} // class
	
	
	
	/**
	 * A smaller structure than the one in the create-or-modify request with the same name; it
	 * holds only the two values needed to delete a period.
	 */
	public static class WfWorflowPeriod
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected WfWorflowPeriod(final String strName, final boolean bRepeatable, final boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// IdPeriod sits at offset 0 and OptimistLock at offset 1; the getters depend on this
			// order.
			final ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("IdPeriod", ""),
				new ExchangeVariable_Long("OptimistLock", "")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public WfWorflowPeriod()
		{
			this("WfWorflowPeriod", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Return field: Identificador del periodo.
		 */
		public long getIdPeriod()
			throws InvalidRequest
		{
			// The stored Long is unboxed to a primitive long, so this getter never returns null to
			// its caller.
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true);
		}
		
		public boolean existsIdPeriod()
		{
			try {
				getIdPeriod();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		/**
		 * Return field: UTILIZADO PARA CONTROL DE CONCURRENCIA DE ACTUALIZACIONES.
		 */
		public long getOptimistLock()
			throws InvalidRequest
		{
			return (long)(Long)
				readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true);
		}
		
		/**
		 * Returns true once the read succeeds, without looking at the value.
		 */
		public boolean existsOptimistLock()
		{
			try {
				getOptimistLock();
				return true;
			} catch (final InvalidRequest ex) {
				return false;
			}
		}
		
		
		
	} // class
	
	
	
} // interface
