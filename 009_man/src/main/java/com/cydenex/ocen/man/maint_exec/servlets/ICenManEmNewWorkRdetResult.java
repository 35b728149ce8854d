package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result interface of the cenMan_em_new_workRdet service.
 */
public interface ICenManEmNewWorkRdetResult extends Result, IValidable
{
	/**
	 * Sets the single Global block of the result.
	 */
	void setGlobal(Global p0) throws InvalidResult;

	/**
	 * Inner class containing the structure.
	 */
	public static class __CenManEmNewWorkRdet__ extends ExchangeStructure
	{

		/**
		 * Index-level properties
		 */
		private int nInitialComplexDefinition;

		/**
		 * Constructor defining the complex definitions of the class. The order
		 * of the complex definitions must match the indexes used by the write
		 * methods.
		 */
		protected __CenManEmNewWorkRdet__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags are handed on as bMandatory, then bRepeatable, the reverse of this
			// constructor's parameter order. The default constructor passes false for both, so the
			// order does not change its outcome.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] =
				// Complex definitions
			{
				new Global() 
			};
			// Storage the complex definitions in the class properties
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}

		/**
		 * Default constructor used by the system to have an instance of the
		 * structure without having specified the name and the attributes for
		 * the structure
		 */
		public __CenManEmNewWorkRdet__()
		{
			this("cenMan_em_new_workRdet", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global Global)
			throws InvalidResult
		{
			// The Global instance is written through writeOnlyInstance. The definition at the same
			// offset then goes to updateComplexStructure, and both calls must use offset 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);  
			updateComplexStructure(complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}
	}
	
	/*
	 *******************************************************************************************
	 *******************************************************************************************
	 *******************************************************************************************
	 */

	public static class Global extends ExchangeStructure
	{
		/**
		 * Index-level properties
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Constructor defining the simple definitions of the class. The order
		 * of the simple definitions must match the indexes used by the write
		 * methods.
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Setter offsets are id_solicitud 0, num_solicitud 1, optimist_lock 2 and central 3.
			ExchangeVariable simpleDefinitions[] =
				// Simple definitions. Please be careful with the order of this
				// definitions because the setters access them by index.
				{
					new ExchangeVariable_Long("id_solicitud", "ID_SOLICITUD", true),
					new ExchangeVariable_Long("num_solicitud", "NUM_SOLICITUD"),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
					new ExchangeVariable_Long("central", "CENTRAL", true)
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}

		/**
		 * Default constructor used by the system to have an instance of the
		 * structure without having specified the name and the attributes for
		 * the structure.
		 */
		public Global()
		{
		   	   this("Global", false, false);
		       writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Sets the id_solicitud result.
		 * @param id_solicitud
		 * @throws InvalidResult
		 */
		public void setIdSolicitud(Long id_solicitud)
			throws InvalidResult
		{
			// The value is written first, then the same definition is passed to
			// updateSimpleStructure. Each setter uses one offset for both calls.
			writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 0], id_solicitud);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		/**
		 * Sets the num_solicitud result.
		 * @param num_solicitud
		 * @throws InvalidResult
		 */
		public void setNumSolicitud(Long num_solicitud)
			throws InvalidResult
		{
			writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 1], num_solicitud);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		/**
		 * Sets the optimist_lock result.
		 * @param optimist_lock
		 * @throws InvalidResult
		 */
		public void setOptimistLock(Long optimist_lock)
			throws InvalidResult
		{
			writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setCentral(Long central)
			throws InvalidResult
		{
			writeFieldValueObj((ExchangeVariable)simpleDefinitions[nInitialSimpleDefinition + 3], central);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
	}
 }
