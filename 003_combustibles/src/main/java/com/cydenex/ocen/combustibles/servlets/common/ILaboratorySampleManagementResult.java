/*
 * Describes the result of a laboratory sample update as one text field, error. The interface
 * declares the setter and the nested class backs it: its constructor registers the single string
 * definition and records where it starts, and setError writes at that position.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Actualizar datos de Muestras Laboratorio */
public interface ILaboratorySampleManagementResult extends Result, IValidable {
	/** Error que se ha producido */
	public void setError(String error) throws InvalidResult;

	class __LaboratorySampleManagement__ extends ExchangeStructure {
		protected __LaboratorySampleManagement__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("error", "Error que se ha producido")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __LaboratorySampleManagement__() {
			this("laboratorySampleManagement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public void setError(String error) throws InvalidResult {
			// Writes the value and then calls updateSimpleStructure on the same definition; offset
			// 0 is the only entry the constructor appended.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], error);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

}
