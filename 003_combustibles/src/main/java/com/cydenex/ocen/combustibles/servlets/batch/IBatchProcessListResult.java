/*
 * Defines the batch-process list reply contract and the exchange structures behind it.
 * __BatchProcessList__ holds one repeatable complex definition whose prototype is a BatchProcess.
 * Each BatchProcess carries a description string and a class-name string. Each mutator writes its
 * value, then calls the matching update method on the same definition. The DOM wrapper replaces
 * the default arranger these classes install.
 */
package com.cydenex.ocen.combustibles.servlets.batch;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IBatchProcessListResult extends Result, IValidable
{
	public void addBatchProcess(BatchProcess content) throws InvalidResult;
	public void removeBatchProcess(int indexToRemove) throws InvalidResult;
	static class __BatchProcessList__ extends ExchangeStructure
	{
		protected __BatchProcessList__(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			super(structureName, isMandatory, isRepeatable);
			// This local array shadows the inherited complexDefinitions field, but only inside
			// this constructor. addBatchProcess and removeBatchProcess index the field itself.
			ExchangeStructure complexDefinitions[] = {
				new BatchProcess()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __BatchProcessList__()
		{
			this("batchProcessList", false, false);
			// A StructureArrangerNudeImpl is installed by default, and the DOM result wrapper's
			// initialize then overwrites it with a StructureArrangerDOMImpl.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private int nInitialComplexDefinition;
		
		
		public void addBatchProcess(BatchProcess content) throws InvalidResult
		{
			// nInitialComplexDefinition is the value returned when the BatchProcess prototype was
			// appended. The +0 selects that single appended definition both for adding the
			// instance and for the follow-up update.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(content);
		 	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		public void removeBatchProcess(int indexToRemove) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(indexToRemove);
		 	this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

	}
	static class BatchProcess extends ExchangeStructure
	{
		protected BatchProcess(String structureName, boolean isRepeatable, boolean isMandatory)
		{
			super(structureName, isMandatory, isRepeatable);
			ExchangeVariable simpleDefinitions[] = {
				new isf.servlets.ExchangeVariable_String("description", "Descripcion de proceso batch", true),
				new isf.servlets.ExchangeVariable_String("className", "Clase que implementa el proceso batch", true)
			};
			// The offsets used by the setters follow this array's order. With a base of n,
			// description is at n+0 and className is at n+1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public BatchProcess()
		{
			this("batchProcess", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		private int nInitialSimpleDefinition;
		
		
		public void setDescription(String content) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], content);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setClassName(String content) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], content);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

	}


}
