/*
 * Declares a request with five Long fields: fuel contract, supply unit, concept, a generation-mode
 * flag and an enterprise code. The nested structure appends all five definitions as one array.
 * Each getter reads its own offset from the start of that block with readFieldValue and the false
 * flag. According to its description, the flag is 1 when commitments are generated and 0 when
 * pre-invoices are; nothing here checks its value.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbGenerateCompPenPtesBillRequest
extends Request, IValidable
{
	Long getNContratosComb()
	throws InvalidRequest;
	
	Long getNUnidadSumin()
	throws InvalidRequest;
	
	Long getNConcepto()
	throws InvalidRequest;
	
	Long getIsComprOrPrefact()
	throws InvalidRequest;
	
	Long getCodEmpresa()
	throws InvalidRequest;
	
	class __CenCmbGenerateCompPenPtesBill__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		// constructor
		protected __CenCmbGenerateCompPenPtesBill__(String strName, 
				boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory goes to the superclass before repeatable; both are false through the
			// no-arg constructor.
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
					new ExchangeVariable_Long("n_contratos_comb", "Contrato de combustible", true),
					new ExchangeVariable_Long("n_unidad_sumin", "Unidad de suministro", true),
					new ExchangeVariable_Long("n_concepto", "Concepto marcos", true),
					new ExchangeVariable_Long("is_compr_or_prefact", "1 Indica que se generan "
							+ "compromisos, 0 indica que se generan prefacturas", true),
					new ExchangeVariable_Long("cod_empresa", "Code of enterprise", true)
			};
			
			// The offsets follow array order: n_contratos_comb is at +0, n_unidad_sumin at +1,
			// n_concepto at +2, is_compr_or_prefact at +3 and cod_empresa at +4.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenCmbGenerateCompPenPtesBill__()
		{
			this("CenCmbGenerateCompPenPtesBill", false, false);
			// Binds a nude arranger to the structure as soon as it is constructed.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		// getters
		public Long getNContratosComb()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition], 
					false);
		}
		
		public Long getNUnidadSumin()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], 
					false);
		}
		
		public Long getNConcepto()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], 
					false);
		}
		
		public Long getIsComprOrPrefact()
		throws InvalidRequest
		{
			// The flag comes back as a raw Long, not a boolean, so callers must compare it against
			// 1 or 0 themselves.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], 
					false);
		}
		
		public Long getCodEmpresa()
		throws InvalidRequest
		{
			// Reads offset +4, the last variable appended.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}
}
