/*
 * Declares the request for a stock or CEP calculation for one spare part in one warehouse, with an
 * implementation built on ExchangeStructure. Unlike the list-based material request, the part id
 * is a plain field here. All three values therefore sit in one flat structure, read by position
 * from a single base index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
Stock and Cep calculations information
*/
public interface ICenManStockCalcRequest extends Request,IValidable {

	String getCodAlmacen()
	throws InvalidRequest;

	boolean getCepStock()
	throws InvalidRequest;

	Long getIdRpto()
	throws InvalidRequest;

	class __CenManStockCalc__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenManStockCalc__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_String("cod_almacen", "Almacen", true),
				new ExchangeVariable_Boolean("cep_stock", "Indica si calcula el stock o el CEP", true),
				new ExchangeVariable_Long("id_rpto", "Id Repuesto", true)
			};
			// Getter offsets follow this order: 0 cod_almacen, 1 cep_stock, 2 id_rpto.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenManStockCalc__ () {
			this("CenManStockCalc",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public String getCodAlmacen()
		throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		public boolean getCepStock()
		throws InvalidRequest
		{
			// The Boolean is unboxed to boolean, so a null result would raise
			// NullPointerException.
			return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true);
		}
		public Long getIdRpto()
		throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
	}
}
