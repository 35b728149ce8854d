/*
 * Describes the request shape for a work-order service as a tree of exchange structures: a
 * top-level wrapper holding a repeatable list of WorkOrder entries, each carrying two numeric
 * keys, a numeric flag and a text note. Each constructor registers its definitions with the base
 * class and keeps the returned start index, and every accessor reads its slot relative to that
 * index. The exists methods wrap the typed getters and report false both for an absent value and
 * for an InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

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

public interface ICenManEmPlanifSolicWorkOrderServiceRequest extends Request, IValidable{
	// Struct - Multiple
	public int getWorkOrderCount ()throws InvalidRequest;
	public WorkOrder getWorkOrder (int pos)throws InvalidRequest;
	public boolean existsWorkOrder ();
	
	//*****************************************************
	// class __CenManEmPlanifSolicWorkOrderService__
	class __CenManEmPlanifSolicWorkOrderService__ extends ExchangeStructure3 {
		/**
		 * Start index returned by appendComplexDefinitions; getWorkOrder and getWorkOrderCount add
		 * slot 0 to it to reach the WorkOrder list.
		 */
		private int nInitialComplexDefinition;
		//**************************************************************
		//** SESSION
		//**************************************************************
		static Session SESSION = new Session(){
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEmPlanifSolicWorkOrderService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions =new ExchangeStructure[]{
				new WorkOrder()
		 	};
			// Only the three-argument constructor registers definitions; the public constructor
			// delegates here first so the arranger sees them.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmPlanifSolicWorkOrderService__() {
			this("CenManEmPlanifSolicWorkOrderService", false, false);
			// writeArranger as last action in the constructor
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Replaces the static SESSION, which changes what readSession returns for all instances,
		 * not just this one.
		 */
		void writeSession (Session session){
			SESSION = session;
		}
		Session readSession (){
			return SESSION;
		}
		// Struct - Multiple
		public int getWorkOrderCount ()throws InvalidRequest{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public WorkOrder getWorkOrder (int pos)throws InvalidRequest{
			// pos is passed straight to readInstance with no range check here; valid values run
			// from 0 to getWorkOrderCount() minus one.
			return (WorkOrder)(WorkOrder)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(pos);			
		}
		public boolean existsWorkOrder (){
			try {
				// Turns the count into a presence test: a count of 0 or an InvalidRequest both
				// yield false, so callers cannot tell an empty list from an unreadable one.
				return (getWorkOrderCount ()>0);
			} catch (InvalidRequest e) {
				return false;
			}		
		}
	};
		
	//*****************************************************
	// class WorkOrder
	class WorkOrder extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		protected WorkOrder(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable, bMandatory);
			// Array order fixes the slot numbers the getters use: idWO 0, optimistLock 1,
			// ignoreCurrentStatus 2, observaciones 3, so reordering or inserting here shifts every
			// getter below.
			ExchangeVariable[] simpleDefinitions =new ExchangeVariable[]{
				new ExchangeVariable_Long("idWO", "Datos para dar de alta un Comentario o Tarea", true)
		 		, new ExchangeVariable_Long("optimistLock", "Gestor de bloqueos", true)
		 		, new ExchangeVariable_Long("ignoreCurrentStatus", "Ignorar estado actual ot 0/1")
		 		, new ExchangeVariable_String("observaciones", "")
		 	};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public WorkOrder() {
			this("WorkOrder", true, false);
			// writeArranger as last action in the constructor
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		//*****************************************************	
		// Variable field
		public Long getIdWO()throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);		
		}

		/**
		 * False both when idWO is null and when reading it throws, so the same test serves for
		 * missing and invalid input.
		 */
		public boolean existsIdWO (){
			try{
			  return (getIdWO()!=null);
			}catch(InvalidRequest e){
			    return false;
			}
		}
		// Variable field
		public Long getOptimistLock()throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);		
		}

		public boolean existsOptimistLock (){
			try{
			  return (getOptimistLock()!=null);
			}catch(InvalidRequest e){
			    return false;
			}
		}
		// Variable field
		public Long getIgnoreCurrentStatus()throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);		
		}

		public boolean existsIgnoreCurrentStatus (){
			try{
			  return (getIgnoreCurrentStatus()!=null);
			}catch(InvalidRequest e){
			    return false;
			}
		}
		// Variable field
		public String getObservaciones()throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);		
		}

		public boolean existsObservaciones (){
			try{
			  return (getObservaciones()!=null);
			}catch(InvalidRequest e){
			    return false;
			}
		}
	};
}
