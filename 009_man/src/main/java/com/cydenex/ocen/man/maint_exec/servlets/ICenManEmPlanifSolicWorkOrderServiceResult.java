/*
 * Defines the result of the CenManEmPlanifSolicWorkOrderService, built as a list of "WorkOrder"
 * entries. Each entry carries idWO, state and optimistLock. addWorkOrder and removeWorkOrder both
 * change the single WorkOrder slot through readFinalStructureForWrite and then refresh its complex
 * definition. Each field setter likewise writes its value and then updates that field's
 * definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmPlanifSolicWorkOrderServiceResult
extends Result, IValidable
{
	public void addWorkOrder(WorkOrder workOrder) throws InvalidResult;
	public void removeWorkOrder(int nIndex) throws InvalidResult;

	class __CenManEmPlanifSolicWorkOrderService__
	extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmPlanifSolicWorkOrderService__(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bIsOptional_, bRequiresNumber_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			asInterface_[0] = new WorkOrder();

			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public __CenManEmPlanifSolicWorkOrderService__()
		{
			this("CenManEmPlanifSolicWorkOrderService", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Uses addInstance rather than writeOnlyInstance, so several entries can be built up in
		 * turn.
		 */
		public void addWorkOrder(WorkOrder o) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(o);
			// The refresh follows the change, in both addWorkOrder and removeWorkOrder.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeWorkOrder(int nIndex_) throws InvalidResult
		{
			// nIndex_ is passed unchecked to removeInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex_);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	class WorkOrder
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected WorkOrder(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bIsOptional_, bRequiresNumber_);

			// Setter offsets: idWO 0, state 1, optimistLock 2. The request-side WorkOrder keeps
			// optimistLock at 1, so offsets cannot be copied between the two classes.
			ExchangeVariable[] asInterface_ = new ExchangeVariable[3];
			asInterface_[0] = new ExchangeVariable_Long("idWO", "Datos para dar de alta un Comentario o Tarea", true);
			asInterface_[1] = new ExchangeVariable_String("state", "", true);
			asInterface_[2] = new ExchangeVariable_Long("optimistLock", "Gestor de bloqueos", true);

			nInitialSimpleDefinition = appendSimpleDefinitions(asInterface_);
		}

		public WorkOrder()
		{
			this("WorkOrder", false, true);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdWO(Long o) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], o);
			// Each setter writes its value and then calls updateSimpleStructure on the same
			// definition.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setState(String o) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], o);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public void setOptimistLock(Long o) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], o);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}
