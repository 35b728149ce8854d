/*
 * Describes the billGetNames request, which carries three string fields: functionName, codFactura
 * and flag. The interface declares a getter and an exists check for each field, and the nested
 * __BillGetNames__ structure implements them. Its constructor appends the three definitions in
 * that order and keeps the returned offset, which every getter adds to its fixed position.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IBillGetNamesRequest extends Request, IValidable
{
	// ------------------ BillGetNames ------------------

	/**
		Nombre de la función OpenLink.
	**/
	public String getFunctionName() throws InvalidRequest;
	/**
		Nombre de la función OpenLink.
	**/
	public boolean existsFunctionName();
	/**
		Código de Factura.
	**/
	public String getCodFactura() throws InvalidRequest;
	/**
		Código de Factura.
	**/
	public boolean existsCodFactura();
	/**
		'R' refactura, 'F' factura.
	**/
	public String getFlag() throws InvalidRequest;
	/**
		'R' refactura, 'F' factura.
	**/
	public boolean existsFlag();

	public static class __BillGetNames__
		extends ExchangeStructure3
	{
		/**
		 * Positions are functionName 0, codFactura 1 and flag 2; reordering this array would make
		 * each getter read a different field.
		 */
		protected __BillGetNames__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("functionName", "Nombre de la función OpenLink"),
				new ExchangeVariable_String("codFactura", "Código de Factura"),
				new ExchangeVariable_String("flag", "'R' refactura, 'F' factura"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __BillGetNames__()
		{
			this("billGetNames", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Reads the stored field value and casts it to String; an InvalidRequest from the read
		 * reaches the caller.
		 */
		public String getFunctionName() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		/**
		 * Each exists method calls its getter and reports true only for a non-null value; it turns
		 * an InvalidRequest into false instead of passing it on.
		 */
		public boolean existsFunctionName() { try { return getFunctionName() != null; } catch(InvalidRequest ex) { return false; } }
		public String getCodFactura() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		public boolean existsCodFactura() { try { return getCodFactura() != null; } catch(InvalidRequest ex) { return false; } }
		public String getFlag() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		public boolean existsFlag() { try { return getFlag() != null; } catch(InvalidRequest ex) { return false; } }
		private int nInitialSimpleDefinition;
	}
}
