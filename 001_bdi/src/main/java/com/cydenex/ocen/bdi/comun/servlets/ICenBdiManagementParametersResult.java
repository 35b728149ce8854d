/*
 * Builds the response to a parameter maintenance. The root holds one non-repeatable Parameter,
 * written with setParameter. Parameter carries the resulting cod_clave and optimist_lock through
 * its two setters. Each setter writes its variable and then calls updateSimpleStructure on the
 * same definition, found by offset from the base returned when the variables were appended.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Respuesta al mantenimiento de un parámetro: su clave y su bloqueo optimista.
 */
public interface ICenBdiManagementParametersResult extends Result, IValidable {

	public void setParameter(Parameter instance) throws InvalidResult;

	/** Estructura raíz. */
	public static class __CenBdiManagementParameters__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected __CenBdiManagementParameters__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Parameter() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiManagementParameters__() {
			this("CenBdiManagementParameters", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setParameter(Parameter instance) throws InvalidResult {
			// writeOnlyInstance writes the single instance of the non-repeatable definition,
			// unlike the add and remove pair used for repeatable lists. The definition is then
			// passed to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/** Parámetro tratado. */
	public static class Parameter extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offset 0 is cod_clave and offset 1 is optimist_lock; both setters rely on this
			// order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("cod_clave", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Parameter() {
			// A separate class from the request's Parameter, holding only the two returned values.
			this("Parameter", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setCodClave(java.lang.Long codClave) throws InvalidResult {
			// Writes the value, then updates the same definition; reordering the array above would
			// make this write to optimist_lock.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codClave);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
