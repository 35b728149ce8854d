/*
 * Describes the result returned for CenManEmDocumentoInt records, each carrying a document id and
 * an optimist_lock value. A handler builds a record, fills it through the two setters, and passes
 * it to addCenManEmDocumentoInt. That method gives the record to the outer structure's single
 * complex definition and then passes that definition to updateComplexStructure. Each setter writes
 * one field by position and then calls updateSimpleStructure with that field's definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface <code>ICenManEmDocumentoIntResult</code>.
 */
public interface ICenManEmDocumentoIntResult extends Result, IValidable {

	public void addCenManEmDocumentoInt(CenManEmDocumentoInt obj)
		throws InvalidResult;

	/**
	 * Response structure class.
	 */
	public static class __CenManEmDocumentoInt__ extends ExchangeStructure {
	
		/**
		 * Base index saved from appendComplexDefinitions; offset 0 is the only complex definition,
		 * the one addCenManEmDocumentoInt fills.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenManEmDocumentoInt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocumentoInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocumentoInt__() {
			this("CenMan_em_documento_int", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Calls addInstance before updateComplexStructure, both on the same definition; one call
		 * handles one record.
		 */
		public void addCenManEmDocumentoInt(CenManEmDocumentoInt obj) throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition+0].addInstance(obj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	
	public static class CenManEmDocumentoInt extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocumentoInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The positions here are the offsets the setters use: setIdDocumento writes base+0 and
			// setOptimistLock writes base+1.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("id_documento", "ID_DOCUMENTO", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public CenManEmDocumentoInt() {
			this("CenMan_em_documento_int", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setIdDocumento(java.lang.Long id_documento)
		throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition+0], 
					id_documento);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		/**
		 * Writes offset 1, which matches the position of optimist_lock in the constructor's array,
		 * and then calls updateSimpleStructure on that same definition, as setIdDocumento does for
		 * offset 0.
		 */
		public void setOptimistLock(java.lang.Long optimist_lock)
		throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition+1], 
					optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}	
}
