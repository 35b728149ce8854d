/*
 * Describes the change-version request, a repeatable list of CenManEmDocumentoInt records that
 * each hold only a document id. The outer structure registers that record type as its single
 * complex definition and offers a count and an indexed getter over its instances. This nested type
 * has no optimist_lock field, unlike the approve and delete requests. Each interface nests its own
 * class of that name, so the classes are distinct types.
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
 * Interface <code>ICenManEmDocumentoIntChangeVersionRequest</code>.
 */
public interface ICenManEmDocumentoIntChangeVersionRequest extends Request, IValidable {

	public int getCenManEmDocumentoIntCount() throws InvalidRequest;

	public CenManEmDocumentoInt getCenManEmDocumentoInt(int index)	throws InvalidRequest;

	/**
	 * Request structure class.
	 */
	public static class __CenManEmDocumentoIntChangeVersion__ extends ExchangeStructure {
		
		/**
		 * Base index from appendComplexDefinitions; offset 0 reaches the single
		 * CenManEmDocumentoInt definition that both getters read.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManEmDocumentoIntChangeVersion__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocumentoInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocumentoIntChangeVersion__() {
			this("CenMan_em_documento_int_change_version", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public int getCenManEmDocumentoIntCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public CenManEmDocumentoInt getCenManEmDocumentoInt(int index) throws InvalidRequest {
			// Reads the instance at index from the definition the count method uses and casts it
			// to this interface's own CenManEmDocumentoInt, not to the class of the same name in
			// the other request interfaces.
			return (CenManEmDocumentoInt) ((CenManEmDocumentoInt) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(index));
		}
	}
	
	public static class CenManEmDocumentoInt extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocumentoInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Only one field is registered here, so offset 0 from nInitialSimpleDefinition, as
			// used by getIdDocumento, is the only offset that maps to a field of this record.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("id_documento", "ID_DOCUMENTO", true)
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

	}

}
