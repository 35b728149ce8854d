/*
 * Defines the result of modifying an import delivery history, which carries a single value,
 * n_entregas_origen. The nested structure registers that one field. Its setter writes the field by
 * position and then calls updateSimpleStructure on that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyImportDeliveryHistoryResult extends Result, IValidable{
	void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult;


	public static class __ModifyImportDeliveryHistory__ extends ExchangeStructure {

		/**
		 * Offset from appendSimpleDefinitions. The only field sits at offset + 0.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyImportDeliveryHistory__(String strName, boolean bRepeatable, boolean bMandatory){
			// super takes bMandatory before bRepeatable, the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("n_entregas_origen", "Codigo de historia del entrega dado de alta o modificado", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


		}
		
		public __ModifyImportDeliveryHistory__(){
			this("modifyImportDeliveryHistory", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult {
				// The primitive is boxed before writing. The update call comes after the write and
				// targets the same definition.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(n_entregas_origen));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	};
}
