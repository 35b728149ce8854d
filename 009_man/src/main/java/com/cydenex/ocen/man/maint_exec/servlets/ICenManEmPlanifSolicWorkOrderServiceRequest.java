/*
 * Defines the request for the CenManEmPlanifSolicWorkOrderService. The top-level structure holds a
 * repeatable "WorkOrder" substructure with idWO, optimistLock and ignoreCurrentStatus values. The
 * constructors register definitions and keep their base index, the getters offset from that index,
 * and the exists helpers turn InvalidRequest into false. A caller loops from 0 up to
 * getWorkOrderCount, calling getWorkOrder and then the typed getters.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmPlanifSolicWorkOrderServiceRequest
extends Request, IValidable
{
	public int getWorkOrderCount() throws InvalidRequest;
	public WorkOrder getWorkOrder(int nIndex) throws InvalidRequest;
	public boolean existsWorkOrder();

	class __CenManEmPlanifSolicWorkOrderService__
	extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Static, so every instance shares this one Session, and writeSession swaps it for all of
		 * them.
		 */
		static Session SESSION = new Session(){protected Session initialValue() { return new Session(); }};
		protected __CenManEmPlanifSolicWorkOrderService__(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			asInterface_[0] = new WorkOrder();

			// The WorkOrder slot sits at offset 0 from this base.
			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public __CenManEmPlanifSolicWorkOrderService__()
		{
			this("CenManEmPlanifSolicWorkOrderService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session o) { SESSION = o; }
		Session readSession() { return SESSION; }

		public int getWorkOrderCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public WorkOrder getWorkOrder(int nIndex_)
		throws InvalidRequest
		{
			return (WorkOrder) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex_);
		}

		/**
		 * False means either no entries or an InvalidRequest while counting.
		 */
		public boolean existsWorkOrder()
		{
			try { return getWorkOrderCount() > 0; }
			catch (InvalidRequest se_) { return false; }
		}

	}

	class WorkOrder
	extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected WorkOrder(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			// Getter offsets: idWO 0, optimistLock 1, ignoreCurrentStatus 2. Changing this order
			// breaks every getter.
			ExchangeVariable[] asInterface_ = new ExchangeVariable[3];
			asInterface_[0] = new ExchangeVariable_Long("idWO", "Datos para dar de alta un Comentario o Tarea", true);
			asInterface_[1] = new ExchangeVariable_Long("optimistLock", "Gestor de bloqueos", true);
			asInterface_[2] = new ExchangeVariable_Long("ignoreCurrentStatus", "Ignorar estado actual ot 0/1");

			nInitialSimpleDefinition = appendSimpleDefinitions(asInterface_);
		}

		public WorkOrder()
		{
			this("WorkOrder", true, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdWO()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdWO()
		{
			// Returns false for both an unset value and a read failure.
			try { return getIdWO() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		public Long getOptimistLock()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsOptimistLock()
		{
			try { return getOptimistLock() != null; }
			catch (InvalidRequest se_) { return false; }
		}

		/**
		 * Its description names 0 or 1 as the values. The result is null when the value is absent,
		 * and unboxing a null Long throws NullPointerException, so test existsIgnoreCurrentStatus
		 * first.
		 */
		public Long getIgnoreCurrentStatus()
		throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsIgnoreCurrentStatus()
		{
			try { return getIgnoreCurrentStatus() != null; }
			catch (InvalidRequest se_) { return false; }
		}

	}
}
