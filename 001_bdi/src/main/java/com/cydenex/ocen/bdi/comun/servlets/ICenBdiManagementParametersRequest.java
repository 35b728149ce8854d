/*
 * Reads a parameter maintenance request. The root `__CenBdiManagementParameters__` registers a
 * single, non-repeatable Parameter definition, and getParameter returns its first instance.
 * Parameter declares five simple variables: the operation code (1 insert, 2 modify, 3 delete),
 * cod_clave, codigo, descripcion and optimist_lock. Each getter reads one of them by its offset
 * from the base returned at registration.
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
 * Petición de alta (1), modificación (2) o baja (3) de un parámetro de CENBDT_REF_COD_PARAM.
 */
public interface ICenBdiManagementParametersRequest extends Request, IValidable {

	public Parameter getParameter() throws InvalidRequest;

	/** Estructura raíz. */
	public static class __CenBdiManagementParameters__ extends ExchangeStructure3 {

		/**
		 * Base index of the Parameter definition among the inherited complex definitions.
		 */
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

		public Parameter getParameter() throws InvalidRequest {
			// Reads instance 0 only, since the definition is registered as non-repeatable. The
			// result is cast to Parameter, the type placed in the definition array.
			return (Parameter) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	/** Datos del parámetro. */
	public static class Parameter extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 4 follow this order. Operation is the only variable built with the
			// extra true argument.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Int("operation", "Insert 1, Modify 2, Delete 3", true),
					new ExchangeVariable_Long("cod_clave", ""),
					new ExchangeVariable_String("codigo", ""),
					new ExchangeVariable_String("descripcion", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Parameter() {
			this("Parameter", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getOperation() throws InvalidRequest {
			// Only this read passes true as its second argument, matching the flag on the
			// operation variable. The Integer is unboxed to int, so a null value here would throw
			// NullPointerException.
			return (java.lang.Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public java.lang.Long getCodClave() throws InvalidRequest {
			// The other fields are read with false and returned as boxed types, so a null from
			// readFieldValue reaches the caller instead of failing on unboxing.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public java.lang.String getCodigo() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public java.lang.String getDescripcion() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}
}
