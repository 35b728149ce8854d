/*
 * Declares the request that starts generation of an accounting ratio, and the structure that reads
 * its three inputs, cod_central, fecha and cod_empresa, by position.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IGenerateAccountingRatioRequest extends Request, IValidable{
	public Long getCodCentral() throws InvalidRequest;
	public Date getFecha() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;
	
	public static class __GenerateAccountingRatio__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;

		protected __GenerateAccountingRatio__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Each definition here passes true as a third argument, unlike the two-argument ones
			// in the check requests. The getters still read by position in this order.
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long("cod_central", "COD_CENTRAL", true),
					new ExchangeVariable_Date("fecha", "fecha de Ratio Contable", true),
					new ExchangeVariable_Long("cod_empresa", "empresa", true)
					
			};
					
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __GenerateAccountingRatio__() {
			this("GenerateAccountingRatio", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Long getCodCentral() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Date getFecha() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * cod_empresa is the third entry, so its getter reads offset plus 2. If the offset were 5,
		 * the read would hit simpleDefinitions[7].
		 */
		public Long getCodEmpresa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	}
}
