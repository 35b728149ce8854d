/*
 * Describes the result of the change insert: a list of CenManEmDocIntCamb records that each carry
 * only an id_cambio value. A handler fills a record with setIdCambio and passes it to
 * addCenManEmDocIntCamb. That method hands the record to the outer structure's single complex
 * definition and then passes that definition to updateComplexStructure.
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
 * Interface <code>ICenManEmDocIntCambResult</code>.
 */
public interface ICenManEmDocIntCambResult extends Result, IValidable {

	public void addCenManEmDocIntCamb(CenManEmDocIntCamb obj)
		throws InvalidResult;

	/**
	 * Response structure class.
	 */
	public static class __CenManEmDocIntCamb__ extends ExchangeStructure {
	
		/**
		 * Base index saved from appendComplexDefinitions; offset 0 is the CenManEmDocIntCamb
		 * definition that addCenManEmDocIntCamb writes to.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenManEmDocIntCamb__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
					new CenManEmDocIntCamb()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmDocIntCamb__() {
			this("CenMan_em_doc_int_camb", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Each call passes one more record to addInstance on the same definition, so a caller
		 * returning several records calls this once per record.
		 */
		public void addCenManEmDocIntCamb(CenManEmDocIntCamb obj) throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition+0].addInstance(obj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	
	public static class CenManEmDocIntCamb extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected CenManEmDocIntCamb(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("id_cambio", "ID_CAMBIO", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public CenManEmDocIntCamb() {
			this("CenMan_em_doc_int_camb", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Writes to the only simple definition, offset 0, and then calls updateSimpleStructure
		 * with that same definition; a second call writes to the same definition again.
		 */
		public void setIdCambio(java.lang.Long id_cambio)
		throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition+0], 
					id_cambio);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}	
}
