/*
 * Defines the result of the warehouse deletion as one root structure with a single Long field,
 * WarehouseDelete, described as a return code where 1 means success. The no-argument constructor
 * appends the field and installs the arranger, and setWarehouseDelete writes the value.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <code>ICenMamWasteDeleteWasteWarehouseResult</code>.
 * 
 */
public interface ICenMamWasteDeleteWasteWarehouseResult extends
		Result, IValidable {
	public void setWarehouseDelete(Long WarehouseDelete) throws InvalidResult;

	public static class __CenMamWasteDeleteWasteWarehouse__ extends
			ExchangeStructure {
		/**
		 * Index returned by appendSimpleDefinitions; WarehouseDelete is at that index itself, with
		 * no offset.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteWasteWarehouse__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable arrayVariableDefinition[] = { new ExchangeVariable_Long(
					"WarehouseDelete", "Código de retorno."
							+ " Si todo ha salido bien, un 1.", true), };

			this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
		}

		public __CenMamWasteDeleteWasteWarehouse__() {
			this("CenMamWasteDeleteWasteWarehouse", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setWarehouseDelete(Long WarehouseDelete)
				throws InvalidResult {
			// Writes the value before updateSimpleStructure runs on the same definition, at the
			// bare base index; the Long is passed through as given, null included.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition],
					WarehouseDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
	}
}
