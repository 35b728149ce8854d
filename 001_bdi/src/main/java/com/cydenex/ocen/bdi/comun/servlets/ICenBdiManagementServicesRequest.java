/*
 * Reads a service maintenance request. The root `__CenBdiManagementServices__` registers one
 * non-repeatable Service definition, and getService returns its first instance. Service declares
 * the operation code (1 insert, 2 modify, 3 delete), cod_servicio, des_servicio, activo and
 * optimist_lock. Each getter reads one of these by offset from the base index returned when the
 * variables were appended.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Petición de alta (1), modificación (2) o baja (3) de un servicio de CENBDT_SERVICIOS.
 */
public interface ICenBdiManagementServicesRequest extends Request, IValidable {

	public Service getService() throws InvalidRequest;

	/** Estructura raíz. */
	public static class __CenBdiManagementServices__ extends ExchangeStructure3 {

		/**
		 * Base index of the Service definition among the inherited complex definitions.
		 */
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

		public Service getService() throws InvalidRequest {
			// Reads only instance 0, matching the non-repeatable registration, and casts it to the
			// Service type put in the definition array.
			return (Service) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	/** Datos del servicio. */
	public static class Service extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Service(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 4 follow this order. Only operation carries the extra true argument.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Int("operation", "Insert 1, Modify 2, Delete 3", true),
					new ExchangeVariable_Long("cod_servicio", ""),
					new ExchangeVariable_String("des_servicio", ""),
					new ExchangeVariable_String("activo", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Service() {
			this("Service", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getOperation() throws InvalidRequest {
			// Reads with true, like the flag on the operation variable. Unboxing the Integer to
			// int throws NullPointerException if the value is null.
			return (java.lang.Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public java.lang.Long getCodServicio() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public java.lang.String getDesServicio() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.String getActivo() throws InvalidRequest {
			// Activo is exchanged as a String; this class neither converts nor checks its content.
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}
}
