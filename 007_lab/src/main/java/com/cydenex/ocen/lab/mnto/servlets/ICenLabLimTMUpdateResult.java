/*
 * Describes the reply to the limit-range update, a root structure with one Global child whose
 * single Long field, result, is written by setResult. A caller fills a Global and then hands it to
 * the root's setGlobal. Both setters store the value in the base structure first and only then
 * call the matching update method on the same definition.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructureArranger;
import isf.servlets.ExchangeStructureCollection;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabLimTMUpdateResult extends Result,IValidable {
	public void setGlobal(Global global) throws isf.servlets.InvalidResult;
	
	public static class __CenLabLimTMUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;		
		
		protected __CenLabLimTMUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
					new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		public __CenLabLimTMUpdate__() {
			this("CenLabLimTMUpdate",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public void setGlobal(Global global) throws isf.servlets.InvalidResult {
			// Gets the collection at the Global slot, offset 0, for writing; the passed Global is
			// stored as its one instance before updateComplexStructure is called with the
			// definition at that same offset.
			ExchangeStructureCollection exhCollection = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			exhCollection.writeOnlyInstance(global);					
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);			
		}
	}

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;		
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("result","si no un 1", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);						
		}
		public Global() {
			this("Global",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}		
		public void setResult(Long value) throws isf.servlets.InvalidResult {
			// No null check is made here, so whatever Long is given goes to writeFieldValueObj;
			// updateSimpleStructure then receives the same definition at offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);			
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}	
	}	
}
