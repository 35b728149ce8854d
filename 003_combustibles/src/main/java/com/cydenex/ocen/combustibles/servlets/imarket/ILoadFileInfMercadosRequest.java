/*
 * Declares the read-only request for loading a market information file: a format id, a file and an
 * entorno value. Each field is registered with a third argument of true, whereas the extended
 * variant registers its fields with only two arguments. Accessors read each field by adding 0, 1
 * or 2 to the offset that appendSimpleDefinitions returned when the constructor registered them.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ILoadFileInfMercadosRequest extends Request, IValidable {
	public Long getIdFormato() throws InvalidRequest;

	public String getFichero() throws InvalidRequest;

	public String getEntorno() throws InvalidRequest;

	static public class __LoadFileInfMercados__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * The repeatable and mandatory parameters are swapped on the way to the superclass.
		 */
		protected __LoadFileInfMercados__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long(
					"idFormato",
					"Identificador del formato",
					true
				),
				new ExchangeVariable_String(
					"fichero",
					"Fichero de datos",
					true
				),
				new ExchangeVariable_String(
					"entorno",
					"Entorno",
					true
				)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __LoadFileInfMercados__() {
			this("loadFileInfMercados", false, false);

			// Only this public constructor attaches the StructureArrangerNudeImpl.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdFormato() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public String getFichero() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getEntorno() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

	}
}
