/*
 * Describes the delete request, a repeatable list of CenManEmDocumentoInt records that each carry
 * a document id and an optimist_lock value. The outer __CenManEmDocumentoIntDelete__ structure
 * registers that record type as its only complex definition. Callers take the count, then read
 * each record by index and take both Long values from it through getters that index fields by
 * position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface <code>ICenManEmDocumentoIntDeleteRequest</code>.
 */
public interface ICenManEmDocumentoIntDeleteRequest extends Request, IValidable {

	public int getCenManEmDocumentoIntCount() throws InvalidRequest;

	public CenManEmDocumentoInt getCenManEmDocumentoInt(int index)	throws InvalidRequest;

	/**
	 * Request structure class.
	 */
	public static class __CenManEmDocumentoIntDelete__ extends ExchangeStructure {
		
		/**
		 * Base index saved from appendComplexDefinitions; the count and record getters add 0 to
		 * reach the single record definition.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManEmDocumentoIntDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocumentoInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocumentoIntDelete__() {
			// Only the outer structure is named CenMan_em_documento_int_delete; the nested record
			// keeps the name CenMan_em_documento_int, which the approve request also uses for its
			// records.
			this("CenMan_em_documento_int_delete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getCenManEmDocumentoIntCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest {
			// Uses the same definition as getCenManEmDocumentoIntCount; the index goes unchanged
			// to readInstance.
			return (CenManEmDocumentoInt) ((CenManEmDocumentoInt) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
		}
	}
	
	public static class CenManEmDocumentoInt extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocumentoInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Positions fix the getter offsets: id_documento is read at base+0 and optimist_lock
			// at base+1.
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
		public java.lang.Long getIdDocumento() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

	}

}
