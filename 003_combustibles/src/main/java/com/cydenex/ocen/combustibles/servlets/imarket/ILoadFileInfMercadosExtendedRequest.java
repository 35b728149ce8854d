/*
 * Declares a load-file request whose three fields (a format id, a peridocidad code and a data
 * file) can be both read and written, and which can be turned into a Result through toResult. The
 * nested structure registers the three fields at construction. Each accessor reaches its field by
 * adding a fixed position to the offset that registration returned. Setters write a value and then
 * call updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ILoadFileInfMercadosExtendedRequest extends Request, IValidable {
	public Long getIdFormato() throws InvalidRequest;

	public void setIdFormato(Long newValue) throws InvalidResult;

	public String getPeridocidad() throws InvalidRequest;

	public void setPeridocidad(String newValue) throws InvalidResult;

	public String getFichero() throws InvalidRequest;

	public void setFichero(String newValue) throws InvalidResult;

	Result toResult() throws InvalidResult;

	static public class __LoadFileInfMercados__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * The parameters arrive as name, repeatable, mandatory but are passed to the superclass as
		 * name, mandatory, repeatable, so callers must use this constructor's own order.
		 */
		protected __LoadFileInfMercados__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long(
					"idFormato",
					"Identificador del formato"
				),
				new ExchangeVariable_String(
					"peridocidad",
					"C\u00f3digo periodicidad"
				),
				new ExchangeVariable_String(
					"fichero",
					"Fichero de datos"
				)
			};

			// appendSimpleDefinitions returns the index where these three entries start, and the
			// accessors add 0, 1 or 2 to it, so the array order here decides which field each
			// accessor touches.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __LoadFileInfMercados__() {
			this("loadFileInfMercados", false, false);

			// Only the public constructor installs a StructureArrangerNudeImpl; a subclass that
			// goes through the protected constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdFormato() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * The write and the update use the same index and must stay in step.
		 */
		public void setIdFormato(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public String getPeridocidad() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public void setPeridocidad(String newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public String getFichero() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public void setFichero(String newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

	}
}
