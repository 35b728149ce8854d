package com.cydenex.ocen.mam.config.servlets;

/**
 * Result contract for CenMamConfigPaiReport. It declares only set, taking a single String.
 */
public interface ICenMamConfigPaiReportResult extends isf.servlets.Result, isf.servlets.IValidable {

	/**
	 * The result root has no nested definitions. Its only content is one string field, and it is
	 * filled through set.
	 */
	public class __CenMamConfigPaiReport__ extends isf.servlets.ExchangeStructure {



		/**
		 * Getter constructor para la el interfaz
		 */
		public __CenMamConfigPaiReport__()
		{
			this("CenMamConfigPaiReport", false, false);

			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Setter constructor para la colecci\u00f3n
		 *
		 * @param strName Nombre que tendr\u00e1 la clase
		 * @param bRepeatable Si la colecci\u00f3n permitir\u00e1 varios registros
		 * @param bMandatory Si la colecci\u00f3n ser\u00e1 campo obligatorio
		 *
		 */
		protected __CenMamConfigPaiReport__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			// innerField is inherited, and set writes into it. It is created here, so it exists
			// before any set call.
			innerField = new isf.servlets.ExchangeVariable_String("CenMamConfigPaiReport", "");

		}

		/**
		 * Asigna un valor \u00e1 este campo
		 *
			 * @category setter
		 */
		public void set(java.lang.String CenMamConfigPaiReport)
		throws isf.servlets.InvalidResult
		{
			writeFieldValueObj(innerField, CenMamConfigPaiReport);
		}
		  

	}

	/**
	 * Asigna el valor del resultado
	 *
	 * @category field_accessor
	 */
	public void set(java.lang.String CenMamConfigPaiReport)
	throws isf.servlets.InvalidResult;

}
