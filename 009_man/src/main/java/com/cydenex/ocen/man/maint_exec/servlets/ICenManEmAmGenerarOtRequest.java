/*
 * Describes the request for the CenMan_em_am_generar_ot operation: an outer structure wrapping one
 * nested CenManEmAmGenerarOt block that carries a single Long, id_accion_mantenimiento. A handler
 * calls getCenManEmAmGenerarOt on the outer structure, then getIdAccionMantenimiento on the nested
 * block it returns. The outer and nested structures are both registered under the same name
 * string.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public interface ICenManEmAmGenerarOtRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public CenManEmAmGenerarOt getCenManEmAmGenerarOt() throws InvalidRequest;

	public static class __CenManEmAmGenerarOt__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManEmAmGenerarOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] structures =  { new CenManEmAmGenerarOt() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManEmAmGenerarOt__() {
			this("CenMan_em_am_generar_ot", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads instance 0 of the sole complex definition and casts it to CenManEmAmGenerarOt. The
		 * cast depends on the constructor having appended exactly that type at this index.
		 */
		public CenManEmAmGenerarOt getCenManEmAmGenerarOt() throws InvalidRequest {
			return ( CenManEmAmGenerarOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenManEmAmGenerarOt extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected CenManEmAmGenerarOt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  { new isf.servlets.ExchangeVariable_Long("id_accion_mantenimiento", "ID_ACCION_MANTENIMIENTO", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public CenManEmAmGenerarOt() {
			this("CenMan_em_am_generar_ot", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the boxed Long read from base + 0, so no unboxing takes place and a null value
		 * comes back as null.
		 */
		public Long getIdAccionMantenimiento() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
