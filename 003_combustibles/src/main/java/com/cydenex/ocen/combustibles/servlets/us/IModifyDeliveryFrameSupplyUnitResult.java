/*
 * Declares a result with a single Long field, IdUnidadSuministro, held by a structure whose setter
 * writes the value and then passes the same definition to its arranger.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/*
 * Resultado de la modificacion del marco para una unidad de suministro:
 * devuelve el identificador de la unidad de suministro.
 */

public interface IModifyDeliveryFrameSupplyUnitResult extends Result, IValidable{
	
	public void setIdUnidadSuministro(long IdUnidadSuministro) throws InvalidResult;

	public static class __ModifyDeliveryFrameSupplyUnit__ extends ExchangeStructure {
		public __ModifyDeliveryFrameSupplyUnit__() {
			super("modifyDeliveryFrameSupplyUnit",false, false);

			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("IdUnidadSuministro", "Identificador de la unidad de suministro que se ha creado en la BBDD")};
			// Assigns the array directly instead of appending it, so the only definition sits at
			// index 0, which is the index the setter uses.
			this.simpleDefinitions = simpleDefinitions;
		}
		
		public void setIdUnidadSuministro(long IdUnidadSuministro) throws InvalidResult {
			// The value is boxed into a Long to match ExchangeVariable_Long and is written before
			// updateSimpleStructure receives the definition.
			writeFieldValueObj(simpleDefinitions[0],
					new Long(IdUnidadSuministro));
			readArranger().updateSimpleStructure(simpleDefinitions[0]);
		}
	}
}
