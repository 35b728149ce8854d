/*
 * Declares a request with four fields, concept, fuel contract and supply unit as Long values plus
 * an effective date, along with the nested structure that defines and reads them. Each getter
 * casts the value at its offset from nInitialSimpleDefinition to the type matching the
 * ExchangeVariable subtype declared at that position.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbCalCompPenPerBillRequest
extends Request, IValidable
{
    // GETTERS
	Long getNConcepto()
	throws InvalidRequest;
	
	Long getNContratosComb()
	throws InvalidRequest;
	
	Long getNUnidadSumin()
	throws InvalidRequest;
	
	Date getFecVigencia()
	throws InvalidRequest;
	
	class __CenCmbCalCompPenPerBill__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		// constructor
		protected __CenCmbCalCompPenPerBill__(String strName, 
											boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable; the no-arg constructor passes
			// false for both.
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("n_concepto", ""),
				new ExchangeVariable_Long("n_contratos_comb", ""),
				new ExchangeVariable_Long("n_unidad_sumin", ""),
				new ExchangeVariable_Date("fec_vigencia", "")
			};
			
			// All four variables have an empty description and no trailing true argument. Their
			// array order fixes offsets 0 to 3, as used by the getters below.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenCmbCalCompPenPerBill__()
		{
			this("CenCmbCalCompPenPerBill", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		// getters
		public Long getNConcepto()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],
										false);
		}
		
		public Long getNContratosComb()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions [nInitialSimpleDefinition + 1],
				false);
		}
		
		public Long getNUnidadSumin()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions [nInitialSimpleDefinition + 2],
				false);
		}
		
		public Date getFecVigencia()
		throws InvalidRequest
		{
			// Offset +3 is fec_vigencia, declared as ExchangeVariable_Date, which is why this
			// getter casts to Date rather than Long.
			return (Date)readFieldValue(simpleDefinitions [nInitialSimpleDefinition + 3],
				false);
		}
	}
}
