/*
 * Defines the result contract for a sample-analysis modification and its structure, which holds a
 * single Long field, n_calidad_muestras, written through setNCalidadMuestras.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

// Estructura "modifySampleAnalysisDelivery".
// + Campo de tipo Long "n_calidad_muestras".


public interface IModifySampleAnalysisDeliveryResult extends Result, IValidable {

	public void setNCalidadMuestras(long n_calidad_muestras)
			throws InvalidResult;

	public class __ModifySampleAnalysisDelivery__ extends ExchangeStructure {

		public __ModifySampleAnalysisDelivery__() {
			super("modifySampleAnalysisDelivery", false, false);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long(
					"n_calidad_muestras", "Codigo del analisis-muestra dado de alta o modificado", true) };
			// The definitions array is assigned directly rather than appended, so the only field
			// sits at index 0 with no offset.
			this.simpleDefinitions = simpleDefinitions;
		}

		public void setNCalidadMuestras(long n_calidad_muestras)
				throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[0], new Long(
					n_calidad_muestras));
			// After writing the boxed value, the same field definition is passed to the arranger's
			// updateSimpleStructure.
			readArranger().updateSimpleStructure(simpleDefinitions[0]);
		}
	}
}
