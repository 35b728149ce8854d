package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IAnnulAgreementRequest extends Request,IValidable
{

	public Long getIdCompromiso() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	/**
		Estructura utilizada por IAnnulAgreementRequest y sus clases derivadas
		para guardar o tener acceso a la información de la estructura
	*/
	public static class __AnnulAgreement__ extends ExchangeStructure
	{
		//Índices de las variables de campo simple de esta estructura
		private static final int ID_COMPROMISO = 0;
		/**
		 * Each index must match the variable's position in the array built in the constructor;
		 * reordering one without the other makes the getters read the wrong field.
		 */
		private static final int OPTIMIST_LOCK = 1;

		public __AnnulAgreement__()
		{
			super("annulAgreement",false,false);
			ExchangeVariable[] various = 
				{
					new ExchangeVariable_Long("idCompromiso","Id del compromiso de pago",true),
					new ExchangeVariable_Long("optimistLock","Optimist Lock del compromiso de pago",true),
				};
			// Order here is idCompromiso then optimistLock, matching indices 0 and 1.
			simpleDefinitions = various;
		}

		public Long getIdCompromiso() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[ID_COMPROMISO];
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
