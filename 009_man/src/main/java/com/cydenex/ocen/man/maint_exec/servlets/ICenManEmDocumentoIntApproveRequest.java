/*
 * Describes the approve request for CenManEmDocumentoInt records, where each record carries a
 * document id and an optimist_lock value. The outer __CenManEmDocumentoIntApprove__ structure
 * registers one record definition. Its count and indexed getters read instances from that
 * definition: a caller reads the count, then fetches each record by index. Each record's getters
 * read its two Long fields by position from the base index its constructor stores.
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
 * Interface <code>ICenManEmDocumentoIntApproveRequest</code>.
 */
public interface ICenManEmDocumentoIntApproveRequest extends Request, IValidable {

	public int getCenManEmDocumentoIntCount() throws InvalidRequest;

	public CenManEmDocumentoInt getCenManEmDocumentoInt(int index)	throws InvalidRequest;

	/**
	 * Request structure class.
	 */
	public static class __CenManEmDocumentoIntApprove__ extends ExchangeStructure {
		
		/**
		 * Saved from appendComplexDefinitions and used as a base index; +0 selects the
		 * CenManEmDocumentoInt definition, the only one registered.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManEmDocumentoIntApprove__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocumentoInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocumentoIntApprove__() {
			this("CenMan_em_documento_intApprove", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getCenManEmDocumentoIntCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest {
			return (CenManEmDocumentoInt) ((CenManEmDocumentoInt) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
		}
	}
	
	public static class CenManEmDocumentoInt extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocumentoInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The order here sets the offsets the getters use: getIdDocumento reads base+0 and
			// getOptimistLock reads base+1. Inserting a field ahead of them would shift both
			// offsets.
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

		/**
		 * Casts whatever readFieldValue returns to Long; if the stored value has another type, the
		 * cast throws ClassCastException at runtime.
		 */
		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

	}

}
