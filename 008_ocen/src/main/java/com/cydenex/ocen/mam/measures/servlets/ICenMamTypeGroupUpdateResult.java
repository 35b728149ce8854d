/*
 * Defines the result that returns a single Global structure holding two Long values,
 * id_type_group_mea and optimist_lock. The outer structure registers a Global as its one complex
 * definition. A caller builds a Global, fills it through its two setters and passes it to
 * setGlobal, which writes it as the only instance of that definition. Each setter finds its slot
 * from a base offset stored at construction plus a fixed position.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamTypeGroupUpdateResult extends Result, IValidable
{

	void						setGlobal(Global global) throws InvalidResult;
	
	public static class __CenMamTypeGroupUpdate__ extends ExchangeStructure
	{
		/**
		 * Index that appendComplexDefinitions returned for the Global definition. setGlobal adds 0
		 * to it, because Global is the first and only entry of complexDefs.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamTypeGroupUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefs = {new Global()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
		}

		public __CenMamTypeGroupUpdate__()
		{
			this("CenMamTypeGroupUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global val) throws InvalidResult
		{
			// The value is written as the only instance of the Global definition, and then the
			// same definition is handed to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(val);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}
	
	public static class Global extends ExchangeStructure
	{
		/**
		 * Offset of the first of the two Long definitions. The +0 and +1 used by the setters
		 * follow the order of the simpleDefs array, so reordering that array changes which field
		 * each setter writes.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefs = {new ExchangeVariable_Long("id_type_group_mea", "Numero de agrupaciones insertadas", true),
									new ExchangeVariable_Long("optimist_lock", "optimist lock", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdTypeGroupMea(Long val) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], val);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long val) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], val);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
	}
}
