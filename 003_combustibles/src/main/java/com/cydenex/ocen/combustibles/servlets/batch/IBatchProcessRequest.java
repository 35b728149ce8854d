/*
 * Declares the batch request contract and its nested exchange structures. The __BatchProcess__
 * root holds one ProcessList, which holds repeated Process entries that each expose a className
 * string. Read access goes from getProcessList through getProcessCount and getProcess down to
 * getClassName. Each accessor indexes its definition by the offset recorded when the definitions
 * were appended in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.batch;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IBatchProcessRequest extends Request, IValidable
{
	public ProcessList getProcessList() throws InvalidRequest;
	static class __BatchProcess__ extends ExchangeStructure
	{
		protected __BatchProcess__(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			super(structureName, isMandatory, isRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new ProcessList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __BatchProcess__()
		{
			// The root uses the name batchProcess, the same name the list reply gives to each of
			// its BatchProcess entries.
			this("batchProcess", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private int nInitialComplexDefinition;
		
		
		public ProcessList getProcessList() throws InvalidRequest
		{
		// Only instance 0 is returned, so a single process list is read per request.
		return (ProcessList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

	}
	static class ProcessList extends ExchangeStructure
	{
		protected ProcessList(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			super(structureName, isMandatory, isRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new Process()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public ProcessList()
		{
			this("processList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private int nInitialComplexDefinition;
		
		
		public int getProcessCount() throws InvalidRequest
		{
		// Callers walk the entries with getProcess(i) for i from 0 up to this count minus one.
		// Each returned instance is cast to Process.
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public Process getProcess(int i) throws InvalidRequest
		{
		return (Process) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(i);
		}

		public static class Process extends ExchangeStructure
		{
			protected Process(String structureName, boolean isRepeatable, boolean isMandatory)
			{
				super(structureName, isMandatory, isRepeatable);
				ExchangeVariable simpleDefinitions[] = {
					new isf.servlets.ExchangeVariable_String("className", "Nombre de la clase del proceso batch a ejecutar")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Process()
			{
				this("process", false, true);
				// As with the outer structures, this default arranger is what each Process
				// instance starts with.
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			private int nInitialSimpleDefinition;
			
			
			public String getClassName() throws InvalidRequest
			{
				// The value is cast to String because the single simple definition at offset +0
				// was declared as an ExchangeVariable_String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}

		}
	}


}
