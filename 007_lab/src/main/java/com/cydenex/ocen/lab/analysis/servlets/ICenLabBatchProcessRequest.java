package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request carrying a processList whose process entries each give, in className, the name of a
 * batch process configuration node to run.
 */
public interface ICenLabBatchProcessRequest extends Request, IValidable {

	/**
	 * <STRONG>get an existing item of ProcessList, if required.
	 */
	public ProcessList getProcessList() throws InvalidRequest;

	// -----------
	// inner class __CenLabBatchProcess__
	// -----------
	public static class __CenLabBatchProcess__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected __CenLabBatchProcess__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new ProcessList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabBatchProcess__() {
			this("CenLabBatchProcess", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <STRONG>get an existing item of ProcessList, if required.
		 */
		public ProcessList getProcessList() throws InvalidRequest{
				// Only instance 0 is read. The cast holds because this slot was defined with a
				// ProcessList.
				return (ProcessList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	// -----------
	// inner class ProcessList
	// -----------
	public static class ProcessList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected ProcessList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] ComplexDefs = {
				(ExchangeStructure) new ProcessList.Process()
			};
			// ProcessList has no simple fields, so Process is its only complex definition and sits
			// at +0.
			nInitialComplexDefinition = appendComplexDefinitions(ComplexDefs);
		}

		/**
		 * constructor
		 */
		public ProcessList() {
			this("processList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * get the number of Process instances
		 * @return int
		 */
		public int getProcessCount()  throws InvalidRequest {
				// Number of process entries received. Use it to bound the indexes passed to
				// getProcess.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * get the Process instance at the given index
		 * @param    int
		 * @return    Process
		 */
		public Process getProcess(int nIndex) throws InvalidRequest {
			// nIndex should stay below getProcessCount(). What happens outside that range is left
			// to readInstance.
			return (Process)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		// -----------
		// inner class Process
		// -----------
		public static class Process extends ExchangeStructure {
			private int nInitialSimpleDefinition;
	
			/**
			 * constructor
			 * @param    java.lang.String
			 * @param    boolean
			 * @param    boolean
			 */
			protected Process(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] SimpleDefs = {
					(ExchangeVariable) new ExchangeVariable_String("className", "Nombre del nodo de configuraci\u00f3n del proceso batch a ejecutar", true)
				};
				// className is the only simple field, so it sits at offset +0.
				nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
			}
	
			/**
			 * constructor
			 */
			public Process() {
				// By the super argument order, this entry is not repeatable but is mandatory.
				this("process", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			/**
			 * get className
			 * @return String
			 */
			public String getClassName() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
			}

		}

	}

}
