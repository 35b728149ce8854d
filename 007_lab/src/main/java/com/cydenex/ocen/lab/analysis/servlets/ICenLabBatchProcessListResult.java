/*
 * Describes the result message that lists batch processes. The root structure
 * __CenLabBatchProcessList__ registers one child definition, BatchProcess, and entries are added
 * to it or removed from it by index. Each BatchProcess carries two string fields, description and
 * className, which are filled through setters. Every structure records in its constructor the base
 * index returned when it registers its definitions, and all later access uses that base plus a
 * fixed offset. Each write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabBatchProcessListResult extends Result, IValidable {

	/**
	 * <STRONG>add a new instance of BatchProcess
	 * @param strValueBatchProcess
	 */
	public void addBatchProcess(BatchProcess strValueBatchProcess) throws InvalidResult;

	/**
	 * <STRONG>remove an existent instance of BatchProcess
	 * @param nIndex 
	 */
	public void removeBatchProcess(int nIndex) throws InvalidResult;

	// -----------
	// inner class __CenLabBatchProcessList__
	// -----------
	public static class __CenLabBatchProcessList__ extends ExchangeStructure {
		/**
		 * Base index returned by appendComplexDefinitions; offset 0 from here is the BatchProcess
		 * definition registered in the constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected __CenLabBatchProcessList__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass in the order mandatory, repeatable, which is the
			// reverse of this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			// Registers BatchProcess as a child definition; actual entries are attached later
			// through addBatchProcess.
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new BatchProcess()
			};
			// Keeps the returned position rather than assuming the definition sits at index 0.
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabBatchProcessList__() {
			// Fixed name with both flags false, passed on through the protected constructor.
			this("CenLabBatchProcessList", false, false);
			// The arranger is installed only after the protected constructor has registered the
			// definitions it arranges.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <STRONG>add a new instance of BatchProcess
		 * @param strValueBatchProcess
		 */
		public void addBatchProcess(BatchProcess strValueBatchProcess) throws InvalidResult {
				// Appends the given entry to the instances held under the BatchProcess definition.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(strValueBatchProcess);
				// Refreshes the same definition that was just written, so the add and the update
				// always address the same slot.
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * <STRONG>remove an existent instance of BatchProcess
		 * @param nIndex 
		 */
		public void removeBatchProcess(int nIndex) throws InvalidResult {
				// nIndex is a position among the entries added so far; out-of-range handling is
				// left to removeInstance.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	// -----------
	// inner class BatchProcess
	// -----------
	public static class BatchProcess extends ExchangeStructure  {
		/**
		 * Base index into simpleDefinitions: base+0 is description and base+1 is className, in the
		 * order of SimpleDefs.
		 */
		private int nInitialSimpleDefinition;

	/**
	 * constructor
	 * @param    java.lang.String
	 * @param    boolean
	 * @param    boolean
	 */
	protected BatchProcess(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);
		// The order of this array fixes the offsets used by setDescription and setClassName, so
		// reordering it means changing both setters.
		ExchangeVariable[] SimpleDefs = {
			(ExchangeVariable) new ExchangeVariable_String("description", "Descripcion de proceso batch", true),
			(ExchangeVariable) new ExchangeVariable_String("className", "Clase que implementa el proceso batch", true)
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
	}

	/**
	 * constructor
	 */
	public BatchProcess() {
		// With the parameter order above, false and true arrive as bRepeatable=false and
		// bMandatory=true, and reach super as (name, true, false).
		this("batchProcess", false, true);
		writeArranger(new StructureArrangerNudeImpl(this));
	}

		/**
		 * @param strValueDescription
		 */
		public void setDescription(String strValueDescription) throws InvalidResult	{
			// Offset 0 is description; the write is followed by an update on the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], strValueDescription);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * @param strValueClassName
		 */
		public void setClassName(String strValueClassName) throws InvalidResult	{
			// Offset 1 is className, the second entry registered in SimpleDefs.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strValueClassName);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

}
