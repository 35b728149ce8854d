/*
 * Describes a result made of cenman_em_ac_mto_document_internal entries, each holding one Long
 * field, id_am_doc_int. A caller builds an entry, fills it with setIdAmDocInt, then passes it to
 * addCenmanEmAcMtoDocumentInternal on the root. In both steps the value is first written into the
 * registered definition, and then the matching update method of the base class is called on that
 * same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcMtoDocumentInternalResult extends Result,IValidable {

	static class __CenmanEmAcMtoDocumentInternal__ extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoDocumentInternal__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new CenmanEmAcMtoDocumentInternal()
			};
			// The stored index is the base for the add method, which uses offset 0 for the one
			// entry definition.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoDocumentInternal__() {
			this("cenman_em_ac_mto_document_internal",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addCenmanEmAcMtoDocumentInternal(CenmanEmAcMtoDocumentInternal cenman_em_ac_mto_document_internal) throws InvalidResult {
			((ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]).addInstance(cenman_em_ac_mto_document_internal);
			// The update comes after addInstance and is made on the same definition at offset 0,
			// so the two calls stay paired.
			updateComplexStructure((ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	static class CenmanEmAcMtoDocumentInternal extends ExchangeStructure {		
		
		private int nInitialSimpleDefinition;

		protected CenmanEmAcMtoDocumentInternal(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_am_doc_int","ID Accion mantenimiento",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenmanEmAcMtoDocumentInternal() {
			this("cenman_em_ac_mto_document_internal",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes the value into the field at offset 0, then calls updateSimpleStructure on that
		 * same field; the argument goes to writeFieldValueObj unchanged, null included.
		 */
		public void setIdAmDocInt(Long id_am_doc_int) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_am_doc_int);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

	/**
	 * Inserts a new instance of the structure (more than one can be inserted)
	 * @param	cenman_em_ac_mto_document_internal	Instance to be added
	 */
	public void addCenmanEmAcMtoDocumentInternal(CenmanEmAcMtoDocumentInternal cenman_em_ac_mto_document_internal) throws InvalidResult;
}
