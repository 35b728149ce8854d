/*
 * Builds the output of the same exchange: an outer structure to which ManagementWorkOrderUpdate
 * entries can be added or removed, each entry carrying four Long fields that are set through
 * setters. As on the input side, every constructor saves the starting index returned by the base,
 * and each setter writes at that index plus a fixed offset. Every write is followed by an update
 * call on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmManagementWorkOrderUpdateResult extends Result, IValidable
{

	/**
	 * Adding and removing entries changes the list held in the outer structure's single nested
	 * definition.
	 */
	void addManagementWorkOrderUpdate (ManagementWorkOrderUpdate managementWorkOrderUpdate)  throws InvalidResult;
	void removeManagementWorkOrderUpdate (int iIndex) throws InvalidResult;

	/**
	 * Has the same nested layout as the request's outer structure, but offers write operations
	 * instead of reads.
	 */
	static class __CenManEmManagementWorkOrderUpdate__ extends ExchangeStructure
	{

		/**
		 * Base index of the nested ManagementWorkOrderUpdate definition, and both methods use
		 * offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmManagementWorkOrderUpdate__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bMandatory, bRepeatable);

			ExchangeStructure [] aesComplexDefinitions =
			    {
			        new ManagementWorkOrderUpdate()
			    };

			nInitialComplexDefinition = appendComplexDefinitions (aesComplexDefinitions);

		}

		public __CenManEmManagementWorkOrderUpdate__ ()
		{
			this ("CenManEmManagementWorkOrderUpdate", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		public void addManagementWorkOrderUpdate (ManagementWorkOrderUpdate managementWorkOrderUpdate)  throws InvalidResult
		{
			// Gets the list instance ready for writing and appends the entry. Then
			// updateComplexStructure is called on the same definition, so each add is followed by
			// an update.
			readFinalStructureForWrite ((nInitialComplexDefinition + 0)).addInstance (managementWorkOrderUpdate);
			updateComplexStructure (complexDefinitions [(nInitialComplexDefinition + 0)]);
		}

		public void removeManagementWorkOrderUpdate (int iIndex) throws InvalidResult
		{
			// Removes the entry at iIndex and, as addManagementWorkOrderUpdate does, calls
			// updateComplexStructure afterwards.
			readFinalStructureForWrite ((nInitialComplexDefinition + 0)).removeInstance (iIndex);
			updateComplexStructure (complexDefinitions [(nInitialComplexDefinition + 0)]);
		}

	}

	/**
	 * This entry has only 4 fields, and their offsets (0 to 3) do not match the request-side
	 * offsets for the same names.
	 */
	static class ManagementWorkOrderUpdate extends ExchangeStructure
	{

		private int nInitialSimpleDefinition;

		protected ManagementWorkOrderUpdate (String strName, boolean bRepeatable, boolean bMandatory)
		{

			super (strName, bMandatory, bRepeatable);

			// The order here fixes the setter offsets. For example, id_ot_control_gest is third,
			// so setIdOtControlGest writes at offset 2.
			ExchangeVariable [] aevSimpleDefinitions =
			    {
			        new ExchangeVariable_Long ("id_ot", "id_ot", true)
			        ,
			        new ExchangeVariable_Long ("optimist_lock", "optimist_lock", true)
			        ,
			        new ExchangeVariable_Long ("id_ot_control_gest", "id_ot_control_gest")
			        ,
			        new ExchangeVariable_Long ("optimist_lock_control_gest", "optimist_lock_control_gest")
			    };

			// Stores the start index of these four fields in simpleDefinitions.
			nInitialSimpleDefinition = appendSimpleDefinitions (aevSimpleDefinitions);

		}


		public ManagementWorkOrderUpdate ()
		{
			// Registers the entry as not repeatable and mandatory, following the reordered
			// parameters of the protected constructor.
			this ("ManagementWorkOrderUpdate", false, true);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		public void setIdOt (Long id_ot) throws InvalidResult
		{
			// Every setter writes the value and then calls updateSimpleStructure on the same field
			// definition, and the two calls must use the same offset.
			writeFieldValueObj (simpleDefinitions [(nInitialSimpleDefinition + 0)], id_ot);
			updateSimpleStructure (simpleDefinitions [(nInitialSimpleDefinition + 0)]);
		}

		public void setOptimistLock (Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions [(nInitialSimpleDefinition + 1)], optimist_lock);
			updateSimpleStructure (simpleDefinitions [(nInitialSimpleDefinition + 1)]);
		}

		public void setIdOtControlGest (Long id_ot_control_gest) throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions [(nInitialSimpleDefinition + 2)], id_ot_control_gest);
			updateSimpleStructure (simpleDefinitions [(nInitialSimpleDefinition + 2)]);
		}

		public void setOptimistLockControlGest (Long optimist_lock_control_gest) throws InvalidResult
		{
			// Offset 3 is the last field, so a new field needs a new array entry and a setter at
			// offset 4.
			writeFieldValueObj (simpleDefinitions [(nInitialSimpleDefinition + 3)], optimist_lock_control_gest);
			updateSimpleStructure (simpleDefinitions [(nInitialSimpleDefinition + 3)]);
		}
	}

}
