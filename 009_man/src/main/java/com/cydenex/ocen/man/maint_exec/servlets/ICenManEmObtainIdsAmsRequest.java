/*
 * Describes the request for CenMan_em_obtain_ids_ams as an outer structure that contains one
 * element of the same name, and that element carries a single Date field, fec_referencia. Callers
 * get the element through getCenManEmObtainIdsAms and then read the date from it with
 * getFecReferencia. Both levels use the StructureArrangerNudeImpl arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * This interface is the Request XML for CenMan_em_obtain_ids_ams
 */
public interface ICenManEmObtainIdsAmsRequest extends Request, IValidable {

	/**
	 * Get "CenMan_em_obtain_ids_ams" field from this request XML
	 */
	public CenManEmObtainIdsAms getCenManEmObtainIdsAms() throws InvalidRequest;

	public static class __CenManEmObtainIdsAms__ extends ExchangeStructure {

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

		/**
		 * Get "CenMan_em_obtain_ids_ams" field from this request XML
		 */
		public CenManEmObtainIdsAms getCenManEmObtainIdsAms() throws InvalidRequest {
			// Reads instance 0 of the only complex definition, so no index parameter is offered.
			return (CenManEmObtainIdsAms) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenManEmObtainIdsAms extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenManEmObtainIdsAms(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// getFecReferencia reads offset 0 of this array and casts the value to Date as it is
			// read, with no time zone conversion applied.
			ExchangeVariable sdef[] = { new ExchangeVariable_Date("fec_referencia", "", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(sdef);
		}

		/** Constructor de la clase CenManEmObtainIdsAms. */
		public CenManEmObtainIdsAms() {
			this("CenMan_em_obtain_ids_ams", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Get "fec_referencia" field from this request XML
		 */
		public Date getFecReferencia() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
