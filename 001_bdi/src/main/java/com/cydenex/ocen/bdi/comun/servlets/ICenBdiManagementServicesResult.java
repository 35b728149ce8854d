/*
 * Builds the response to a service maintenance. The root holds one non-repeatable Service, written
 * with setService. Service returns the service code and the optimist lock through two setters.
 * Each setter writes its variable and then passes the same definition to updateSimpleStructure,
 * using offsets from the base returned at registration.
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
 * Respuesta al mantenimiento de un servicio: su código y su bloqueo optimista.
 */
public interface ICenBdiManagementServicesResult extends Result, IValidable {

	public void setService(Service instance) throws InvalidResult;

	/** Estructura raíz. */
	public static class __CenBdiManagementServices__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected __CenBdiManagementServices__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Service() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiManagementServices__() {
			this("CenBdiManagementServices", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setService(Service instance) throws InvalidResult {
			// Writes the single instance with writeOnlyInstance, then passes the definition to
			// updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/** Servicio tratado. */
	public static class Service extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Service(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offset 0 is cod_servicio and offset 1 is optimist_lock; the setters depend on this
			// order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("cod_servicio", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Service() {
			// A separate class from the request's Service, carrying only the two returned values.
			this("Service", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setCodServicio(java.lang.Long codServicio) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codServicio);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
