package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IAnnulBillRequest extends Request,IValidable
{

	public Long getIdBill() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	/**
		Estructura utilizada por IAnnulBillRequest y sus clases derivadas
		para guardar o tener acceso a la información de la estructura
	*/
	public static class __AnnulBill__ extends ExchangeStructure
	{
		//Índices de las variables de campo simple de esta estructura
		private static final int ID_BILL = 0;
		/**
		 * Each index must match the variable's position in the constructor's array; reordering one
		 * without the other makes the getters read the wrong field.
		 */
		private static final int OPTIMIST_LOCK = 1;

		public __AnnulBill__()
		{
			super("annulBill",false,false);
			ExchangeVariable[] various = 
				{
					new ExchangeVariable_Long("idBill","Id de la factura",true),
					new ExchangeVariable_Long("optimistLock","Optimist Lock de la factura",true),
				};
			// Order here is idBill then optimistLock, matching indices 0 and 1.
			simpleDefinitions = various;
		}

		public Long getIdBill() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[ID_BILL];
			// The cast holds only while index 0 is an ExchangeVariable_Long.
			return (Long)readFieldValue(ev,false);
		}

		public Long getOptimistLock() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[OPTIMIST_LOCK];
			return (Long)readFieldValue(ev,false);
		}

	}
}
