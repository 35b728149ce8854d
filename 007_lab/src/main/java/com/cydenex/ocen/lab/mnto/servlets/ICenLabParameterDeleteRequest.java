/*
 * Describes the incoming request to delete a lab parameter. The root structure registers two
 * single-instance children, CenLabParameter and CenLabSample, and exposes one getter for each.
 * Each child carries two Long fields, an identifier and optimist_lock, read by offset from the
 * base index its constructor records. The root reads CenLabParameter at complex offset 0 and
 * CenLabSample at offset 1, matching the order in which they are listed at construction.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructureArranger;
import isf.servlets.ExchangeStructureCollection;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabParameterDeleteRequest extends Request,IValidable {
	public CenLabParameter getCenLabParameter() throws isf.servlets.InvalidRequest;
	public CenLabSample getCenLabSample() throws isf.servlets.InvalidRequest;
	
	public static class __CenLabParameterDelete__ extends ExchangeStructure {
		private int nInitialComplexDefinition;		
		
		protected __CenLabParameterDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			// The order of this array sets the offsets used below, CenLabParameter at 0 and
			// CenLabSample at 1; reordering it without changing the getters would make each cast
			// meet the wrong child and throw.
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
		public CenLabParameter getCenLabParameter() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition + 0);						
			return (CenLabParameter)exhCollection.readInstance(0);						
		}	
		public CenLabSample getCenLabSample() throws isf.servlets.InvalidRequest {
			ExchangeStructureCollection exhCollection = readFinalStructureForRead(nInitialComplexDefinition + 1);						
			// Offset 1 selects the second registered child, and as with the first only instance 0
			// is read.
			return (CenLabSample)exhCollection.readInstance(0);						
		}			
	}
	
	/**
	 * Request-side type: besides id_parameter it carries optimist_lock, which the same-named type
	 * in the delete result lacks.
	 */
	public static class CenLabParameter extends ExchangeStructure {
		private int nInitialSimpleDefinition;		
		
		protected CenLabParameter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);		
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("id_parameter","PARAMETER ID", true),
					new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		public CenLabParameter() {
			// The wire name CenLab_parameter differs from the class name; the result-side type
			// registers the same string.
			this("CenLab_parameter",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public Long getIdParameter() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}	
		public Long getOptimistLock() throws isf.servlets.InvalidRequest {
			// Offset 1 is optimist_lock, the second entry in the constructor's array; the cast
			// throws if the stored value is not a Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}	
	}
	
	public static class CenLabSample extends ExchangeStructure {
		private int nInitialSimpleDefinition;		
		
		protected CenLabSample(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory,  bRepeatable);		
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("id_type_sample_param","TYPE SAMPLE PARAM ID", true),
					new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}
		public CenLabSample() {
			// The wire name CenLab_sample matches the one the result-side CenLabSample uses.
			this("CenLab_sample",false,false);
			ExchangeStructureArranger arranger= new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}
		public Long getIdTypeSampleParam() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public Long getOptimistLock() throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}	
	}
}
