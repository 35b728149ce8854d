/*
 * Describes the reply to the parameter delete, a root structure with two single-instance slots,
 * CenLabParameter and CenLabSample, each holding one Long identifier. A caller builds each child,
 * fills it through its setter, then passes it to the root's matching setter. That setter writes
 * the child into the collection at its slot and calls updateComplexStructure on the slot's
 * definition. These nested types share class and wire names with those of the delete request but
 * are separate classes with only the identifier field and no optimist_lock.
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

public interface ICenLabParameterDeleteResult extends Result,IValidable {
	public void setCenLabParameter(CenLabParameter param) throws isf.servlets.InvalidResult;
	public void setCenLabSample(CenLabSample sample) throws isf.servlets.InvalidResult;
	
	public static class __CenLabParameterDelete__ extends ExchangeStructure {
		private int nInitialComplexDefinition;		
		
		protected __CenLabParameterDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			// Array order fixes the slot offsets that the two setters below use: CenLabParameter
			// 0, CenLabSample 1.
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
					new CenLabParameter(), new CenLabSample()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		public __CenLabParameterDelete__() {
			this("CenLabParameterDelete",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public void setCenLabParameter(CenLabParameter value) throws isf.servlets.InvalidResult {
			// writeOnlyInstance stores the given value as the one instance of the collection at
			// offset 0, and the update call follows with the same offset; keep the two offsets in
			// step.
			ExchangeStructureCollection exhCollection = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			exhCollection.writeOnlyInstance(value);					
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);			
		}
		public void setCenLabSample(CenLabSample value) throws isf.servlets.InvalidResult {
			// The same write-then-update sequence at offset 1, the CenLabSample slot; a mismatched
			// offset in either call would write one child but update the other.
			ExchangeStructureCollection exhCollection = readFinalStructureForWrite(nInitialComplexDefinition + 1);
			exhCollection.writeOnlyInstance(value);					
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);			
		}			
	}
	
	public static class CenLabParameter extends ExchangeStructure {
		private int nInitialSimpleDefinition;		
		
		protected CenLabParameter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);		
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("id_parameter","PARAMETER ID", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		public CenLabParameter() {
			this("CenLab_parameter",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public void setIdParameter(Long value) throws isf.servlets.InvalidResult {
			// No null check here: any Long, null included, goes to writeFieldValueObj, and the
			// same definition is then passed to updateSimpleStructure.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);			
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}					
	}
	
	public static class CenLabSample extends ExchangeStructure {
		private int nInitialSimpleDefinition;		
		
		protected CenLabSample(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("id_type_sample_param","TYPE SAMPLE PARAM ID", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		public CenLabSample() {
			this("CenLab_sample",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public void setIdTypeSampleParam(Long value) throws isf.servlets.InvalidResult {
			// Same write-then-update pattern as setIdParameter, on the only field of this
			// structure, offset 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);			
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}					
	}	
}
