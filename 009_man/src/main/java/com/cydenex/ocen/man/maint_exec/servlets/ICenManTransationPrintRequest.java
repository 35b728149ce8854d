/*
 * Declares the request for printing a transaction, which carries one Long id_movimiento. Its
 * implementation's getter reads that field at offset 0 from the base index the constructor stores.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
The request body for the printing service
*/
public interface ICenManTransationPrintRequest extends Request,IValidable {

	Long getIdMovimiento()
	throws InvalidRequest;

	class __CenManTransationPrint__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenManTransationPrint__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_Long("id_movimiento", "Identificador de la Transaccion", true)
			};
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenManTransationPrint__ () {
			this("CenManTransationPrint",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public Long getIdMovimiento()
		throws InvalidRequest
		{
			// simpleDefinitions is the inherited field, not the local array built in the
			// constructor. Offset 0 is id_movimiento, the only field.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
	}
}
