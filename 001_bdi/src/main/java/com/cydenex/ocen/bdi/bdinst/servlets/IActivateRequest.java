package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Activation request. All its data sits in a single code block under the activate root.
 */
public interface IActivateRequest
extends Request, IValidable {
	/**
	 * Obtener el bloque <code>code</code> que define a la estructura principal de la petición.
	 * @return una instancia de <code>IActivateRequest.Code</code> para consultar la estructura principal de la petición.
	 */
	Code getCode()
	throws InvalidRequest;

	public static class __Activate__
	extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __Activate__(
			String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Code is the only complex definition, so it sits at offset 0 from
			// nInitialComplexDefinition.
			ExchangeStructure[]cds={
				// definicion inicial de estructuras complejas
				new Code()
			};
			nInitialComplexDefinition=appendComplexDefinitions(cds);
		}
		public __Activate__() {
			this("activate", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Obtener el bloque <code>code</code> que define a la estructura principal de la petición.
		 * @return una instancia de <code>Code</code> para consultar la estructura principal de la petición.
		 */
		public Code getCode()
		throws InvalidRequest {
			// Only instance 0 is read. Code's no-argument constructor passes false as the
			// repeatable flag, so a second instance is not expected.
			return (Code)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	} // final de la estructura anidada __Activate__

	public static class Code
	extends ExchangeStructure {
		private int nInitialField;

		protected Code(
			String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The getters depend on this array order: cascade is +0 and reason is +6. Inserting or
			// reordering an entry shifts every getter after it, so the getters must change with
			// the array.
			ExchangeVariable[]fs={
				// definicion inicial de variables simples
				new ExchangeVariable_String("cascade", "si se van a activar en cascada los hijos del elemento"),
		new ExchangeVariable_String("comment", "comentario sobre la activacion"),
		new ExchangeVariable_String("id_funtional", "id secuencial del hueco"),
		new ExchangeVariable_String("id_inventory", "id secuencial del inventario"),
		new ExchangeVariable_String("optimist_funtional", "optimist lock del hueco"),
		new ExchangeVariable_String("optimist_inventory", "optimist lock del inventario"),
		new ExchangeVariable_String("reason", "causa o motivo de la desactivacion"),
			};
			// appendFields returns the index where these seven fields start. Each getter adds its
			// own fixed offset to it.
			nInitialField=appendFields(fs);
		}
		public Code() {
			this("code", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Obtener el valor de <code>cascade</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>cascade</code> de la petición.
		 */
		public String getCascade()
		throws InvalidRequest {
			// Every field here is an ExchangeVariable_String, including the id_ and optimist_
			// ones, so every getter casts to String.
			return (String)readFieldValue(
				fields[nInitialField+0], false);
		}
		/**
		 * Obtener el valor de <code>comment</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>comment</code> de la petición.
		 */
		public String getComment()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+1], false);
		}
		/**
		 * Obtener el valor de <code>idFuntional</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>idFuntional</code> de la petición.
		 */
		public String getIdFuntional()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+2], false);
		}
		/**
		 * Obtener el valor de <code>idInventory</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>idInventory</code> de la petición.
		 */
		public String getIdInventory()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+3], false);
		}
		/**
		 * Obtener el valor de <code>optimistFuntional</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>optimistFuntional</code> de la petición.
		 */
		public String getOptimistFuntional()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+4], false);
		}
		/**
		 * Obtener el valor de <code>optimistInventory</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>optimistInventory</code> de la petición.
		 */
		public String getOptimistInventory()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+5], false);
		}
		/**
		 * Obtener el valor de <code>reason</code> de la petición.
		 * @return una instancia de <code>String</code> para consultar el valor de <code>reason</code> de la petición.
		 */
		public String getReason()
		throws InvalidRequest {
			return (String)readFieldValue(
				fields[nInitialField+6], false);
		}
	} // final de la estructura anidada Code

}
