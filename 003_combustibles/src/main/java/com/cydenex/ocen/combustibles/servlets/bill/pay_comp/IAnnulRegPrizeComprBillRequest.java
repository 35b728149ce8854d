/*
 * Declares a request with three fields, described as a payment commitment id, its optimistic-lock
 * value and a supply unit closing date, together with the nested ExchangeStructure that defines
 * and reads them. The structure appends its variable definitions once in its constructor. Each
 * getter casts the value found at the returned offset plus the variable's position in that array.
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

public interface IAnnulRegPrizeComprBillRequest
extends Request, IValidable
{
	// GETTERS
	Long getNComprpagoRegul()
	throws InvalidRequest;
	
	Long getOptimistLock()
	throws InvalidRequest;
	
	Date getFechaCierre()
	throws InvalidRequest;
	
	class __AnnulRegPrizeComprBill__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		// constructor
		protected __AnnulRegPrizeComprBill__(String strName, 
												boolean bRepeatable, boolean bMandatory)
		{
			// The constructor takes repeatable before mandatory, but the superclass receives
			// mandatory first. The no-arg constructor passes false for both, so the order has no
			// effect there.
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long	("n_comprpago_regul",	"Id del compromiso de pago",	true),
				new ExchangeVariable_Long	("optimistLock",		"Optimist Lock del compromiso de pago",	true),
				new ExchangeVariable_Date	("fecha_cierre" , "Fecha de cierre de la unidad de suministro", true)};
			// The getters read offsets +0, +1 and +2 in this array's order, so reordering the
			// array changes what each getter returns.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __AnnulRegPrizeComprBill__()
		{
			this("annulRegPrizeComprBill", false, false);
			// Binds a nude arranger to the structure as soon as it is constructed.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		// getters
		public Long getNComprpagoRegul()
		throws InvalidRequest
		{ return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition],
				false); }
		
		public Long getOptimistLock()
		throws InvalidRequest
		{ return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],
				false); }
		
		public Date getFechaCierre()
		throws InvalidRequest
		{ return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], 
				false); }
		
	}
}
