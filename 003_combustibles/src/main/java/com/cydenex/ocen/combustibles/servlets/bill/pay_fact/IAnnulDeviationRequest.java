/*
 * Declares a request to annul a deviation with four simple fields, and defines the structure that
 * reads them. The nested structure lists its fields as ExchangeVariable entries in
 * simpleDefinitions, and each getter fetches its entry by a fixed index constant, then casts the
 * value from readFieldValue. The index constants and the array order must stay aligned.
 * Implementations of the interface typically delegate each getter to this structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Extends IValidable as well as Request, so implementations also provide mandatory-field
 * validation.
 */
public interface IAnnulDeviationRequest extends Request,IValidable
{

	public Long getIdDeviation() throws InvalidRequest;

	public String getTypeDeviation() throws InvalidRequest;

	public String getTypeBill() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	/**
		Estructura utilizada por IAnnulDeviationRequest y sus clases derivadas
		para guardar o tener acceso a la información de la estructura
	*/
	public static class __AnnulDeviation__ extends ExchangeStructure
	{
		//Índices de las variables de campo simple de esta estructura
		private static final int ID_DEVIATION = 0;
		/**
		 * Each constant is the position of its variable in simpleDefinitions: TYPE_DEVIATION=1
		 * selects typeDeviation, TYPE_BILL=2 selects typeBill.
		 */
		private static final int TYPE_DEVIATION = 1;
		private static final int TYPE_BILL = 2;
		/**
		 * OPTIMIST_LOCK=3 is the last slot of the four-entry array, so adding a field means
		 * appending it or renumbering these constants.
		 */
		private static final int OPTIMIST_LOCK = 3;

		public __AnnulDeviation__()
		{
			// The string is the structure's element name, "annulDeviation", passed to
			// ExchangeStructure with two false flags.
			super("annulDeviation",false,false);
			// The array order defines the field indices. Reordering it without changing the
			// constants makes getters read the wrong variable and fail their casts.
			ExchangeVariable[] various = 
				{
					new ExchangeVariable_Long("idDeviation","Id del desvio",true),
					new ExchangeVariable_String("typeDeviation","Tipo del desvio",true),
					new ExchangeVariable_String("typeBill","Codigo factura real: por prefacturas o por compromisos de pago",true),
					new ExchangeVariable_Long("optimistLock","Optimist Lock de la factura",true),
				};
			// Assigning to the inherited simpleDefinitions is what makes the fields visible to
			// readFieldValue.
			simpleDefinitions = various;
		}

		public Long getIdDeviation() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[ID_DEVIATION];
			// The cast to Long matches the ExchangeVariable_Long at index 0.
			return (Long)readFieldValue(ev,false);
		}

		public String getTypeDeviation() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[TYPE_DEVIATION];
			// The cast to String matches the ExchangeVariable_String at index 1.
			return (String)readFieldValue(ev,false);
		}

		public String getTypeBill() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[TYPE_BILL];
			// The cast to String matches the ExchangeVariable_String at index 2.
			return (String)readFieldValue(ev,false);
		}

		public Long getOptimistLock() throws InvalidRequest 
		{
			ExchangeVariable ev = simpleDefinitions[OPTIMIST_LOCK];
			// The cast to Long matches the ExchangeVariable_Long at index 3.
			return (Long)readFieldValue(ev,false);
		}

	}
}
