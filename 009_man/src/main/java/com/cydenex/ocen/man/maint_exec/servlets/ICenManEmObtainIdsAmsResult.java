/*
 * Builds the result for CenMan_em_obtain_ids_ams as an outer structure holding one element, which
 * carries the id_accion_mantenimiento Long values. A caller creates the inner element, calls
 * addIdAccionMantenimiento for each id, and passes it to setCenManEmObtainIdsAms.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmObtainIdsAmsResult extends Result, IValidable {

	/** Asigna el Bean con los datos del resultado. */
	public void setCenManEmObtainIdsAms(CenManEmObtainIdsAms entity) throws InvalidResult;

	public static class __CenManEmObtainIdsAms__ extends ExchangeStructure {

		/**
		 * Offset of the inner element among the complex definitions, taken from
		 * appendComplexDefinitions in the constructor; setCenManEmObtainIdsAms adds 0 to it.
		 */
		private int nInitialComplexDefinition;

		protected __CenManEmObtainIdsAms__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure cedef[] = { new CenManEmObtainIdsAms() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase CenManEmObtainIdsAms. */
		public __CenManEmObtainIdsAms__() {
			this("CenMan_em_obtain_ids_ams", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManEmObtainIdsAms(CenManEmObtainIdsAms entity) throws InvalidResult {
			// Writes into the final structure obtained through readFinalStructureForWrite.
			// The structure is then refreshed for the same entry.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(entity);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class CenManEmObtainIdsAms extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenManEmObtainIdsAms(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The only simple variable, so offset 0 in the add method refers to
			// id_accion_mantenimiento.
			ExchangeVariable sdef[] = { new ExchangeVariable_Long("id_accion_mantenimiento", "ID_ACCION_MANTENIMIENTO", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(sdef);
		}

		/** Constructor de la clase CenManEmObtainIdsAms. */
		public CenManEmObtainIdsAms() {
			this("CenMan_em_obtain_ids_ams", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each call passes one id to appendFieldValueObj, unlike the writeFieldValueObj used by
		 * the single-value setters of the task result, and then refreshes the definition at offset
		 * 0.
		 */
		public void addIdAccionMantenimiento(Long entity) throws InvalidResult {
			appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], entity);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
